/*
 * Looks up the R.id.lv view and stores it in the fragment's lv field, and sets that field back to
 * null on unbind; a missing view makes bind throw.
 */
package com.dallazo.baoxianwang.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class OrderListFragment$$ViewBinder<T extends OrderListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    }

    @Override
    public void unbind(T target) {
        target.lv = null;
    }
}
