/*
 * Attaches LjypActivity's title, back bar and list to their layout views by id when bound, and
 * sets those three fields back to null when unbound.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class LjypActivity$$ViewBinder<T extends LjypActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookup; the quoted field description appears in the failure if the id is not in the
    // layout.
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.xrv_pro, "field 'mXrv'");
    target.mXrv = finder.castView(view, R.id.xrv_pro, "field 'mXrv'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mXrv = null;
  }
}
