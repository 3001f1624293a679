/*
 * Binds the five views of the product detail screen into ProductDescriptActivity's fields: the
 * title, back area, right-hand text, name and description list. unbind clears the same fields to
 * null. Each lookup is required, so a missing id or a view of the wrong type fails during bind and
 * reports the quoted field name.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.weight.FontTextView;

public class ProductDescriptActivity$$ViewBinder<T extends ProductDescriptActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
        target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
        view = finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTvRight'");
        target.mTvRight = finder.castView(view, R.id.ftv_top_right, "field 'mTvRight'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.lv_desc, "field 'mLvDesc'");
        target.mLvDesc = finder.castView(view, R.id.lv_desc, "field 'mLvDesc'");
  }

  /**
   * Once these are null the activity must not touch the views until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvRight = null;
    target.mTvName = null;
    target.mLvDesc = null;
  }
}
