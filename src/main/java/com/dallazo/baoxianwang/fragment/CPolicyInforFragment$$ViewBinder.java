/*
 * Binds CPolicyInforFragment's lv and mLlTbr fields to the views with ids lv and ll_tbr, and sets
 * both back to null on unbind.
 */
package com.dallazo.baoxianwang.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.weight.ListViewHeight;

public class CPolicyInforFragment$$ViewBinder<T extends CPolicyInforFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is missing from source.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.ll_tbr, "field 'mLlTbr'");
    target.mLlTbr = finder.castView(view, R.id.ll_tbr, "field 'mLlTbr'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
    target.mLlTbr = null;
  }
}
