/*
 * Fills the activity's five bound view fields by finding each view by resource id in the given
 * source and casting it to the field's type, then clears them all on unbind.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class MyPlanListActivity2$$ViewBinder<T extends com.dallazo.baoxianwang.ui.MyPlanListActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes the quoted field name so ButterKnife can name the field if a required
    // view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.ftv_delete, "field 'mTvDelete'");
    target.mTvDelete = finder.castView(view, R.id.ftv_delete, "field 'mTvDelete'");
    view = finder.findRequiredView(source, R.id.xrv, "field 'mXrv'");
    target.mXrv = finder.castView(view, R.id.xrv, "field 'mXrv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views once unbound.
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mEtSearch = null;
    target.mTvDelete = null;
    target.mXrv = null;
  }
}
