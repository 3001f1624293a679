/*
 * Connects the five TgDetailActivity view fields to views looked up by resource id. bind fetches
 * each required view from the source through the Finder and casts it to the field's type. unbind
 * clears the same five fields so the activity no longer holds those views.
 */
package com.dallazo.baoxianwang.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class TgDetailActivity$$ViewBinder<T extends com.dallazo.baoxianwang.ui.TgDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, and castView fails on a type
    // mismatch; the quoted field name labels either error.
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.tabs_attention, "field 'mTabAttention'");
    target.mTabAttention = finder.castView(view, R.id.tabs_attention, "field 'mTabAttention'");
    view = finder.findRequiredView(source, R.id.vp_attention, "field 'mVpAttention'");
    target.mVpAttention = finder.castView(view, R.id.vp_attention, "field 'mVpAttention'");
  }

  @Override public void unbind(T target) {
    // Each field set in bind is reset here, in the same order.
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvRight = null;
    target.mTabAttention = null;
    target.mVpAttention = null;
  }
}
