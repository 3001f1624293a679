/*
 * Binds the ProgressWebView with id wb to the activity's webview field, failing through the finder
 * if the layout lacks it, and nulls the field on unbind.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.weight.ProgressWebView;

public class ZygjWebActivity$$ViewBinder<T extends ZygjWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wb, "field 'webview'");
    target.webview = finder.castView(view, R.id.wb, "field 'webview'");
  }

  @Override
  public void unbind(T target) {
    target.webview = null;
  }
}
