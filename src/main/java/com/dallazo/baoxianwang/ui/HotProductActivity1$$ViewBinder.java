/*
 * Binds the title text, back button and product list of HotProductActivity1 into its fields by id,
 * and nulls them on unbind. The id lv is cast to XRecyclerView here, so the layout must declare
 * that widget type under that id or castView fails.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class HotProductActivity1$$ViewBinder<T extends HotProductActivity1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
        target.mLlBack = (LinearLayout) finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
        view = finder.findRequiredView(source, R.id.lv, "field 'mXrv'");
        target.mXrv = (XRecyclerView) finder.castView(view, R.id.lv, "field 'mXrv'");
    }

    @Override
    public void unbind(T target) {
        // Clearing these lets the views be released; the fields stay null until bind runs again.
        target.mTvTitle = null;
        target.mLlBack = null;
        target.mXrv = null;
    }
}
