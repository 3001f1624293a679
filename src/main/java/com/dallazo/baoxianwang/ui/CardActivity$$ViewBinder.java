/*
 * Wires the card screen's views into a CardActivity instance. bind fills nine fields: the title,
 * back button, two right-hand FontTextView buttons, name, round avatar, description line, phone
 * button and introduction text. unbind nulls all nine. The right-hand buttons bind ftv_top_right
 * and ftv_top_right1, not tv_top_right.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.weight.CircleImageView;
import com.dallazo.baoxianwang.weight.FontTextView;

public class CardActivity$$ViewBinder<T extends CardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field is filled by a required lookup followed by a cast to its declared type,
   * FontTextView or CircleImageView included. A missing ID or a view of another class therefore
   * fails here, and the quoted name labels the failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.ftv_top_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.ftv_top_right1, "field 'mTvRight1'");
    target.mTvRight1 = finder.castView(view, R.id.ftv_top_right1, "field 'mTvRight1'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
    target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.ftv_tel, "field 'mFtvTel'");
    target.mFtvTel = finder.castView(view, R.id.ftv_tel, "field 'mFtvTel'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
  }

  /**
   * Clears every field bind filled, in the same order, so no view stays referenced by the
   * activity.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvRight = null;
    target.mTvRight1 = null;
    target.mTvName = null;
    target.mIvHead = null;
    target.mTvDesc = null;
    target.mFtvTel = null;
    target.mTvContent = null;
  }
}
