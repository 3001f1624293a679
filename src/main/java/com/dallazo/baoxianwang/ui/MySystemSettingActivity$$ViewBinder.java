/*
 * Copies views from the settings layout into the activity's bound fields and clears them again.
 * bind looks up five ids and casts each view to its field's type, and unbind sets the same five
 * fields to null.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class MySystemSettingActivity$$ViewBinder<T extends MySystemSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from source. A
   * layout missing any of these views therefore stops binding instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.setting_exit_tv, "field 'mTvExit'");
    target.mTvExit = finder.castView(view, R.id.setting_exit_tv, "field 'mTvExit'");
    view = finder.findRequiredView(source, R.id.ll_account_infor, "field 'mLlInfor'");
    target.mLlInfor = finder.castView(view, R.id.ll_account_infor, "field 'mLlInfor'");
    view = finder.findRequiredView(source, R.id.ll_screat, "field 'mLlScr'");
    target.mLlScr = finder.castView(view, R.id.ll_screat, "field 'mLlScr'");
    view = finder.findRequiredView(source, R.id.tv_open, "field 'mTvBind'");
    target.mTvBind = finder.castView(view, R.id.tv_open, "field 'mTvBind'");
    view = finder.findRequiredView(source, R.id.tv_wechat, "field 'mTvWechat'");
    target.mTvWechat = finder.castView(view, R.id.tv_wechat, "field 'mTvWechat'");
  }

  /**
   * Nulls each field so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTvExit = null;
    target.mLlInfor = null;
    target.mLlScr = null;
    target.mTvBind = null;
    target.mTvWechat = null;
  }
}
