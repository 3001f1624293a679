/*
 * Connects the views of TgListActivity's layout to its fields. bind finds each required view by
 * its id and casts it into the matching field; the quoted field name is used in the failure
 * message when a view is missing or of the wrong type. unbind sets the same four fields back to
 * null.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TgListActivity$$ViewBinder<T extends TgListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.xrv_pro, "field 'mXrv'");
    target.mXrv = finder.castView(view, R.id.xrv_pro, "field 'mXrv'");
  }

  /**
   * Clearing every bound field means the activity no longer holds references to views from its
   * layout once unbinding runs.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvRight = null;
    target.mXrv = null;
  }
}
