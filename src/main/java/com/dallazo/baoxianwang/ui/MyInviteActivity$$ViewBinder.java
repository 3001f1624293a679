/*
 * ButterKnife view binder for MyInviteActivity: bind resolves seven views by resource id and
 * assigns them to the activity's fields, including the custom FontTextView and CircleImageView
 * types through castView, and unbind sets each of those fields back to null.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.weight.CircleImageView;
import com.dallazo.baoxianwang.weight.FontTextView;

public class MyInviteActivity$$ViewBinder<T extends MyInviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    // The id iv_xing feeds the field mIvZxing, and the description string names that field so an
    // absent view or a failed cast reports which one.
    view = finder.findRequiredView(source, R.id.iv_xing, "field 'mIvZxing'");
    target.mIvZxing = finder.castView(view, R.id.iv_xing, "field 'mIvZxing'");
    view = finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.ftv_top_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
    target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
  }

  /**
   * Clearing these fields lets the activity drop its view references; bind must run again before
   * the fields are used.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mIvZxing = null;
    target.mTvRight = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvDesc = null;
  }
}
