/*
 * Fills each of RegisterActivity's ten view fields from the view with the matching id in source,
 * and unbind clears the same fields again. bind has to run before RegisterActivity's initView,
 * because initView dereferences these fields straight away; after unbind they are null, so any
 * later use of them would throw.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView looks the id up in source and fails if it is
   * absent, then castView converts the View to the field's declared type. The quoted text names
   * the field in the failure message, and one local is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'mEtTel'");
    target.mEtTel = finder.castView(view, R.id.et_tel, "field 'mEtTel'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.et_pwd_sure, "field 'mEtPwdSure'");
    target.mEtPwdSure = finder.castView(view, R.id.et_pwd_sure, "field 'mEtPwdSure'");
    view = finder.findRequiredView(source, R.id.et_rec_mobile, "field 'mEtRecMobile'");
    target.mEtRecMobile = finder.castView(view, R.id.et_rec_mobile, "field 'mEtRecMobile'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode'");
    target.mTvGetCode = finder.castView(view, R.id.tv_get_code, "field 'mTvGetCode'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'mTvRegister'");
    target.mTvRegister = finder.castView(view, R.id.tv_register, "field 'mTvRegister'");
  }

  /**
   * Sets every field that bind assigned back to null, so the activity no longer holds those views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mEtTel = null;
    target.mEtPwd = null;
    target.mEtCode = null;
    target.mEtPwdSure = null;
    target.mEtRecMobile = null;
    target.mEtName = null;
    target.mTvGetCode = null;
    target.mTvRegister = null;
  }
}
