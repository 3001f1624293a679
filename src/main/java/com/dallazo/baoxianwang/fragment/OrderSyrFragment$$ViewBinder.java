/*
 * Looks up the container R.id.ll_zd, the list R.id.lv and the label R.id.tv_type and stores them
 * in the fragment's three fields, then nulls all three on unbind. A missing view makes bind throw,
 * naming the field in the message.
 */
package com.dallazo.baoxianwang.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class OrderSyrFragment$$ViewBinder<T extends OrderSyrFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_zd, "field 'mLlZd'");
        target.mLlZd = finder.castView(view, R.id.ll_zd, "field 'mLlZd'");
        view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
        target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
        target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    }

    @Override
    public void unbind(T target) {
        target.mLlZd = null;
        target.mLv = null;
        target.mTvType = null;
    }
}
