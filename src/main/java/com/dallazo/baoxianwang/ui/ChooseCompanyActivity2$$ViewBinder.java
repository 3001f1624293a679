/*
 * Looks up seven views by id in the layout passed as source, casts each to its field's declared
 * type and assigns it into a ChooseCompanyActivity2. These include the back row, the title, the
 * search box with its clear and voice buttons, and the company grid. unbind sets the same seven
 * fields back to null. The activity may use these fields only between bind and unbind.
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

public class ChooseCompanyActivity2$$ViewBinder<T extends ChooseCompanyActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view before it is cast. findRequiredView fails if an id is
    // missing, and the quoted text names the affected field in the error.
    View view;
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTVRight'");
    target.mTVRight = finder.castView(view, R.id.ftv_top_right, "field 'mTVRight'");
    view = finder.findRequiredView(source, R.id.gv_company, "field 'mGvCompany'");
    target.mGvCompany = finder.castView(view, R.id.gv_company, "field 'mGvCompany'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.ftv_delete, "field 'mTvDelete'");
    target.mTvDelete = finder.castView(view, R.id.ftv_delete, "field 'mTvDelete'");
    view = finder.findRequiredView(source, R.id.ftv_voive, "field 'mTvVoice'");
    target.mTvVoice = finder.castView(view, R.id.ftv_voive, "field 'mTvVoice'");
  }

  @Override
  public void unbind(T target) {
    // Every field that bind set is cleared, so the activity holds no view references after
    // unbinding.
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTVRight = null;
    target.mGvCompany = null;
    target.mEtSearch = null;
    target.mTvDelete = null;
    target.mTvVoice = null;
  }
}
