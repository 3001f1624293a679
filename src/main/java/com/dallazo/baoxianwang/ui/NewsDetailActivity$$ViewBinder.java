/*
 * Binds the eight view fields of NewsDetailActivity to their layout views by id, and clears them
 * again. bind looks up each id in the given source with findRequiredView, casts the view to the
 * field's declared type and assigns it to the target. unbind sets the same eight fields back to
 * null.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.weight.FontTextView;

public class NewsDetailActivity$$ViewBinder<T extends com.dallazo.baoxianwang.ui.NewsDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required. The quoted description names the field when a view is missing
        // or has the wrong type.
        view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
        target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
        view = finder.findRequiredView(source, R.id.ftv_top_right, "field 'mFtvRight'");
        target.mFtvRight = finder.castView(view, R.id.ftv_top_right, "field 'mFtvRight'");
        // There are two title views: tv_title feeds mTvNewTitle, which parseData fills with the
        // record name, while top_tv_title feeds the bar title mTvTitle.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvNewTitle'");
        target.mTvNewTitle = finder.castView(view, R.id.tv_title, "field 'mTvNewTitle'");
        view = finder.findRequiredView(source, R.id.wv_policy, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.wv_policy, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
        target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
        target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
        view = finder.findRequiredView(source, R.id.ftv_top_right1, "field 'mTvRight1'");
        target.mTvRight1 = finder.castView(view, R.id.ftv_top_right1, "field 'mTvRight1'");
    }

    /**
     * Must cover every field that bind sets, so the activity holds no view references after
     * unbinding.
     */
    @Override public void unbind(T target) {
        target.mTvTitle = null;
        target.mLlBack = null;
        target.mFtvRight = null;
        target.mTvNewTitle = null;
        target.mWebView = null;
        target.mTvDate = null;
        target.mTvNum = null;
        target.mTvRight1 = null;
    }
}
