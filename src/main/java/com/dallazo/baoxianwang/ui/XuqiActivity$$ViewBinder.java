/*
 * Copies seven views from a layout into the matching package-visible fields of an XuqiActivity,
 * and clears them again. bind looks up each id in source through the finder, which fails with the
 * quoted field description when a required view is missing. It then casts the view to the field's
 * type. unbind sets the same fields back to null.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class XuqiActivity$$ViewBinder<T extends XuqiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.ll_date, "field 'mLlDate'");
    target.mLlDate = finder.castView(view, R.id.ll_date, "field 'mLlDate'");
    // The button stored as mTvGo is looked up under the tv_login id, so the layout id and the
    // field name differ.
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvGo'");
    target.mTvGo = finder.castView(view, R.id.tv_login, "field 'mTvGo'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_policy, "field 'mTvPolicy'");
    target.mTvPolicy = finder.castView(view, R.id.tv_policy, "field 'mTvPolicy'");
    view = finder.findRequiredView(source, R.id.tv_client, "field 'mTvClient'");
    target.mTvClient = finder.castView(view, R.id.tv_client, "field 'mTvClient'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mLlDate = null;
    target.mTvGo = null;
    target.mTvDate = null;
    target.mTvPolicy = null;
    target.mTvClient = null;
  }
}
