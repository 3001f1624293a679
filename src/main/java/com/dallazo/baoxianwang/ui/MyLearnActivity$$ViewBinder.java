/*
 * ButterKnife view binder for MyLearnActivity: bind finds the title, the back row, six numbered
 * rows ll_1 to ll_6 and the gv_learn GridView by id and assigns them to the activity fields, and
 * unbind nulls the same nine fields.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class MyLearnActivity$$ViewBinder<T extends MyLearnActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * These are required lookups: if any of the nine ids is missing from the layout, or a view has
   * an unexpected type, binding stops with an exception that names the field from the description
   * string.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.ll_5, "field 'mLl5'");
    target.mLl5 = finder.castView(view, R.id.ll_5, "field 'mLl5'");
    view = finder.findRequiredView(source, R.id.ll_4, "field 'mLl4'");
    target.mLl4 = finder.castView(view, R.id.ll_4, "field 'mLl4'");
    view = finder.findRequiredView(source, R.id.ll_3, "field 'mLl3'");
    target.mLl3 = finder.castView(view, R.id.ll_3, "field 'mLl3'");
    view = finder.findRequiredView(source, R.id.ll_2, "field 'mLl2'");
    target.mLl2 = finder.castView(view, R.id.ll_2, "field 'mLl2'");
    view = finder.findRequiredView(source, R.id.ll_1, "field 'mLl1'");
    target.mLl1 = finder.castView(view, R.id.ll_1, "field 'mLl1'");
    // Id ll_6 maps to the field spelled mLL6, unlike the other rows, and the description string
    // uses that same spelling.
    view = finder.findRequiredView(source, R.id.ll_6, "field 'mLL6'");
    target.mLL6 = finder.castView(view, R.id.ll_6, "field 'mLL6'");
    view = finder.findRequiredView(source, R.id.gv_learn, "field 'mGvLearn'");
    target.mGvLearn = finder.castView(view, R.id.gv_learn, "field 'mGvLearn'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mLl5 = null;
    target.mLl4 = null;
    target.mLl3 = null;
    target.mLl2 = null;
    target.mLl1 = null;
    target.mLL6 = null;
    target.mGvLearn = null;
  }
}
