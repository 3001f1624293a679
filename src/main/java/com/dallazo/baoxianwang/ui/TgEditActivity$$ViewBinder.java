/*
 * Binds every view field of TgEditActivity to its layout view by id in bind, and clears the same
 * fields in unbind. Each lookup goes through findRequiredView, so a layout that lacks any of these
 * ids stops binding with an error naming the field. castView then casts each view to the field's
 * declared type.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

/**
 * The type bound T extends TgEditActivity lets this binder serve the activity or any subclass of
 * it, since all it touches are the inherited fields.
 */
public class TgEditActivity$$ViewBinder<T extends TgEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the object searched for views; each string argument only describes the field in
   * the error raised when an id is missing or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored on the target right after
    // it is found.
    View view;
    // The same two-step pattern repeats for all 21 fields: find the required view by id, then cast
    // and assign it to the matching field.
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
    // Each form row comes as a pair: the text or edit view holding the value, and the surrounding
    // row layout that the activity uses as the click target.
    view = finder.findRequiredView(source, R.id.tv_bxgs, "field 'tvBxgs'");
    target.tvBxgs = finder.castView(view, R.id.tv_bxgs, "field 'tvBxgs'");
    view = finder.findRequiredView(source, R.id.ll_bxgs, "field 'llBxgs'");
    target.llBxgs = finder.castView(view, R.id.ll_bxgs, "field 'llBxgs'");
    view = finder.findRequiredView(source, R.id.tv_bdzt, "field 'tvBdzt'");
    target.tvBdzt = finder.castView(view, R.id.tv_bdzt, "field 'tvBdzt'");
    view = finder.findRequiredView(source, R.id.ll_bdzt, "field 'llBdzt'");
    target.llBdzt = finder.castView(view, R.id.ll_bdzt, "field 'llBdzt'");
    view = finder.findRequiredView(source, R.id.et_bxjh, "field 'etBxjh'");
    target.etBxjh = finder.castView(view, R.id.et_bxjh, "field 'etBxjh'");
    view = finder.findRequiredView(source, R.id.ll_bxjh, "field 'llBxjh'");
    target.llBxjh = finder.castView(view, R.id.ll_bxjh, "field 'llBxjh'");
    view = finder.findRequiredView(source, R.id.et_bdhm, "field 'etBdhm'");
    target.etBdhm = finder.castView(view, R.id.et_bdhm, "field 'etBdhm'");
    view = finder.findRequiredView(source, R.id.ll_bdhm, "field 'llBdhm'");
    target.llBdhm = finder.castView(view, R.id.ll_bdhm, "field 'llBdhm'");
    view = finder.findRequiredView(source, R.id.tv_jfqj, "field 'tvJfqj'");
    target.tvJfqj = finder.castView(view, R.id.tv_jfqj, "field 'tvJfqj'");
    view = finder.findRequiredView(source, R.id.ll_jfqj, "field 'llJfqj'");
    target.llJfqj = finder.castView(view, R.id.ll_jfqj, "field 'llJfqj'");
    view = finder.findRequiredView(source, R.id.tv_bxqj, "field 'tvBxqj'");
    target.tvBxqj = finder.castView(view, R.id.tv_bxqj, "field 'tvBxqj'");
    view = finder.findRequiredView(source, R.id.ll_bxqj, "field 'llBxqj'");
    target.llBxqj = finder.castView(view, R.id.ll_bxqj, "field 'llBxqj'");
    view = finder.findRequiredView(source, R.id.tv_jffs, "field 'tvJffs'");
    target.tvJffs = finder.castView(view, R.id.tv_jffs, "field 'tvJffs'");
    view = finder.findRequiredView(source, R.id.ll_jffs, "field 'llJffs'");
    target.llJffs = finder.castView(view, R.id.ll_jffs, "field 'llJffs'");
    view = finder.findRequiredView(source, R.id.et_jbbf, "field 'etJbbf'");
    target.etJbbf = finder.castView(view, R.id.et_jbbf, "field 'etJbbf'");
    view = finder.findRequiredView(source, R.id.ll_jbbf, "field 'llJbbf'");
    target.llJbbf = finder.castView(view, R.id.ll_jbbf, "field 'llJbbf'");
    view = finder.findRequiredView(source, R.id.tv_sxrq, "field 'tvSxrq'");
    target.tvSxrq = finder.castView(view, R.id.tv_sxrq, "field 'tvSxrq'");
    view = finder.findRequiredView(source, R.id.ll_sxrq, "field 'llSxrq'");
    target.llSxrq = finder.castView(view, R.id.ll_sxrq, "field 'llSxrq'");
  }

  /**
   * Nulls exactly the 21 fields that bind set, so the activity stops holding its views once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvRight = null;
    target.tvBxgs = null;
    target.llBxgs = null;
    target.tvBdzt = null;
    target.llBdzt = null;
    target.etBxjh = null;
    target.llBxjh = null;
    target.etBdhm = null;
    target.llBdhm = null;
    target.tvJfqj = null;
    target.llJfqj = null;
    target.tvBxqj = null;
    target.llBxqj = null;
    target.tvJffs = null;
    target.llJffs = null;
    target.etJbbf = null;
    target.llJbbf = null;
    target.tvSxrq = null;
    target.llSxrq = null;
  }
}
