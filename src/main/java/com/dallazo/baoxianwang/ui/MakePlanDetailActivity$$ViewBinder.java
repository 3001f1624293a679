/*
 * Binds ten views of the plan-detail screen to the activity's fields and clears them again. bind
 * looks each view up by its layout id and fails with the quoted field name if the id is missing.
 * It then casts the view to the field's declared type. unbind sets the same ten fields back to
 * null, so the activity stops holding them.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class MakePlanDetailActivity$$ViewBinder<T extends com.dallazo.baoxianwang.ui.MakePlanDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines fills one field. The lookup throws if the layout lacks the id, so a
    // renamed or removed view fails here at bind time instead of showing up later as a null field.
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.ftv_top_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.ftv_top_right1, "field 'mTvRight1'");
    target.mTvRight1 = finder.castView(view, R.id.ftv_top_right1, "field 'mTvRight1'");
    view = finder.findRequiredView(source, R.id.id_indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.id_indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.vp_policy, "field 'mVpPolicy'");
    target.mVpPolicy = finder.castView(view, R.id.vp_policy, "field 'mVpPolicy'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
    target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'mTvTel'");
    target.mTvTel = finder.castView(view, R.id.tv_tel, "field 'mTvTel'");
    view = finder.findRequiredView(source, R.id.tv_card, "field 'mTvCard'");
    target.mTvCard = finder.castView(view, R.id.tv_card, "field 'mTvCard'");
  }

  @Override public void unbind(T target) {
    // Every field set in bind is cleared here, so a field added to one method needs a matching
    // line in the other.
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvRight = null;
    target.mTvRight1 = null;
    target.mIndicator = null;
    target.mVpPolicy = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvTel = null;
    target.mTvCard = null;
  }
}
