/*
 * Binds the title text, back button and list of ClientHuodActivity to its fields, and clears them
 * in unbind. mLvHuodong is taken from the view with id lv_birth, so the layout must contain that
 * id with a type that casts to the field.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class ClientHuodActivity$$ViewBinder<T extends com.dallazo.baoxianwang.ui.ClientHuodActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
        target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
        view = finder.findRequiredView(source, R.id.lv_birth, "field 'mLvHuodong'");
        target.mLvHuodong = finder.castView(view, R.id.lv_birth, "field 'mLvHuodong'");
    }

    @Override
    public void unbind(T target) {
        // unbind nulls the same three fields that bind set, so the activity stops holding its
        // views.
        target.mTvTitle = null;
        target.mLlBack = null;
        target.mLvHuodong = null;
    }
}
