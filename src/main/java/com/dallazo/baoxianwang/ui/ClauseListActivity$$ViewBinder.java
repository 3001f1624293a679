/*
 * Connects ClauseListActivity's back button, title, product ListView and group-name TextView to
 * their layout ids. unbind nulls the same four fields.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class ClauseListActivity$$ViewBinder<T extends ClauseListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each view is required, so a missing id fails the bind. The quoted field name appears in that
    // failure message.
    View view;
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.lv_clause, "field 'mLvClause'");
    target.mLvClause = finder.castView(view, R.id.lv_clause, "field 'mLvClause'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
  }

  @Override
  public void unbind(T target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLvClause = null;
    target.mTvName = null;
  }
}
