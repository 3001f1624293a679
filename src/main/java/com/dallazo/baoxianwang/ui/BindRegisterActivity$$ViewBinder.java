/*
 * Links the nine view fields of BindRegisterActivity to views found by id under source, and nulls
 * them all on unbind. Each field is looked up with findRequiredView, which fails with the quoted
 * field name when the layout lacks the id. castView then casts the view to the field's declared
 * type, such as EditText or TextView. Binding must finish before the activity reads these fields,
 * and unbind leaves each of them null.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class BindRegisterActivity$$ViewBinder<T extends com.dallazo.baoxianwang.ui.BindRegisterActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Lookups run in the same order as the fields are declared, so a failure on one id leaves every
   * field after it unassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode'");
    target.mTvGetCode = finder.castView(view, R.id.tv_get_code, "field 'mTvGetCode'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'mTvRegister'");
    target.mTvRegister = finder.castView(view, R.id.tv_register, "field 'mTvRegister'");
  }

  /**
   * After this, any use of these fields by the activity, including pending network callbacks,
   * would see null references.
   */
  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mEtTel = null;
    target.mEtPwd = null;
    target.mEtCode = null;
    target.mEtPwdSure = null;
    target.mEtRecMobile = null;
    target.mTvGetCode = null;
    target.mTvRegister = null;
  }
}
