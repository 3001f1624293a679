/*
 * Looks up six views of HotProductActivity's layout by id, stores each in the matching field of
 * the target, and clears those fields again on unbind. bind must run on the inflated content
 * before the activity's initView, because that method dereferences all six fields.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.weight.FontTextView;

public class HotProductActivity$$ViewBinder<T extends HotProductActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A missing id makes findRequiredView fail with an error that quotes the field
        // description. castView fails the same way when the view is not of the field's type.
        View view;
        view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
        target.mLlBack = (LinearLayout) finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
        view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
        target.mLv = (ListView) finder.castView(view, R.id.lv, "field 'mLv'");
        view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany'");
        target.mTvCompany = (TextView) finder.castView(view, R.id.tv_company, "field 'mTvCompany'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
        target.mEtSearch = (EditText) finder.castView(view, R.id.et_search, "field 'mEtSearch'");
        view = finder.findRequiredView(source, R.id.ftv_delete, "field 'mTvDelete'");
        target.mTvDelete = (FontTextView) finder.castView(view, R.id.ftv_delete, "field 'mTvDelete'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views, so reading any of them
        // after this throws NullPointerException.
        target.mTvTitle = null;
        target.mLlBack = null;
        target.mLv = null;
        target.mTvCompany = null;
        target.mEtSearch = null;
        target.mTvDelete = null;
    }
}
