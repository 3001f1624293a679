/*
 * Copies three header views of ExplainActivity from the inflated layout into its fields and clears
 * them again. bind looks each id up as required, so a missing view fails with the quoted field
 * name in the message, and then casts the view to the field's type. unbind nulls the same three
 * fields.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.weight.FontTextView;

public class ExplainActivity$$ViewBinder<T extends com.dallazo.baoxianwang.ui.ExplainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTopRight'");
    target.mTopRight = finder.castView(view, R.id.ftv_top_right, "field 'mTopRight'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTopRight = null;
  }
}
