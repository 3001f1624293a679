/*
 * Binds the nine views of the client detail screen to the fields of a ClientDetailActivity1 and
 * clears them again. bind looks up each view in source by its resource id and casts it to the type
 * of its field. unbind sets the same fields to null so the activity no longer holds its views.
 * Each quoted field name is the description ButterKnife puts in its error when a required view is
 * missing or has the wrong type.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class ClientDetailActivity1$$ViewBinder<T extends com.dallazo.baoxianwang.ui.ClientDetailActivity1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup; each pair of lines finds one required view and casts it
        // into the matching field, so a layout lacking one of these ids fails at bind time.
        View view;
        view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
        target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
        view = finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTvRight'");
        target.mTvRight = finder.castView(view, R.id.ftv_top_right, "field 'mTvRight'");
        view = finder.findRequiredView(source, R.id.tabs_attention, "field 'mTabAttention'");
        target.mTabAttention = finder.castView(view, R.id.tabs_attention, "field 'mTabAttention'");
        view = finder.findRequiredView(source, R.id.vp_attention, "field 'mVpAttention'");
        target.mVpAttention = finder.castView(view, R.id.vp_attention, "field 'mVpAttention'");
        view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
        target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.ll_tuide, "field 'mLlTuide'");
        target.mLlTuide = finder.castView(view, R.id.ll_tuide, "field 'mLlTuide'");
        view = finder.findRequiredView(source, R.id.ll_tel, "field 'mLlTel'");
        target.mLlTel = finder.castView(view, R.id.ll_tel, "field 'mLlTel'");
        view = finder.findRequiredView(source, R.id.ftv_top_right1, "field 'mTvRight1'");
        target.mTvRight1 = finder.castView(view, R.id.ftv_top_right1, "field 'mTvRight1'");
    }

    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order they are bound; a field added to bind needs a
        // matching null here.
        target.mLlBack = null;
        target.mTvRight = null;
        target.mTabAttention = null;
        target.mVpAttention = null;
        target.mIvHead = null;
        target.mTvName = null;
        target.mLlTuide = null;
        target.mLlTel = null;
        target.mTvRight1 = null;
    }
}
