/*
 * Looks up the six views of a NewProductActivity by resource id and stores each one in the
 * matching field, then clears those fields again on unbind. findRequiredView fails with a message
 * naming the field when the layout lacks an id. castView turns the plain View into the field's
 * declared type.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class NewProductActivity$$ViewBinder<T extends NewProductActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
        target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
        // The layout's lv id fills mLv, and ftv_delete fills the FontTextView field mTvDelete.
        view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
        target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
        view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany'");
        target.mTvCompany = finder.castView(view, R.id.tv_company, "field 'mTvCompany'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
        target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
        view = finder.findRequiredView(source, R.id.ftv_delete, "field 'mTvDelete'");
        target.mTvDelete = finder.castView(view, R.id.ftv_delete, "field 'mTvDelete'");
    }

    /**
     * Nulls the same six fields that bind set, so the activity stops holding on to its views.
     */
    @Override public void unbind(T target) {
        target.mTvTitle = null;
        target.mLlBack = null;
        target.mLv = null;
        target.mTvCompany = null;
        target.mEtSearch = null;
        target.mTvDelete = null;
    }
}
