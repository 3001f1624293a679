/*
 * Connects the views of the ChooseProsActivity layout to its fields and later clears them. bind
 * looks up each required view by resource id in the source, casts it to the field's declared type
 * and assigns it to the target. unbind sets the same twelve fields back to null, so bind must run
 * before the views are used and unbind only once they are no longer needed.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.dallazo.baoxianwang.weight.LinearLayoutForListView;
import com.dallazo.baoxianwang.weight.flowtag.FlowTagLayout;

/**
 * The class is generic over T, so the binder also serves subclasses of ChooseProsActivity. It
 * writes the target's fields directly, so those fields must stay visible within this package.
 */
public class ChooseProsActivity$$ViewBinder<T extends ChooseProsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field description when
   * the id is missing from source. castView then converts the view to the field type; for example,
   * top_tv_title is stored as the TextView in mTvTitle, while lv_pro becomes a
   * LinearLayoutForListView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.ll_company, "field 'mLlCompany'");
    target.mLlCompany = finder.castView(view, R.id.ll_company, "field 'mLlCompany'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.lv_pro, "field 'mLvPro'");
    target.mLvPro = finder.castView(view, R.id.lv_pro, "field 'mLvPro'");
    view = finder.findRequiredView(source, R.id.lv_select, "field 'mLvSelect'");
    target.mLvSelect = finder.castView(view, R.id.lv_select, "field 'mLvSelect'");
    view = finder.findRequiredView(source, R.id.tfl_tag, "field 'mTflTag'");
    target.mTflTag = finder.castView(view, R.id.tfl_tag, "field 'mTflTag'");
    view = finder.findRequiredView(source, R.id.ftv_delete, "field 'mTVDelete'");
    target.mTVDelete = finder.castView(view, R.id.ftv_delete, "field 'mTVDelete'");
    view = finder.findRequiredView(source, R.id.ftv_voive, "field 'mTvVoice'");
    target.mTvVoice = finder.castView(view, R.id.ftv_voive, "field 'mTvVoice'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany'");
    target.mTvCompany = finder.castView(view, R.id.tv_company, "field 'mTvCompany'");
    view = finder.findRequiredView(source, R.id.tv_button, "field 'mTvButton'");
    target.mTvButton = finder.castView(view, R.id.tv_button, "field 'mTvButton'");
    view = finder.findRequiredView(source, R.id.ll_background, "field 'mLlBackground'");
    target.mLlBackground = finder.castView(view, R.id.ll_background, "field 'mLlBackground'");
  }

  /**
   * Dropping the references stops the target from holding the layout's views after unbinding; any
   * of these fields read afterwards is null.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mLlCompany = null;
    target.mEtSearch = null;
    target.mLvPro = null;
    target.mLvSelect = null;
    target.mTflTag = null;
    target.mTVDelete = null;
    target.mTvVoice = null;
    target.mTvCompany = null;
    target.mTvButton = null;
    target.mLlBackground = null;
  }
}
