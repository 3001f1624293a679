/*
 * Connects ClausePlanListActivity's title, back button and ExpandableListView to their layout ids.
 * unbind sets all three fields back to null.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class ClausePlanListActivity$$ViewBinder<T extends ClausePlanListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so a layout missing one of these ids fails while binding.
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.elv_clause, "field 'mElvClause'");
    target.mElvClause = finder.castView(view, R.id.elv_clause, "field 'mElvClause'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mElvClause = null;
  }
}
