/*
 * Connects ProductDetailActivity's view fields to the views of an inflated layout and releases
 * them again. bind looks up each of the seventeen ids in source through the Finder, casts the view
 * it finds to the field's declared type and stores it on the target. unbind sets those same
 * seventeen fields back to null. The assignments write the fields directly, so the activity's
 * fields must keep exactly the names and types used here.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.weight.ExpandableListViewHeight;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.dallazo.baoxianwang.weight.GridViewHeight;
import com.dallazo.baoxianwang.weight.ListViewHeight;

/**
 * T is bounded to ProductDetailActivity so the binder can write its fields directly. This works
 * because both classes share a package and the fields carry no access modifier.
 */
public class ProductDetailActivity$$ViewBinder<T extends com.dallazo.baoxianwang.ui.ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout lacking any of these ids makes binding
   * fail with an error naming the field from the description string. castView fails the same way
   * when a view is not of the field's type. The local view is reused for each lookup-and-cast
   * pair.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = (View) finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTopRight'");
    target.mTopRight = (FontTextView) finder.castView(view, R.id.ftv_top_right, "field 'mTopRight'");
    view = (View) finder.findRequiredView(source, R.id.ftv_top_right1, "field 'mTvRight1'");
    target.mTvRight1 = (FontTextView) finder.castView(view, R.id.ftv_top_right1, "field 'mTvRight1'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = (View) finder.findRequiredView(source, R.id.num, "field 'mTvnum'");
    target.mTvnum = (TextView) finder.castView(view, R.id.num, "field 'mTvnum'");
    view = (View) finder.findRequiredView(source, R.id.iv_icon, "field 'mIvICon'");
    target.mIvICon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'mIvICon'");
    view = (View) finder.findRequiredView(source, R.id.gv_desc, "field 'mGvDesc'");
    target.mGvDesc = (GridViewHeight) finder.castView(view, R.id.gv_desc, "field 'mGvDesc'");
    view = (View) finder.findRequiredView(source, R.id.lv_special, "field 'mLvSpecial'");
    target.mLvSpecial = (ListViewHeight) finder.castView(view, R.id.lv_special, "field 'mLvSpecial'");
    view = (View) finder.findRequiredView(source, R.id.lv_duty, "field 'mLvDuty'");
    target.mLvDuty = (ExpandableListViewHeight) finder.castView(view, R.id.lv_duty, "field 'mLvDuty'");
    view = (View) finder.findRequiredView(source, R.id.lv_clause, "field 'mLvClause'");
    target.mLvClause = (ListViewHeight) finder.castView(view, R.id.lv_clause, "field 'mLvClause'");
    view = (View) finder.findRequiredView(source, R.id.lv_add, "field 'mLvAdd'");
    target.mLvAdd = (ListViewHeight) finder.castView(view, R.id.lv_add, "field 'mLvAdd'");
    view = (View) finder.findRequiredView(source, R.id.tv_plan, "field 'mTvPlan'");
    target.mTvPlan = (TextView) finder.castView(view, R.id.tv_plan, "field 'mTvPlan'");
    view = (View) finder.findRequiredView(source, R.id.tv_toubao, "field 'mTvToubao'");
    target.mTvToubao = (TextView) finder.castView(view, R.id.tv_toubao, "field 'mTvToubao'");
    view = (View) finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    view = (View) finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = (ScrollView) finder.castView(view, R.id.scroll, "field 'scroll'");
    view = (View) finder.findRequiredView(source, R.id.ll_show, "field 'mLLShow'");
    target.mLLShow = (LinearLayout) finder.castView(view, R.id.ll_show, "field 'mLLShow'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order, so the target holds no view
   * references afterwards. The views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTopRight = null;
    target.mTvRight1 = null;
    target.mTvName = null;
    target.mTvnum = null;
    target.mIvICon = null;
    target.mGvDesc = null;
    target.mLvSpecial = null;
    target.mLvDuty = null;
    target.mLvClause = null;
    target.mLvAdd = null;
    target.mTvPlan = null;
    target.mTvToubao = null;
    target.mLlBottom = null;
    target.scroll = null;
    target.mLLShow = null;
  }
}
