/*
 * Puts the views of a ClientListActivity1 into its fields. bind finds each required view by id in
 * the source and casts it to its field's type, and unbind clears the same six fields so the
 * activity no longer holds those views.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class ClientListActivity1$$ViewBinder<T extends ClientListActivity1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not in the source,
    // so every id here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlback'");
    target.mLlback = finder.castView(view, R.id.top_ll_back, "field 'mLlback'");
    view = finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.ftv_top_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.list_view, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'");
    target.sidebar = finder.castView(view, R.id.sidebar, "field 'sidebar'");
    view = finder.findRequiredView(source, R.id.tv_dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.tv_dialog, "field 'dialog'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlback = null;
    target.mTvRight = null;
    target.mLv = null;
    target.sidebar = null;
    target.dialog = null;
  }
}
