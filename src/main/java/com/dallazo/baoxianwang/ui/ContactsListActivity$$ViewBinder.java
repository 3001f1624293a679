/*
 * Copies each view that ContactsListActivity declares with a binding annotation out of the
 * inflated layout into the matching field, and clears those fields again. ButterKnife calls bind
 * once the layout exists and unbind when the binding is released, so the activity's view fields
 * hold views only between the two calls. The twelve fields written in bind are the same twelve
 * that unbind resets.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.weight.sortlistview.SideBar;

public class ContactsListActivity$$ViewBinder<T extends com.dallazo.baoxianwang.ui.ContactsListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds one id in source and then casts that view to the field's declared
   * type. The quoted text names the field, so a missing view or a wrong type is reported against
   * it. Because every lookup uses findRequiredView, a layout that lacks any of these ids makes
   * binding fail instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.ll_new_contact, "field 'mLlNewContact'");
    target.mLlNewContact = finder.castView(view, R.id.ll_new_contact, "field 'mLlNewContact'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'mLlEmpty'");
    target.mLlEmpty = finder.castView(view, R.id.ll_empty, "field 'mLlEmpty'");
    view = finder.findRequiredView(source, R.id.ll_contact_top, "field 'mLLConTop'");
    target.mLLConTop = finder.castView(view, R.id.ll_contact_top, "field 'mLLConTop'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.list_view, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.tv_add_cont, "field 'mTvAddCont'");
    target.mTvAddCont = finder.castView(view, R.id.tv_add_cont, "field 'mTvAddCont'");
    view = finder.findRequiredView(source, R.id.ll_lead_cont, "field 'mLlLeadCont'");
    target.mLlLeadCont = finder.castView(view, R.id.ll_lead_cont, "field 'mLlLeadCont'");
    view = finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'");
    target.sidebar = finder.castView(view, R.id.sidebar, "field 'sidebar'");
    view = finder.findRequiredView(source, R.id.tv_dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.tv_dialog, "field 'dialog'");
  }

  /**
   * Nulls every bound field so the target stops holding the views after release; any field added
   * to bind needs a matching reset here.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvAddress = null;
    target.mTvRight = null;
    target.mLlNewContact = null;
    target.mLlEmpty = null;
    target.mLLConTop = null;
    target.mLv = null;
    target.mTvAddCont = null;
    target.mLlLeadCont = null;
    target.sidebar = null;
    target.dialog = null;
  }
}
