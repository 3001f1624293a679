/*
 * Binds the views of AddTgActivity1's layout to its fields and sends clicks on four row layouts to
 * the activity's onViewClicked. bind looks up each view by id in the source, casts it to the
 * field's type and stores it, so a missing id or wrong type fails during binding rather than
 * later. unbind nulls the same eighteen fields so the activity no longer holds view references.
 * bind must run before the fields are used, and unbind only after that.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallazo.baoxianwang.R;

public class AddTgActivity1$$ViewBinder<T extends AddTgActivity1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as scratch for each view found; each click listener is attached to it before it is
    // reassigned to the next view.
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    // The description names both the field and the click method, so the error for a missing ll_sex
    // view reports both users of that id.
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onViewClicked'");
    target.llSex = finder.castView(view, R.id.ll_sex, "field 'llSex'");
    // The debouncing listener ignores a click that comes right after another one, so a double tap
    // on the row calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zjlx, "field 'tvZjlx'");
    target.tvZjlx = finder.castView(view, R.id.tv_zjlx, "field 'tvZjlx'");
    // The same forwarding listener is used here; AddTgActivity1 may later drop it with
    // setOnClickListener(null) to lock the id type row.
    view = finder.findRequiredView(source, R.id.ll_zjlx, "field 'llZjlx' and method 'onViewClicked'");
    target.llZjlx = finder.castView(view, R.id.ll_zjlx, "field 'llZjlx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_zjhm, "field 'etZjhm'");
    target.etZjhm = finder.castView(view, R.id.et_zjhm, "field 'etZjhm'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.tv_zygz, "field 'tvZygz'");
    target.tvZygz = finder.castView(view, R.id.tv_zygz, "field 'tvZygz'");
    view = finder.findRequiredView(source, R.id.ll_zygz, "field 'llZygz' and method 'onViewClicked'");
    target.llZygz = finder.castView(view, R.id.ll_zygz, "field 'llZygz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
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
   * Only the fields are cleared, so the click listeners set in bind stay on the views.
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
