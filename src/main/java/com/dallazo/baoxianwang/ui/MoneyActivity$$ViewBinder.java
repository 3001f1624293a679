/*
 * ButterKnife view binder for MoneyActivity: bind looks up five views by resource id in the given
 * source and stores each in the matching activity field, and unbind sets those same fields to null
 * so the activity no longer holds the views.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class MoneyActivity$$ViewBinder<T extends MoneyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing view or one of the wrong type makes ButterKnife fail
   * with a message that names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.ll_tixian, "field 'mLlTixian'");
    target.mLlTixian = finder.castView(view, R.id.ll_tixian, "field 'mLlTixian'");
    view = finder.findRequiredView(source, R.id.ll_lijin, "field 'mLlLiJin'");
    target.mLlLiJin = finder.castView(view, R.id.ll_lijin, "field 'mLlLiJin'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvRight = null;
    target.mLlTixian = null;
    target.mLlLiJin = null;
  }
}
