/*
 * Binds MyFragment's eight view fields to their layout ids and clears them again. bind looks up
 * each id in source through the finder, which treats the view as required, and casts it to the
 * field's type; the quoted string names the field in the finder's error text. unbind nulls the
 * same eight fields, so the fragment keeps no view references after teardown.
 */
package com.dallazo.baoxianwang.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.weight.CircleImageView;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id ll_login is bound to mRlHead, so here the field name and the id differ.
    view = finder.findRequiredView(source, R.id.ll_login, "field 'mRlHead'");
    target.mRlHead = finder.castView(view, R.id.ll_login, "field 'mRlHead'");
    view = finder.findRequiredView(source, R.id.ll_setting, "field 'mLlSetting'");
    target.mLlSetting = finder.castView(view, R.id.ll_setting, "field 'mLlSetting'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_head, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.ll_about, "field 'mLlAbout'");
    target.mLlAbout = finder.castView(view, R.id.ll_about, "field 'mLlAbout'");
    view = finder.findRequiredView(source, R.id.ll_gg, "field 'mLlGg'");
    target.mLlGg = finder.castView(view, R.id.ll_gg, "field 'mLlGg'");
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLLBack'");
    target.mLLBack = finder.castView(view, R.id.top_ll_back, "field 'mLLBack'");
  }

  @Override public void unbind(T target) {
    target.mRlHead = null;
    target.mLlSetting = null;
    target.mTvName = null;
    target.mIvIcon = null;
    target.mLlAbout = null;
    target.mLlGg = null;
    target.mTvTitle = null;
    target.mLLBack = null;
  }
}
