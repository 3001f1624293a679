/*
 * Binds WkActivity's title text view and back container by resource id and clears both on unbind.
 * A missing id makes findRequiredView throw with the field named in the message.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class WkActivity$$ViewBinder<T extends WkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLLBack'");
    target.mLLBack = finder.castView(view, R.id.top_ll_back, "field 'mLLBack'");
  }

  /**
   * Clearing the fields drops the references to the views once the screen is torn down.
   */
  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mLLBack = null;
  }
}
