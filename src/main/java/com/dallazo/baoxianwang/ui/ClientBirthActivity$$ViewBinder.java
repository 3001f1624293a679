/*
 * Connects ClientBirthActivity's title, back button and birthday ListView to their layout ids, and
 * unbind clears those three fields.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class ClientBirthActivity$$ViewBinder<T extends ClientBirthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The lookups are required, so a missing id fails the bind with the field name in the message.
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.lv_birth, "field 'mLvBirth'");
    target.mLvBirth = finder.castView(view, R.id.lv_birth, "field 'mLvBirth'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mLvBirth = null;
  }
}
