/*
 * Connects PlanDetailActivity's view fields to the views in the layout it is bound against, and
 * clears them again. bind looks up each id in source through the finder, casts the view to the
 * field's declared type and assigns it on target. unbind nulls the same twelve fields. The
 * description string in each call names the field that an error message reports.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.dallazo.baoxianwang.weight.GridViewHeight;
import com.dallazo.baoxianwang.weight.ListViewHeight;

public class PlanDetailActivity$$ViewBinder<T extends PlanDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required. With ButterKnife, a missing id throws at bind time instead of
    // leaving the field null, so renaming or removing a layout id breaks this screen at once. A
    // view of the wrong type fails in castView the same way.
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.gv_people, "field 'mGvPeople'");
    target.mGvPeople = finder.castView(view, R.id.gv_people, "field 'mGvPeople'");
    view = finder.findRequiredView(source, R.id.tv_mark, "field 'mTvMark'");
    target.mTvMark = finder.castView(view, R.id.tv_mark, "field 'mTvMark'");
    view = finder.findRequiredView(source, R.id.tv_read, "field 'mTvRead'");
    target.mTvRead = finder.castView(view, R.id.tv_read, "field 'mTvRead'");
    view = finder.findRequiredView(source, R.id.tv_noread, "field 'mTvNoread'");
    target.mTvNoread = finder.castView(view, R.id.tv_noread, "field 'mTvNoread'");
    view = finder.findRequiredView(source, R.id.lv_client, "field 'mLvClient'");
    target.mLvClient = finder.castView(view, R.id.lv_client, "field 'mLvClient'");
    view = finder.findRequiredView(source, R.id.gv_mark, "field 'mGvMark'");
    target.mGvMark = finder.castView(view, R.id.gv_mark, "field 'mGvMark'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin'");
    target.mTvLogin = finder.castView(view, R.id.tv_login, "field 'mTvLogin'");
    view = finder.findRequiredView(source, R.id.et_login, "field 'mETLogin'");
    target.mETLogin = finder.castView(view, R.id.et_login, "field 'mETLogin'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'mLLComment'");
    target.mLLComment = finder.castView(view, R.id.ll_comment, "field 'mLLComment'");
    // The top-bar right slot ftv_top_right is stored here as mTvDelete, while PlanSkipActivity
    // keeps the same id as mTvRight. Each binder fills only its own target.
    view = finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTvDelete'");
    target.mTvDelete = finder.castView(view, R.id.ftv_top_right, "field 'mTvDelete'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field lets the activity drop its view references. A field added to bind needs a
    // matching line here.
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mGvPeople = null;
    target.mTvMark = null;
    target.mTvRead = null;
    target.mTvNoread = null;
    target.mLvClient = null;
    target.mGvMark = null;
    target.mTvLogin = null;
    target.mETLogin = null;
    target.mLLComment = null;
    target.mTvDelete = null;
  }
}
