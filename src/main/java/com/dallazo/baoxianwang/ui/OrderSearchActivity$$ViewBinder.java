/*
 * Copies nine views out of a source into OrderSearchActivity's fields and clears them again. For
 * each field, bind asks the Finder for the view with the matching resource id and casts it to the
 * field's declared type. unbind sets the same nine fields back to null. The ids and field names
 * here must stay in step with the @Bind annotations in OrderSearchActivity.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.weight.FontTextView;

public class OrderSearchActivity$$ViewBinder<T extends OrderSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if the id is absent from source, Butter Knife throws and names the
   * field using the description string. A view of the wrong type fails in castView instead.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLLBack'");
    target.mLLBack = finder.castView(view, R.id.top_ll_back, "field 'mLLBack'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin'");
    target.mTvLogin = finder.castView(view, R.id.tv_login, "field 'mTvLogin'");
    view = finder.findRequiredView(source, R.id.et_order, "field 'mEtOrder'");
    target.mEtOrder = finder.castView(view, R.id.et_order, "field 'mEtOrder'");
    view = finder.findRequiredView(source, R.id.et_pople, "field 'mEtPople'");
    target.mEtPople = finder.castView(view, R.id.et_pople, "field 'mEtPople'");
    view = finder.findRequiredView(source, R.id.et_num, "field 'mEtNum'");
    target.mEtNum = finder.castView(view, R.id.et_num, "field 'mEtNum'");
    view = finder.findRequiredView(source, R.id.ftv_delete3, "field 'mTvDelete3'");
    target.mTvDelete3 = finder.castView(view, R.id.ftv_delete3, "field 'mTvDelete3'");
    view = finder.findRequiredView(source, R.id.ftv_delete2, "field 'mTvDelete2'");
    target.mTvDelete2 = finder.castView(view, R.id.ftv_delete2, "field 'mTvDelete2'");
    view = finder.findRequiredView(source, R.id.ftv_delete1, "field 'mTvDelete1'");
    target.mTvDelete1 = finder.castView(view, R.id.ftv_delete1, "field 'mTvDelete1'");
  }

  /**
   * Dropping these references lets the views be collected once the target no longer holds them.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLLBack = null;
    target.mTvLogin = null;
    target.mEtOrder = null;
    target.mEtPople = null;
    target.mEtNum = null;
    target.mTvDelete3 = null;
    target.mTvDelete2 = null;
    target.mTvDelete1 = null;
  }
}
