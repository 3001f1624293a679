/*
 * Connects ChoosePeopleActivity's five view fields to views in a source layout and clears them
 * again. bind looks up each view by its resource id through the finder, requiring it to exist, and
 * casts it to the field's type; unbind sets the same five fields back to null.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class ChoosePeopleActivity$$ViewBinder<T extends ChoosePeopleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the target field, so a missing view or a failed cast reports
   * which field it was.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.cb_all, "field 'mCbAll'");
    target.mCbAll = finder.castView(view, R.id.cb_all, "field 'mCbAll'");
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvRight = null;
    target.mCbAll = null;
    target.mLv = null;
  }
}
