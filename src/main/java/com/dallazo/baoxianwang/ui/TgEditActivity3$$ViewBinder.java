/*
 * Binds seven views of the TgEditActivity3 layout into its annotated fields and clears them again.
 * bind looks up each id with findRequiredView, passing the field name for the error message, then
 * casts the view to the field's type with castView. unbind sets the same seven fields back to
 * null, so the target no longer holds references to the views.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.weight.FontTextView;

public class TgEditActivity3$$ViewBinder<T extends TgEditActivity3> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source,R.id.top_tv_title,"field 'mTvTitle'");
        target.mTvTitle = finder.castView(view,R.id.top_tv_title,"field 'mTvTitle'");
        view = finder.findRequiredView(source,R.id.top_ll_back,"field 'mLlBack'");
        target.mLlBack = finder.castView(view,R.id.top_ll_back,"field 'mLlBack'");
        view = finder.findRequiredView(source,R.id.tv_top_right,"field 'mTvRight'");
        target.mTvRight = finder.castView(view,R.id.tv_top_right,"field 'mTvRight'");
        view = finder.findRequiredView(source,R.id.ll_syr_type,"field 'mLLSyrType'");
        target.mLLSyrType = finder.castView(view,R.id.ll_syr_type,"field 'mLLSyrType'");
        view = finder.findRequiredView(source,R.id.ftv_click,"field 'mTvClik'");
        target.mTvClik = finder.castView(view,R.id.ftv_click,"field 'mTvClik'");
        view = finder.findRequiredView(source,R.id.lv,"field 'lv'");
        target.lv = finder.castView(view,R.id.lv,"field 'lv'");
        view = finder.findRequiredView(source,R.id.tv_zhiorfa,"field 'tvzhiorfa'");
        target.tvzhiorfa = finder.castView(view,R.id.tv_zhiorfa,"field 'tvzhiorfa'");
    }

    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
        target.mLlBack = null;
        target.mTvRight = null;
        target.mLLSyrType = null;
        target.mTvClik = null;
        target.lv = null;
        target.tvzhiorfa = null;
    }
}
