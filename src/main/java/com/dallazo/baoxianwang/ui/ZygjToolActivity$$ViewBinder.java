/*
 * Fills the title, back row and six tool rows of a ZygjToolActivity from a layout, and clears them
 * on unbind. Each view is looked up by id in source and cast to its field type. A missing required
 * view makes the finder fail with the quoted field description, so the layout must hold all eight
 * ids.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class ZygjToolActivity$$ViewBinder<T extends ZygjToolActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.ll_ddyy, "field 'mLlDdyy'");
    target.mLlDdyy = finder.castView(view, R.id.ll_ddyy, "field 'mLlDdyy'");
    view = finder.findRequiredView(source, R.id.ll_fzjg, "field 'mLlFzjg'");
    target.mLlFzjg = finder.castView(view, R.id.ll_fzjg, "field 'mLlFzjg'");
    view = finder.findRequiredView(source, R.id.ll_tbgz, "field 'mLlTbgz'");
    target.mLlTbgz = finder.castView(view, R.id.ll_tbgz, "field 'mLlTbgz'");
    // The fields mLLHkyh and mLLBqgz use a double capital L, matching the activity's declarations
    // exactly.
    view = finder.findRequiredView(source, R.id.ll_hkyh, "field 'mLLHkyh'");
    target.mLLHkyh = finder.castView(view, R.id.ll_hkyh, "field 'mLLHkyh'");
    view = finder.findRequiredView(source, R.id.ll_bqgz, "field 'mLLBqgz'");
    target.mLLBqgz = finder.castView(view, R.id.ll_bqgz, "field 'mLLBqgz'");
    view = finder.findRequiredView(source, R.id.ll_child, "field 'mLlChild'");
    target.mLlChild = finder.castView(view, R.id.ll_child, "field 'mLlChild'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mLlDdyy = null;
    target.mLlFzjg = null;
    target.mLlTbgz = null;
    target.mLLHkyh = null;
    target.mLLBqgz = null;
    target.mLlChild = null;
  }
}
