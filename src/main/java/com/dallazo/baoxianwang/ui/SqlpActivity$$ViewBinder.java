/*
 * Binds the claim search screen's title, back button, search box, voice and delete icons and
 * XRecyclerView from source by id, and unbind nulls all six. findRequiredView fails naming the
 * field if an id is missing, and castView converts each View to the field's type: FontTextView for
 * both icons, XRecyclerView for the list.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SqlpActivity$$ViewBinder<T extends SqlpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    // The layout id ftv_voive and the field mTvVoice are spelled differently; both must stay as
    // they are for this lookup to match.
    view = finder.findRequiredView(source, R.id.ftv_voive, "field 'mTvVoice'");
    target.mTvVoice = finder.castView(view, R.id.ftv_voive, "field 'mTvVoice'");
    view = finder.findRequiredView(source, R.id.ftv_delete, "field 'mTvDelete'");
    target.mTvDelete = finder.castView(view, R.id.ftv_delete, "field 'mTvDelete'");
    view = finder.findRequiredView(source, R.id.xrv_pro, "field 'mXrvPro'");
    target.mXrvPro = finder.castView(view, R.id.xrv_pro, "field 'mXrvPro'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mEtSearch = null;
    target.mTvVoice = null;
    target.mTvDelete = null;
    target.mXrvPro = null;
  }
}
