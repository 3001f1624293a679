/*
 * Binds HomeFragment3's mNoticeTextView to the tv_notice view found in the given source, which the
 * finder requires to exist, and clears that field again on unbind.
 */
package com.dallazo.baoxianwang.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class HomeFragment3$$ViewBinder<T extends HomeFragment3> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'mNoticeTextView'");
    target.mNoticeTextView = finder.castView(view, R.id.tv_notice, "field 'mNoticeTextView'");
  }

  @Override public void unbind(T target) {
    target.mNoticeTextView = null;
  }
}
