/*
 * Binds YoupeiFragment's title text and three entry rows to the views with matching ids, then
 * clears those references again on unbind.
 */
package com.dallazo.baoxianwang.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

/**
 * butterknife
 */
public class YoupeiFragment$$ViewBinder<T extends com.dallazo.baoxianwang.fragment.YoupeiFragment> implements
		ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field description if the id is absent, so every
		// one of these ids must exist in the bound layout.
		view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mtvTitle'");
		target.mtvTitle = finder.castView(view, R.id.top_tv_title,
				"field 'mtvTitle'");
		view = finder.findRequiredView(source, R.id.ll_lpzs, "field 'mLlLpzs'");
		target.mLlLpzs = finder.castView(view, R.id.ll_lpzs, "field 'mLlLpzs'");
		view = finder.findRequiredView(source, R.id.ll_sqlp, "field 'mLlSqlp'");
		target.mLlSqlp = finder.castView(view, R.id.ll_sqlp, "field 'mLlSqlp'");
		view = finder.findRequiredView(source, R.id.ll_ljyp, "field 'mLlLjyp'");
		target.mLlLjyp = finder.castView(view, R.id.ll_ljyp, "field 'mLlLjyp'");
	}

	@Override
	public void unbind(T target) {
		// Nulling the fields drops the fragment's references to the old views.
		target.mtvTitle = null;
		target.mLlLpzs = null;
		target.mLlSqlp = null;
		target.mLlLjyp = null;
	}

}
