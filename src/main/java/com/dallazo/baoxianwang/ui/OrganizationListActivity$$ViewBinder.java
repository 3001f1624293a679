/*
 * Binds the activity's eight view fields to views in its inflated layout and releases them again.
 * bind looks up each id under source through the Finder, casts the view to the field's declared
 * type and stores it on the target. unbind nulls the same eight fields so the activity stops
 * holding those views. bind has to run before any of these fields is read.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dallazo.baoxianwang.R;

public class OrganizationListActivity$$ViewBinder<T extends com.dallazo.baoxianwang.ui.OrganizationListActivity> implements ViewBinder<T> {
  /**
   * For each field, findRequiredView fails with the quoted field description when the id is
   * absent, so a layout without one of these ids stops binding at that field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'top_ll_back'");
    target.top_ll_back = finder.castView(view, R.id.top_ll_back, "field 'top_ll_back'");
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.org_list, "field 'xRecyclerView'");
    target.xRecyclerView = finder.castView(view, R.id.org_list, "field 'xRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'empty'");
    target.empty = finder.castView(view, R.id.ll_empty_view, "field 'empty'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_search, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.ftv_delete, "field 'mTvDelete'");
    target.mTvDelete = finder.castView(view, R.id.ftv_delete, "field 'mTvDelete'");
    view = finder.findRequiredView(source, R.id.ll_company, "field 'mLLCom'");
    target.mLLCom = finder.castView(view, R.id.ll_company, "field 'mLLCom'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCom'");
    target.mTvCom = finder.castView(view, R.id.tv_company, "field 'mTvCom'");
  }

  /**
   * Must clear exactly the fields bind assigns; a field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.top_ll_back = null;
    target.mTvTitle = null;
    target.xRecyclerView = null;
    target.empty = null;
    target.et_content = null;
    target.mTvDelete = null;
    target.mLLCom = null;
    target.mTvCom = null;
  }
}
