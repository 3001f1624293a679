/*
 * Binds PolicyDetailActivity's six view fields: bind finds each id in the source and casts it into
 * the matching field, and unbind resets every one of them to null.
 */
package com.dallazo.baoxianwang.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.dallazo.baoxianwang.weight.ViewPagerIndicator2;

public class PolicyDetailActivity$$ViewBinder<T extends com.dallazo.baoxianwang.ui.PolicyDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails when its id is missing, so the layout must hold all six views, and
    // castView's result must fit the field type, such as ViewPager for vp_policy and
    // ViewPagerIndicator2 for id_indicator.
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.ftv_top_right, "field 'mFtvRight'");
    target.mFtvRight = finder.castView(view, R.id.ftv_top_right, "field 'mFtvRight'");
    view = finder.findRequiredView(source, R.id.id_indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.id_indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.vp_policy, "field 'mVpPolicy'");
    target.mVpPolicy = finder.castView(view, R.id.vp_policy, "field 'mVpPolicy'");
    view = finder.findRequiredView(source, R.id.top_left, "field 'mTvLeft'");
    target.mTvLeft = finder.castView(view, R.id.top_left, "field 'mTvLeft'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity's view fields read null, so nothing may use them past this point.
    target.mTvTitle = null;
    target.mFtvRight = null;
    target.mIndicator = null;
    target.mVpPolicy = null;
    target.mTvLeft = null;
    target.mLlBack = null;
  }
}
