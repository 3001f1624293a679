/*
 * Connects an AnnualReportActivity to its title text, its back area and the XRecyclerView with id
 * xrv_news. Each is found as a required view by id and cast to its field's type. unbind sets all
 * three fields back to null.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;

import butterknife.ButterKnife;

public class AnnualReportActivity$$ViewBinder<T extends com.dallazo.baoxianwang.ui.AnnualReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.dallazo.baoxianwang.R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, com.dallazo.baoxianwang.R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, com.dallazo.baoxianwang.R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, com.dallazo.baoxianwang.R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, com.dallazo.baoxianwang.R.id.xrv_news, "field 'mXrv'");
    target.mXrv = finder.castView(view, com.dallazo.baoxianwang.R.id.xrv_news, "field 'mXrv'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mXrv = null;
  }
}
