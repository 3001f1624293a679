/*
 * ButterKnife binder that fills LibComFragment's three view fields from the inflated layout in
 * bind and sets them back to null in unbind.
 */
package com.dallazo.baoxianwang.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.weight.flowtag.FlowTagLayout;

public class LibComFragment$$ViewBinder<T extends LibComFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if an id is missing from source, and castView checks the view's type,
   * so a layout lacking ft_com, tv_clear or tv_sure stops binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ft_com, "field 'mTflTag'");
    target.mTflTag = (FlowTagLayout) finder.castView(view, R.id.ft_com, "field 'mTflTag'");
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tv_clear'");
    target.tv_clear = (TextView) finder.castView(view, R.id.tv_clear, "field 'tv_clear'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure'");
    target.tv_sure = (TextView) finder.castView(view, R.id.tv_sure, "field 'tv_sure'");
  }

  @Override public void unbind(T target) {
    target.mTflTag = null;
    target.tv_clear = null;
    target.tv_sure = null;
  }
}
