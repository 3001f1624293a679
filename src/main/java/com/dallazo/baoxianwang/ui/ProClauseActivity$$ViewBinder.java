/*
 * Looks up the six views of the clause detail screen by id and stores them in the activity's
 * fields. Each lookup fails with the quoted field name if its view is absent or cannot be cast.
 * unbind nulls the same six fields, so bind and unbind must be changed together whenever a field
 * is added or removed.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class ProClauseActivity$$ViewBinder<T extends ProClauseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.rl_read_guide, "field 'mRlGuide'");
    target.mRlGuide = finder.castView(view, R.id.rl_read_guide, "field 'mRlGuide'");
    view = finder.findRequiredView(source, R.id.ftv_left_delete, "field 'mTvDelete'");
    target.mTvDelete = finder.castView(view, R.id.ftv_left_delete, "field 'mTvDelete'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.wv_datail, "field 'mWvDetail'");
    target.mWvDetail = finder.castView(view, R.id.wv_datail, "field 'mWvDetail'");
  }

  /**
   * Clears exactly the fields bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mRlGuide = null;
    target.mTvDelete = null;
    target.mTvName = null;
    target.mWvDetail = null;
  }
}
