/*
 * Looks up six views by id in the layout passed as source, casts each to its field's declared type
 * and stores it in a ChooseCompanyActivity1. unbind clears the same six fields. The activity's
 * fields are usable only after bind has run, and it must not touch them after unbind.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ChooseCompanyActivity1$$ViewBinder<T extends ChooseCompanyActivity1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails when an id is absent, and the
    // quoted description names the field in that error, so a missing view stops the bind at once.
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTVRight'");
    target.mTVRight = finder.castView(view, R.id.ftv_top_right, "field 'mTVRight'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.ftv_delete, "field 'mTvDelete'");
    target.mTvDelete = finder.castView(view, R.id.ftv_delete, "field 'mTvDelete'");
    view = finder.findRequiredView(source, R.id.ftv_voive, "field 'mTvVoice'");
    target.mTvVoice = finder.castView(view, R.id.ftv_voive, "field 'mTvVoice'");
    view = finder.findRequiredView(source, R.id.xrv_pro, "field 'mXrv'");
    target.mXrv = finder.castView(view, R.id.xrv_pro, "field 'mXrv'");
  }

  @Override
  public void unbind(T target) {
    // Setting every bound field to null drops the activity's references to the views once it is
    // unbound.
    target.mTvTitle = null;
    target.mTVRight = null;
    target.mEtSearch = null;
    target.mTvDelete = null;
    target.mTvVoice = null;
    target.mXrv = null;
  }
}
