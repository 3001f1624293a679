/*
 * Connects each view field of a ContactsDetailActivity to its view from the inflated layout, and
 * clears those fields again. bind looks up the twelve views by resource id and stores each one,
 * cast to its field's type, into the target's matching field. unbind sets the same twelve fields
 * back to null. bind must run before the activity touches any of these fields. After unbind, any
 * use of them would hit null.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.weight.FontTextView;

public class ContactsDetailActivity$$ViewBinder<T extends ContactsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each pair of lines, findRequiredView fails with the quoted field description if the id is
   * absent from source. castView then fails if the view is not of the field's declared type. So a
   * layout missing any of these twelve ids stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'");
    target.mTvSex = finder.castView(view, R.id.tv_sex, "field 'mTvSex'");
    view = finder.findRequiredView(source, R.id.et_relation, "field 'mEtRelation'");
    target.mEtRelation = finder.castView(view, R.id.et_relation, "field 'mEtRelation'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'mEtTel'");
    target.mEtTel = finder.castView(view, R.id.et_tel, "field 'mEtTel'");
    view = finder.findRequiredView(source, R.id.et_number, "field 'mEtNumber'");
    target.mEtNumber = finder.castView(view, R.id.et_number, "field 'mEtNumber'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
    target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
    view = finder.findRequiredView(source, R.id.et_output, "field 'mEtOutput'");
    target.mEtOutput = finder.castView(view, R.id.et_output, "field 'mEtOutput'");
    // The ftv_often id feeds mTvOften, a FontTextView, so the layout must use that widget class
    // here or the cast fails.
    view = finder.findRequiredView(source, R.id.ftv_often, "field 'mTvOften'");
    target.mTvOften = finder.castView(view, R.id.ftv_often, "field 'mTvOften'");
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'mTvAge'");
    target.mTvAge = finder.castView(view, R.id.tv_age, "field 'mTvAge'");
  }

  /**
   * Nulls exactly the fields bind assigned, so the target no longer holds references to views of a
   * layout that is gone.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvName = null;
    target.mTvSex = null;
    target.mEtRelation = null;
    target.mEtTel = null;
    target.mEtNumber = null;
    target.mEtInput = null;
    target.mEtOutput = null;
    target.mTvOften = null;
    target.mTvRight = null;
    target.mTvAge = null;
  }
}
