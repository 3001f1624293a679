/*
 * Connects each annotated view field of a HospitalListActivity to its view in the inflated layout,
 * and later disconnects them. bind looks up every id through the ButterKnife finder and casts the
 * result to the field's declared type. findRequiredView fails at once if an id is absent from the
 * layout. unbind sets the same eighteen fields back to null, so the activity keeps no view
 * references after it. The description string passed with each lookup names the target field for
 * error messages.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * The type parameter lets one binder serve HospitalListActivity and any subclass. It assigns the
 * package-private fields directly, so it must stay in the same package as the activity.
 */
public class HospitalListActivity$$ViewBinder<T extends HospitalListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that ids are resolved against. The single local view is reused for each
   * lookup, and each pair of lines finds and then casts one field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'top_ll_back'");
    target.top_ll_back = finder.castView(view, R.id.top_ll_back, "field 'top_ll_back'");
    view = finder.findRequiredView(source, R.id.select_rel, "field 'select_rel'");
    target.select_rel = finder.castView(view, R.id.select_rel, "field 'select_rel'");
    view = finder.findRequiredView(source, R.id.select_tv, "field 'select_tv'");
    target.select_tv = finder.castView(view, R.id.select_tv, "field 'select_tv'");
    view = finder.findRequiredView(source, R.id.select_icon, "field 'select_icon'");
    target.select_icon = finder.castView(view, R.id.select_icon, "field 'select_icon'");
    view = finder.findRequiredView(source, R.id.area_rel, "field 'area_rel'");
    target.area_rel = finder.castView(view, R.id.area_rel, "field 'area_rel'");
    view = finder.findRequiredView(source, R.id.zone_tv, "field 'zone_tv'");
    target.zone_tv = finder.castView(view, R.id.zone_tv, "field 'zone_tv'");
    view = finder.findRequiredView(source, R.id.zone_icon, "field 'zone_icon'");
    target.zone_icon = finder.castView(view, R.id.zone_icon, "field 'zone_icon'");
    // The layout id org_list differs from the field name, so the message names xRecyclerView,
    // which is the field that failed to bind.
    view = finder.findRequiredView(source, R.id.org_list, "field 'xRecyclerView'");
    target.xRecyclerView = finder.castView(view, R.id.org_list, "field 'xRecyclerView'");
    view = finder.findRequiredView(source, R.id.mapIcon, "field 'mapIcon'");
    target.mapIcon = finder.castView(view, R.id.mapIcon, "field 'mapIcon'");
    view = finder.findRequiredView(source, R.id.rl_company, "field 'mRlCompany'");
    target.mRlCompany = finder.castView(view, R.id.rl_company, "field 'mRlCompany'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany'");
    target.mTvCompany = finder.castView(view, R.id.tv_company, "field 'mTvCompany'");
    view = finder.findRequiredView(source, R.id.tv_icon, "field 'mTvIcon'");
    target.mTvIcon = finder.castView(view, R.id.tv_icon, "field 'mTvIcon'");
    view = finder.findRequiredView(source, R.id.voice, "field 'voice'");
    target.voice = finder.castView(view, R.id.voice, "field 'voice'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.iv_top_right, "field 'iv_top_right'");
    target.iv_top_right = finder.castView(view, R.id.iv_top_right, "field 'iv_top_right'");
    // The id ll_empty_view is bound to the field empty, the placeholder that responseData shows
    // when a first page comes back with no rows.
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'empty'");
    target.empty = finder.castView(view, R.id.ll_empty_view, "field 'empty'");
    view = finder.findRequiredView(source, R.id.discover_select, "field 'mLlDiscover'");
    target.mLlDiscover = finder.castView(view, R.id.discover_select, "field 'mLlDiscover'");
    view = finder.findRequiredView(source, R.id.clear, "field 'mTvClear'");
    target.mTvClear = finder.castView(view, R.id.clear, "field 'mTvClear'");
  }

  /**
   * This must clear exactly the fields that bind sets. A field added to bind but not here would
   * keep its view alive after unbinding.
   */
  @Override public void unbind(T target) {
    target.top_ll_back = null;
    target.select_rel = null;
    target.select_tv = null;
    target.select_icon = null;
    target.area_rel = null;
    target.zone_tv = null;
    target.zone_icon = null;
    target.xRecyclerView = null;
    target.mapIcon = null;
    target.mRlCompany = null;
    target.mTvCompany = null;
    target.mTvIcon = null;
    target.voice = null;
    target.et_content = null;
    target.iv_top_right = null;
    target.empty = null;
    target.mLlDiscover = null;
    target.mTvClear = null;
  }
}
