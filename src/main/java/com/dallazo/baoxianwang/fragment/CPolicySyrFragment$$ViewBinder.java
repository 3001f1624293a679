/*
 * Copies the views with ids ll_zd, lv and tv_type from the inflated layout into a
 * CPolicySyrFragment's fields, each cast to the field's declared type; findRequiredView fails with
 * the quoted field name if an id is absent.
 */
package com.dallazo.baoxianwang.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.weight.ListViewHeight;

public class CPolicySyrFragment$$ViewBinder<T extends CPolicySyrFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.ll_zd, "field 'mLlZd'");
		target.mLlZd = finder.castView(view, R.id.ll_zd, "field 'mLlZd'");
		view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
		target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
		view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
		target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
	}

	@Override
	public void unbind(T target) {
		// unbind nulls all three fields so the fragment keeps no reference to the unbound views.
		target.mLlZd = null;
		target.mLv = null;
		target.mTvType = null;
	}
}
