/*
 * Connects ChildActivity's back container, title text and WebView fields to their layout ids in
 * bind, and nulls the same three fields in unbind. A missing view makes the lookup fail, and the
 * message names the field.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class ChildActivity$$ViewBinder<T extends ChildActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLLBack'");
    target.mLLBack = finder.castView(view, R.id.top_ll_back, "field 'mLLBack'");
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.wv, "field 'mWvPolicy'");
    target.mWvPolicy = finder.castView(view, R.id.wv, "field 'mWvPolicy'");
  }

  @Override
  public void unbind(T target) {
    target.mLLBack = null;
    target.mTvTitle = null;
    target.mWvPolicy = null;
  }
}
