/*
 * Binds the login screen's eight views into a LoginActivity's fields and clears them again, as a
 * ButterKnife ViewBinder. bind looks up each view by its resource id in the source and casts it to
 * the field's type. findRequiredView fails if an id is missing, and the quoted text names the
 * field in that error. unbind nulls every field that bind set, so no view stays referenced
 * afterwards.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.weight.FontTextView;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the single view local, and the order of the pairs does not matter.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ftv_delete, "field 'mTvDelete'");
    target.mTvDelete = finder.castView(view, R.id.ftv_delete, "field 'mTvDelete'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'mEtTel'");
    target.mEtTel = finder.castView(view, R.id.et_tel, "field 'mEtTel'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'mTvClear'");
    target.mTvClear = finder.castView(view, R.id.iv_clear, "field 'mTvClear'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin'");
    target.mTvLogin = finder.castView(view, R.id.tv_login, "field 'mTvLogin'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode'");
    target.mTvGetCode = finder.castView(view, R.id.tv_get_code, "field 'mTvGetCode'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'mTvRegister'");
    target.mTvRegister = finder.castView(view, R.id.tv_register, "field 'mTvRegister'");
    view = finder.findRequiredView(source, R.id.tv_wechat, "field 'mTvWechat'");
    target.mTvWechat = finder.castView(view, R.id.tv_wechat, "field 'mTvWechat'");
  }

  /**
   * Must null exactly the fields bind sets; a field added to bind but not here would keep its view
   * after unbind.
   */
  @Override public void unbind(T target) {
    target.mTvDelete = null;
    target.mEtTel = null;
    target.mEtCode = null;
    target.mTvClear = null;
    target.mTvLogin = null;
    target.mTvGetCode = null;
    target.mTvRegister = null;
    target.mTvWechat = null;
  }
}
