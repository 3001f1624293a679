/*
 * Binds the seven views of the message list screen to a MessageActivity's fields, and clears them
 * again. bind finds each id with findRequiredView, which fails with the quoted field text if the
 * id is absent. It then casts the view to the field's widget type. unbind sets every one of those
 * fields back to null.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class MessageActivity$$ViewBinder<T extends com.dallazo.baoxianwang.ui.MessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of the lookups does not matter, since each id is found and cast on its own. A view
   * whose class does not match its field fails in castView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = (View) finder.findRequiredView(source, R.id.cb_all, "field 'mCbAll'");
    target.mCbAll = (CheckBox) finder.castView(view, R.id.cb_all, "field 'mCbAll'");
    view = (View) finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = (ListView) finder.castView(view, R.id.lv, "field 'mLv'");
    view = (View) finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = (TextView) finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
    view = (View) finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    view = (View) finder.findRequiredView(source, R.id.ll_delete, "field 'mLlDelete'");
    target.mLlDelete = (LinearLayout) finder.castView(view, R.id.ll_delete, "field 'mLlDelete'");
  }

  /**
   * After this call the activity must not touch these fields until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mCbAll = null;
    target.mLv = null;
    target.mTvRight = null;
    target.mLlBottom = null;
    target.mLlDelete = null;
  }
}
