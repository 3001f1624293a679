/*
 * Binds the views of TgEditActivity1's layout to its fields and sends clicks on four row
 * containers to the activity's onViewClicked. In bind, each lookup is required, so a missing id
 * makes the finder throw and binding stops there. unbind clears the same eighteen fields that bind
 * set, so the activity stops holding the views.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;

import com.dallazo.baoxianwang.R;

/**
 * The binder is generic over T, so any subclass of TgEditActivity1 uses the same binding. It
 * writes the fields directly, so they must not be private.
 */
public class TgEditActivity1$$ViewBinder<T extends com.dallazo.baoxianwang.ui.TgEditActivity1> implements butterknife.ButterKnife.ViewBinder<T> {

/**
 * Each pair of lines first finds the view by id, passing a description that appears in the failure
 * message. It then casts the view to the field's declared type, and castView throws if the view's
 * class does not match.
 */
@Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    // The description names both the field and the click method because this one view feeds both.
    // The same view object found here then gets the listener below.
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onViewClicked'");
    target.llSex = finder.castView(view, R.id.ll_sex, "field 'llSex'");
    // DebouncingOnClickListener ignores further clicks until its posted reset runs on the main
    // thread. A quick double tap therefore produces a single onViewClicked call.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zjlx, "field 'tvZjlx'");
    target.tvZjlx = finder.castView(view, R.id.tv_zjlx, "field 'tvZjlx'");
    view = finder.findRequiredView(source, R.id.ll_zjlx, "field 'llZjlx' and method 'onViewClicked'");
    target.llZjlx = finder.castView(view, R.id.ll_zjlx, "field 'llZjlx'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_zjhm, "field 'etZjhm'");
    target.etZjhm = finder.castView(view, R.id.et_zjhm, "field 'etZjhm'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.tv_zygz, "field 'tvZygz'");
    target.tvZygz = finder.castView(view, R.id.tv_zygz, "field 'tvZygz'");
    // This row, like the other three, forwards the clicked view to onViewClicked, which chooses
    // what to do by view id.
    view = finder.findRequiredView(source, R.id.ll_zygz, "field 'llZygz' and method 'onViewClicked'");
    target.llZygz = finder.castView(view, R.id.ll_zygz, "field 'llZygz'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_yxhm, "field 'etYxhm'");
    target.etYxhm = finder.castView(view, R.id.et_yxhm, "field 'etYxhm'");
    view = finder.findRequiredView(source, R.id.et_yzbm, "field 'etYzbm'");
    target.etYzbm = finder.castView(view, R.id.et_yzbm, "field 'etYzbm'");
    view = finder.findRequiredView(source, R.id.tv_szdq, "field 'tvSzdq'");
    target.tvSzdq = finder.castView(view, R.id.tv_szdq, "field 'tvSzdq'");
    view = finder.findRequiredView(source, R.id.ll_szdq, "field 'llSzdq' and method 'onViewClicked'");
    target.llSzdq = finder.castView(view, R.id.ll_szdq, "field 'llSzdq'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_xxdz, "field 'etXxdz'");
    target.etXxdz = finder.castView(view, R.id.et_xxdz, "field 'etXxdz'");
    view = finder.findRequiredView(source, R.id.tv_link, "field 'mTvLink'");
    target.mTvLink = finder.castView(view, R.id.tv_link, "field 'mTvLink'");
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
  }

  /**
   * unbind only nulls the fields. It does not remove the click listeners that bind attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.etName = null;
    target.tvSex = null;
    target.llSex = null;
    target.tvZjlx = null;
    target.llZjlx = null;
    target.etZjhm = null;
    target.etTel = null;
    target.tvZygz = null;
    target.llZygz = null;
    target.etYxhm = null;
    target.etYzbm = null;
    target.tvSzdq = null;
    target.llSzdq = null;
    target.etXxdz = null;
    target.mTvLink = null;
    target.mTvRight = null;
  }
}
