/*
 * Looks up the five views a TouBaoActivity uses, a progress web view and four title-bar views, by
 * resource id and stores each in the matching activity field. unbind sets all five fields back to
 * null so the activity stops referring to the views.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.dallazo.baoxianwang.weight.ProgressWebView;

public class TouBaoActivity$$ViewBinder<T extends TouBaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is absent from the source, and castView turns the found
    // view into the field's type. Any layout change must therefore keep these ids and view types
    // matching.
    view = finder.findRequiredView(source, R.id.wv_policy, "field 'mWvPolicy'");
    target.mWvPolicy = finder.castView(view, R.id.wv_policy, "field 'mWvPolicy'");
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.top_left, "field 'mTvLeft'");
    target.mTvLeft = finder.castView(view, R.id.top_left, "field 'mTvLeft'");
    view = finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.ftv_top_right, "field 'mTvRight'");
  }

  @Override public void unbind(T target) {
    target.mWvPolicy = null;
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvLeft = null;
    target.mTvRight = null;
  }
}
