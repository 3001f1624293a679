/*
 * Connects ChooseCompanyActivity's six annotated fields to their layout ids: title, top-right
 * close icon, company grid, search field, delete icon and voice icon. bind finds each required
 * view in the source and casts it to the field's type. If a view is absent, the lookup fails with
 * the quoted field name.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class ChooseCompanyActivity$$ViewBinder<T extends ChooseCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTVRight'");
    target.mTVRight = finder.castView(view, R.id.ftv_top_right, "field 'mTVRight'");
    view = finder.findRequiredView(source, R.id.gv_company, "field 'mGvCompany'");
    target.mGvCompany = finder.castView(view, R.id.gv_company, "field 'mGvCompany'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.ftv_delete, "field 'mTvDelete'");
    target.mTvDelete = finder.castView(view, R.id.ftv_delete, "field 'mTvDelete'");
    view = finder.findRequiredView(source, R.id.ftv_voive, "field 'mTvVoice'");
    target.mTvVoice = finder.castView(view, R.id.ftv_voive, "field 'mTvVoice'");
  }

  /**
   * Nulls the same six fields that bind assigned, so the activity keeps no references to the
   * layout's views.
   */
  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mTVRight = null;
    target.mGvCompany = null;
    target.mEtSearch = null;
    target.mTvDelete = null;
    target.mTvVoice = null;
  }
}
