/*
 * Wires the detail screen's views into a CPolicyDetailActivity instance and releases them again.
 * bind looks up the title text, back button, right-hand text, tab strip and pager by resource ID
 * and stores each in the matching package-visible field. unbind clears the same five fields.
 */
package com.dallazo.baoxianwang.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class CPolicyDetailActivity$$ViewBinder<T extends CPolicyDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a findRequiredView-then-castView pair on the same ID, so a missing view or a
   * view of the wrong type fails here. The quoted field name only labels that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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

  /**
   * Nulls the same five fields bind set, so the activity stops holding its views once unbound.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvRight = null;
    target.mTabAttention = null;
    target.mVpAttention = null;
  }
}
