/*
 * Copies the views with ids lv and ll_tbr from the inflated layout into a CPolicyTbrFragment's
 * fields, failing with the quoted field name if an id is missing, and nulls both fields again on
 * unbind.
 */
package com.dallazo.baoxianwang.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.weight.ListViewHeight;

public class CPolicyTbrFragment$$ViewBinder<T extends CPolicyTbrFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
		target.lv = finder.castView(view, R.id.lv, "field 'lv'");
		view = finder.findRequiredView(source, R.id.ll_tbr, "field 'mLLTbr'");
		target.mLLTbr = finder.castView(view, R.id.ll_tbr, "field 'mLLTbr'");
	}

	@Override
	public void unbind(T target) {
		target.lv = null;
		target.mLLTbr = null;
	}
}
