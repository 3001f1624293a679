/*
 * Looks up each view PwdActivity needs by resource id, casts it to the field's declared type,
 * stores it in that field, and clears those fields again on unbind.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class PwdActivity$$ViewBinder<T extends PwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so a
    // missing view shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLLBack'");
    target.mLLBack = finder.castView(view, R.id.top_ll_back, "field 'mLLBack'");
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.et_pwd1, "field 'et_pwd1'");
    target.et_pwd1 = finder.castView(view, R.id.et_pwd1, "field 'et_pwd1'");
    view = finder.findRequiredView(source, R.id.et_pwd2, "field 'et_pwd2'");
    target.et_pwd2 = finder.castView(view, R.id.et_pwd2, "field 'et_pwd2'");
    view = finder.findRequiredView(source, R.id.et_pwd3, "field 'et_pwd3'");
    target.et_pwd3 = finder.castView(view, R.id.et_pwd3, "field 'et_pwd3'");
  }

  @Override public void unbind(T target) {
    // Nulling each field drops the activity's references to its views, so any of these fields read
    // after unbind is null.
    target.mTvTitle = null;
    target.mLLBack = null;
    target.mTvRight = null;
    target.et_pwd1 = null;
    target.et_pwd2 = null;
    target.et_pwd3 = null;
  }
}
