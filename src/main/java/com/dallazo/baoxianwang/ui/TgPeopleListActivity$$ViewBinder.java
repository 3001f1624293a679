/*
 * Connects the views of TgPeopleListActivity's layout to its fields, including the search box, its
 * clear button, the sorted list, the letter side bar and the side bar's letter display. bind looks
 * up each required view by id and casts it into the field, and the quoted field name appears in
 * the failure message when a view is missing or of the wrong type. unbind sets each of the eight
 * fields back to null.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.dallazo.baoxianwang.weight.ListViewHeight;
import com.dallazo.baoxianwang.weight.sortlistview.SideBar;

public class TgPeopleListActivity$$ViewBinder<T extends TgPeopleListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.ftv_delete, "field 'mTvDelete'");
    target.mTvDelete = finder.castView(view, R.id.ftv_delete, "field 'mTvDelete'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.list_view, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'");
    target.sidebar = finder.castView(view, R.id.sidebar, "field 'sidebar'");
    // The side bar's letter display is bound from tv_dialog into the field named dialog.
    view = finder.findRequiredView(source, R.id.tv_dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.tv_dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
  }

  /**
   * Nulling the fields means the activity no longer keeps the views of its layout once unbinding
   * runs.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mEtSearch = null;
    target.mTvDelete = null;
    target.mLv = null;
    target.sidebar = null;
    target.dialog = null;
    target.mTvRight = null;
  }
}
