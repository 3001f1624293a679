/*
 * Binds the eight TextView fields of OrderInforFragment to their layout ids and clears them again.
 * bind looks up each id with findRequiredView, which fails with the quoted field name in its
 * message if the view is missing, and then casts the view to TextView. unbind nulls the same eight
 * fields, so the fragment keeps no view references after teardown.
 */
package com.dallazo.baoxianwang.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class OrderInforFragment$$ViewBinder<T extends OrderInforFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for each lookup before the cast.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_company, "field 'mTvCom'");
    target.mTvCom = (TextView) finder.castView(view, R.id.tv_company, "field 'mTvCom'");
    view = (View) finder.findRequiredView(source, R.id.tv_bdzt, "field 'tv_bdzt'");
    target.tv_bdzt = (TextView) finder.castView(view, R.id.tv_bdzt, "field 'tv_bdzt'");
    view = (View) finder.findRequiredView(source, R.id.tv_bxjh, "field 'tv_bxjh'");
    target.tv_bxjh = (TextView) finder.castView(view, R.id.tv_bxjh, "field 'tv_bxjh'");
    view = (View) finder.findRequiredView(source, R.id.tv_bdhm, "field 'tv_bdhm'");
    target.tv_bdhm = (TextView) finder.castView(view, R.id.tv_bdhm, "field 'tv_bdhm'");
    view = (View) finder.findRequiredView(source, R.id.tv_jfqj, "field 'tv_jfqj'");
    target.tv_jfqj = (TextView) finder.castView(view, R.id.tv_jfqj, "field 'tv_jfqj'");
    view = (View) finder.findRequiredView(source, R.id.tv_jffs, "field 'tv_jffs'");
    target.tv_jffs = (TextView) finder.castView(view, R.id.tv_jffs, "field 'tv_jffs'");
    view = (View) finder.findRequiredView(source, R.id.tv_jbbf, "field 'tv_jbbf'");
    target.tv_jbbf = (TextView) finder.castView(view, R.id.tv_jbbf, "field 'tv_jbbf'");
    view = (View) finder.findRequiredView(source, R.id.tv_sxrq, "field 'tv_sxrq'");
    target.tv_sxrq = (TextView) finder.castView(view, R.id.tv_sxrq, "field 'tv_sxrq'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set.
    target.mTvCom = null;
    target.tv_bdzt = null;
    target.tv_bxjh = null;
    target.tv_bdhm = null;
    target.tv_jfqj = null;
    target.tv_jffs = null;
    target.tv_jbbf = null;
    target.tv_sxrq = null;
  }
}
