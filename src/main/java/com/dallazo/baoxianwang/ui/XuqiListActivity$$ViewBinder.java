/*
 * Binds the title, back row and list view of an XuqiListActivity to its fields, and nulls them on
 * unbind. A missing required view makes the finder fail with the quoted field description.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class XuqiListActivity$$ViewBinder<T extends XuqiListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLLBack'");
    target.mLLBack = finder.castView(view, R.id.top_ll_back, "field 'mLLBack'");
    // The ListView mLv comes from lv_fujian, so the layout must contain that id.
    view = finder.findRequiredView(source, R.id.lv_fujian, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv_fujian, "field 'mLv'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mLLBack = null;
    target.mLv = null;
  }
}
