/*
 * Binds the back control, the title and the WebView of the message detail screen to a
 * MessageDetailActivity. bind fails through findRequiredView if an id is missing, and unbind nulls
 * the three fields.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class MessageDetailActivity$$ViewBinder<T extends com.dallazo.baoxianwang.ui.MessageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The WebView with id wv fills the field named mWvPolicy.
    view = (View) finder.findRequiredView(source, R.id.top_ll_back, "field 'mLLBack'");
    target.mLLBack = (LinearLayout) finder.castView(view, R.id.top_ll_back, "field 'mLLBack'");
    view = (View) finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.wv, "field 'mWvPolicy'");
    target.mWvPolicy = (WebView) finder.castView(view, R.id.wv, "field 'mWvPolicy'");
  }

  @Override public void unbind(T target) {
    target.mLLBack = null;
    target.mTvTitle = null;
    target.mWvPolicy = null;
  }
}
