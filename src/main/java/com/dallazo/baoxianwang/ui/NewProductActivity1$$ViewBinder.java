/*
 * Looks up the title, back and list views of a NewProductActivity1 by resource id, stores each one
 * in its field, and nulls the three fields on unbind. A missing required id fails with an error
 * naming the field.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class NewProductActivity1$$ViewBinder<T extends NewProductActivity1> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
        target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
        // The layout id lv fills the field mXrv, cast to its XRecyclerView type.
        view = finder.findRequiredView(source, R.id.lv, "field 'mXrv'");
        target.mXrv = finder.castView(view, R.id.lv, "field 'mXrv'");
    }

    @Override public void unbind(T target) {
        target.mTvTitle = null;
        target.mLlBack = null;
        target.mXrv = null;
    }
}
