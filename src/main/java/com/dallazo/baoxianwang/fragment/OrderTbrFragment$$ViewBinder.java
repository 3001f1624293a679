/*
 * Binds eight text views of OrderTbrFragment by id and clears them on unbind. R.id.tv_company goes
 * to mTvCom, and each other id goes to the field of the same name. findRequiredView throws when a
 * view is missing, and castView throws when the view's type does not fit the field, quoting the
 * field name.
 */
package com.dallazo.baoxianwang.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class OrderTbrFragment$$ViewBinder<T extends OrderTbrFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only feeds error messages, so it must name the field actually
        // assigned, as mTvCom here.
        view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCom'");
        target.mTvCom = finder.castView(view, R.id.tv_company, "field 'mTvCom'");
        view = finder.findRequiredView(source, R.id.tv_bdzt, "field 'tv_bdzt'");
        target.tv_bdzt = finder.castView(view, R.id.tv_bdzt, "field 'tv_bdzt'");
        view = finder.findRequiredView(source, R.id.tv_bxjh, "field 'tv_bxjh'");
        target.tv_bxjh = finder.castView(view, R.id.tv_bxjh, "field 'tv_bxjh'");
        view = finder.findRequiredView(source, R.id.tv_bdhm, "field 'tv_bdhm'");
        target.tv_bdhm = finder.castView(view, R.id.tv_bdhm, "field 'tv_bdhm'");
        view = finder.findRequiredView(source, R.id.tv_jfqj, "field 'tv_jfqj'");
        target.tv_jfqj = finder.castView(view, R.id.tv_jfqj, "field 'tv_jfqj'");
        view = finder.findRequiredView(source, R.id.tv_jffs, "field 'tv_jffs'");
        target.tv_jffs = finder.castView(view, R.id.tv_jffs, "field 'tv_jffs'");
        view = finder.findRequiredView(source, R.id.tv_jbbf, "field 'tv_jbbf'");
        target.tv_jbbf = finder.castView(view, R.id.tv_jbbf, "field 'tv_jbbf'");
        view = finder.findRequiredView(source, R.id.tv_sxrq, "field 'tv_sxrq'");
        target.tv_sxrq = finder.castView(view, R.id.tv_sxrq, "field 'tv_sxrq'");
    }

    /**
     * Nulls the same eight fields bind set, so the fragment drops its references to the old
     * layout's views.
     */
    @Override
    public void unbind(T target) {
        target.mTvCom = null;
        target.tv_bdzt = null;
        target.tv_bxjh = null;
        target.tv_bdhm = null;
        target.tv_jfqj = null;
        target.tv_jffs = null;
        target.tv_jbbf = null;
        target.tv_sxrq = null;
    }
}
