/*
 * Binds PolicyActivity's three view fields to their layout views and clears them again: bind looks
 * up each id in the source and casts it into the matching field, and unbind sets all three fields
 * back to null.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.weight.ProgressWebView;

public class PolicyActivity$$ViewBinder<T extends com.dallazo.baoxianwang.ui.PolicyActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, so the layout must contain
    // wv_policy, top_tv_title and top_ll_back.
    view = finder.findRequiredView(source, R.id.wv_policy, "field 'mWvPolicy'");
    target.mWvPolicy = finder.castView(view, R.id.wv_policy, "field 'mWvPolicy'");
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
  }

  @Override
  public void unbind(T target) {
    target.mWvPolicy = null;
    target.mTvTitle = null;
    target.mLlBack = null;
  }
}
