/*
 * Binds the back bar, title and web view of MarketActivity by layout id and throws with the quoted
 * field name if one is missing. unbind clears the same three fields to null.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class MarketActivity$$ViewBinder<T extends com.dallazo.baoxianwang.ui.MarketActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLLBack'");
    target.mLLBack = finder.castView(view, R.id.top_ll_back, "field 'mLLBack'");
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.wv, "field 'mWv'");
    target.mWv = finder.castView(view, R.id.wv, "field 'mWv'");
  }

  @Override public void unbind(T target) {
    // Must stay in step with bind: every field set there is nulled here.
    target.mLLBack = null;
    target.mTvTitle = null;
    target.mWv = null;
  }
}
