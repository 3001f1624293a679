/*
 * Links each view field of BannerDetailActivity to the view with the matching id under source, and
 * sets all six fields back to null on unbind. findRequiredView rejects a missing id and names the
 * field in its message. castView casts the found view to the field's type. The fields are usable
 * only between bind and unbind.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.weight.FontTextView;

public class BannerDetailActivity$$ViewBinder<T extends com.dallazo.baoxianwang.ui.BannerDetailActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup and assignment pair runs in field order, so a missing id in the layout stops
   * binding at that field and leaves the later fields unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.ftv_top_right, "field 'mFtvRight'");
    target.mFtvRight = finder.castView(view, R.id.ftv_top_right, "field 'mFtvRight'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvNewTitle'");
    target.mTvNewTitle = finder.castView(view, R.id.tv_title, "field 'mTvNewTitle'");
    view = finder.findRequiredView(source, R.id.wv_policy, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv_policy, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
  }

  /**
   * Clearing the references keeps a destroyed activity's views from being held through these
   * fields; any access after this sees null.
   */
  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mFtvRight = null;
    target.mTvNewTitle = null;
    target.mWebView = null;
    target.mTvDate = null;
  }
}
