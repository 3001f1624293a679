/*
 * Looks up each of the activity's bound views in the inflated layout, checks its type and stores
 * it in the matching field of the activity, then clears those same fields on unbind. bind has to
 * run after the layout holding these ids exists in source, otherwise the first missing view stops
 * binding.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

/**
 * The type parameter is bounded by AddContactsActivity so the fields can be assigned directly on
 * the target; this works only because those fields are not private.
 */
public class AddContactsActivity$$ViewBinder<T extends com.dallazo.baoxianwang.ui.AddContactsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView fails with the quoted field description when the
   * id is absent, and castView fails with the same description when the view is not of the field's
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup, so each pair of lines stands alone and can
    // be reordered or removed on its own.
    view = (View) finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = (View) finder.findRequiredView(source, R.id.ll_input_address, "field 'mLlInputAddress'");
    target.mLlInputAddress = (LinearLayout) finder.castView(view, R.id.ll_input_address, "field 'mLlInputAddress'");
    view = (View) finder.findRequiredView(source, R.id.ll_relation, "field 'mLlRelation'");
    target.mLlRelation = (LinearLayout) finder.castView(view, R.id.ll_relation, "field 'mLlRelation'");
    view = (View) finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = (TextView) finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
    view = (View) finder.findRequiredView(source, R.id.et_relation, "field 'mEtRelation'");
    // et_relation is cast to TextView rather than EditText because the field is declared as
    // TextView; it is filled from a picker, not typed.
    target.mEtRelation = (TextView) finder.castView(view, R.id.et_relation, "field 'mEtRelation'");
    view = (View) finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = (EditText) finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = (View) finder.findRequiredView(source, R.id.et_tel, "field 'mEtTel'");
    target.mEtTel = (EditText) finder.castView(view, R.id.et_tel, "field 'mEtTel'");
    view = (View) finder.findRequiredView(source, R.id.et_number, "field 'mEtNumber'");
    target.mEtNumber = (EditText) finder.castView(view, R.id.et_number, "field 'mEtNumber'");
    view = (View) finder.findRequiredView(source, R.id.et_sex, "field 'mEtSex'");
    // et_sex is likewise bound as a plain TextView, since its text is set from the sex dialog.
    target.mEtSex = (TextView) finder.castView(view, R.id.et_sex, "field 'mEtSex'");
    view = (View) finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
    target.mEtInput = (EditText) finder.castView(view, R.id.et_input, "field 'mEtInput'");
    view = (View) finder.findRequiredView(source, R.id.et_output, "field 'mEtOutput'");
    target.mEtOutput = (EditText) finder.castView(view, R.id.et_output, "field 'mEtOutput'");
    view = (View) finder.findRequiredView(source, R.id.ll_sex, "field 'mLlSex'");
    target.mLlSex = (LinearLayout) finder.castView(view, R.id.ll_sex, "field 'mLlSex'");
    view = (View) finder.findRequiredView(source, R.id.ll_birthday, "field 'mLlBirthday'");
    target.mLlBirthday = (LinearLayout) finder.castView(view, R.id.ll_birthday, "field 'mLlBirthday'");
    view = (View) finder.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday'");
    target.mTvBirthday = (TextView) finder.castView(view, R.id.tv_birthday, "field 'mTvBirthday'");
    // The id et_age is bound to the field mTvAge; the id and field names differ, so a search by
    // either name alone misses this pair.
    view = (View) finder.findRequiredView(source, R.id.et_age, "field 'mTvAge'");
    target.mTvAge = (TextView) finder.castView(view, R.id.et_age, "field 'mTvAge'");
    view = (View) finder.findRequiredView(source, R.id.ll_age, "field 'mLlAge'");
    target.mLlAge = (LinearLayout) finder.castView(view, R.id.ll_age, "field 'mLlAge'");
  }

  /**
   * Sets to null the same 17 fields that bind assigns, so the activity keeps no view references
   * after unbinding; a field added to bind also needs a line here.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mLlInputAddress = null;
    target.mLlRelation = null;
    target.mTvRight = null;
    target.mEtRelation = null;
    target.mEtName = null;
    target.mEtTel = null;
    target.mEtNumber = null;
    target.mEtSex = null;
    target.mEtInput = null;
    target.mEtOutput = null;
    target.mLlSex = null;
    target.mLlBirthday = null;
    target.mTvBirthday = null;
    target.mTvAge = null;
    target.mLlAge = null;
  }
}
