/*
 * Binds the four views AddAddressActivity uses: the title, the back row, the right-hand action
 * text and the input box. The input box has the et_address id but is stored in the field
 * mEtParams. Each view is looked up as required and cast to its field's type, and unbind clears
 * all four.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'mEtParams'");
    target.mEtParams = finder.castView(view, R.id.et_address, "field 'mEtParams'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the views once the activity is unbound.
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvRight = null;
    target.mEtParams = null;
  }
}
