/*
 * Binds the title, back button and product list of RecommondActivity by id, casts each to its
 * field type, and nulls all three on unbind.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class RecommondActivity$$ViewBinder<T extends RecommondActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    // mLvPros is cast to XRecyclerView, so the view under lv_pros must be one.
    view = finder.findRequiredView(source, R.id.lv_pros, "field 'mLvPros'");
    target.mLvPros = finder.castView(view, R.id.lv_pros, "field 'mLvPros'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mLvPros = null;
  }
}
