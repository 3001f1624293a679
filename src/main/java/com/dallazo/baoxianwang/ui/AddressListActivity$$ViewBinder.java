/*
 * Connects an AddressListActivity to the six views it uses and lets them go again. bind looks up
 * each view by resource id in the given source and casts it to the type of the matching field. The
 * quoted field name is the label Butter Knife puts in its error when a required view is absent.
 * unbind sets the same six fields back to null.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;

import butterknife.ButterKnife;

public class AddressListActivity$$ViewBinder<T extends com.dallazo.baoxianwang.ui.AddressListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls fills one field, and the lookups do not depend on one another. A missing or
   * wrongly typed view stops binding with an error naming that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.dallazo.baoxianwang.R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, com.dallazo.baoxianwang.R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, com.dallazo.baoxianwang.R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, com.dallazo.baoxianwang.R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, com.dallazo.baoxianwang.R.id.lv_address, "field 'mLvAddress'");
    target.mLvAddress = finder.castView(view, com.dallazo.baoxianwang.R.id.lv_address, "field 'mLvAddress'");
    view = finder.findRequiredView(source, com.dallazo.baoxianwang.R.id.tv_lead_all, "field 'mTvLeadAll'");
    target.mTvLeadAll = finder.castView(view, com.dallazo.baoxianwang.R.id.tv_lead_all, "field 'mTvLeadAll'");
    view = finder.findRequiredView(source, com.dallazo.baoxianwang.R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, com.dallazo.baoxianwang.R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, com.dallazo.baoxianwang.R.id.ftv_delete, "field 'mTvDelete'");
    target.mTvDelete = finder.castView(view, com.dallazo.baoxianwang.R.id.ftv_delete, "field 'mTvDelete'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mLvAddress = null;
    target.mTvLeadAll = null;
    target.mEtSearch = null;
    target.mTvDelete = null;
  }
}
