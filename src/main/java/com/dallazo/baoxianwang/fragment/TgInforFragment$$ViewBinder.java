/*
 * Connects TgInforFragment's lv and mLlTbr fields to the R.id.lv and R.id.ll_tbr views through
 * ButterKnife's Finder. The quoted field name is used in the error when a required view is
 * missing, and unbind clears both fields.
 */
package com.dallazo.baoxianwang.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.weight.ListViewHeight;

public class TgInforFragment$$ViewBinder<T extends TgInforFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
