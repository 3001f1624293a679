/*
 * Wires the search screen's views into a CSearchActivity instance. bind looks up the search
 * button, search input, back button and result list by resource ID and assigns them to fields.
 * unbind clears those four fields.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class CSearchActivity$$ViewBinder<T extends CSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view goes through a required lookup and then a cast to the field's type, so a missing or
   * mismatched view fails at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch'");
    target.mTvSearch = finder.castView(view, R.id.tv_search, "field 'mTvSearch'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
  }

  /**
   * Drops all four view references set by bind.
   */
  @Override public void unbind(T target) {
    target.mTvSearch = null;
    target.mEtSearch = null;
    target.mLlBack = null;
    target.mLv = null;
  }
}
