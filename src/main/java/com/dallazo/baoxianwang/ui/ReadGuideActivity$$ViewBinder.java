/*
 * Resolves the five views ReadGuideActivity uses by id, casts each to its field's type, and clears
 * them on unbind so the activity stops holding its views.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class ReadGuideActivity$$ViewBinder<T extends ReadGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.ftv_left_delete, "field 'mTvDelete'");
    target.mTvDelete = finder.castView(view, R.id.ftv_left_delete, "field 'mTvDelete'");
    // pdfView and mWvDetail are required as well, so the bound layout must hold a view with each
    // id or binding fails.
    view = finder.findRequiredView(source, R.id.pdfView, "field 'pdfView'");
    target.pdfView = finder.castView(view, R.id.pdfView, "field 'pdfView'");
    view = finder.findRequiredView(source, R.id.wv_datail, "field 'mWvDetail'");
    target.mWvDetail = finder.castView(view, R.id.wv_datail, "field 'mWvDetail'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvDelete = null;
    target.pdfView = null;
    target.mWvDetail = null;
  }
}
