/*
 * Binds the title, back button and top-right text of LiJinActivity to its fields by id and nulls
 * them on unbind. Each of the three lookups fails with a message naming its field if the layout
 * lacks that id.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class LiJinActivity$$ViewBinder<T extends LiJinActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
        target.mLlBack = (LinearLayout) finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
        view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
        target.mTvRight = (TextView) finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");

    }

    @Override
    public void unbind(T target) {
        // After this all three fields are null until bind runs again.
        target.mTvTitle = null;
        target.mLlBack = null;
        target.mTvRight = null;
    }
}
