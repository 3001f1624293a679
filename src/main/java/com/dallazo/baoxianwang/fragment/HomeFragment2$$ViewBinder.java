/*
 * Binds HomeFragment2's view fields to the views of its inflated layout and clears them again.
 * bind looks up each required id in source, casts the view to the field's declared type and
 * assigns it straight to the fragment's field. unbind sets the same fields back to null. Both
 * methods list the same thirty fields, so a field added to the fragment needs a line in each.
 */
package com.dallazo.baoxianwang.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.weight.AutoSwitchView;
import com.dallazo.baoxianwang.weight.ListViewHeight;
import com.dallazo.baoxianwang.weight.NoticeView;

/**
 * The type parameter lets this binder serve HomeFragment2 or any subclass. It writes the fields
 * directly, which works only because they are not private and the binder is in their package.
 */
public class HomeFragment2$$ViewBinder<T extends HomeFragment2> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls handles one field. findRequiredView fails with an error quoting the given
   * field description when the id is missing from source. castView fails when the view is not of
   * the field's type. Either way, a layout change shows up here at bind time rather than as a null
   * later. The order of the pairs does not matter.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and nothing keeps the raw view once the field has been
    // assigned.
    View view;
    view = finder.findRequiredView(source, R.id.ll_rmtj, "field 'mLlRmtj'");
    target.mLlRmtj = finder.castView(view, R.id.ll_rmtj, "field 'mLlRmtj'");
    view = finder.findRequiredView(source, R.id.ll_xptj, "field 'mLlXptj'");
    target.mLlXptj = finder.castView(view, R.id.ll_xptj, "field 'mLlXptj'");
    view = finder.findRequiredView(source, R.id.ll_bdtg, "field 'mLLBdtg'");
    target.mLLBdtg = finder.castView(view, R.id.ll_bdtg, "field 'mLLBdtg'");
    view = finder.findRequiredView(source, R.id.ll_xzdb, "field 'mLLxzdb'");
    target.mLLxzdb = finder.castView(view, R.id.ll_xzdb, "field 'mLLxzdb'");
    view = finder.findRequiredView(source, R.id.ll_zygj, "field 'mLlzygj'");
    target.mLlzygj = finder.castView(view, R.id.ll_zygj, "field 'mLlzygj'");
    view = finder.findRequiredView(source, R.id.lv_pro, "field 'mLvPro'");
    target.mLvPro = finder.castView(view, R.id.lv_pro, "field 'mLvPro'");
    view = finder.findRequiredView(source, R.id.loopswitch, "field 'loopswitch'");
    target.loopswitch = finder.castView(view, R.id.loopswitch, "field 'loopswitch'");
    view = finder.findRequiredView(source, R.id.tv_title2, "field 'mTvTitle2'");
    target.mTvTitle2 = finder.castView(view, R.id.tv_title2, "field 'mTvTitle2'");
    view = finder.findRequiredView(source, R.id.tv_title3, "field 'mTvTitle3'");
    target.mTvTitle3 = finder.castView(view, R.id.tv_title3, "field 'mTvTitle3'");
    view = finder.findRequiredView(source, R.id.tv_title4, "field 'mTvTitle4'");
    target.mTvTitle4 = finder.castView(view, R.id.tv_title4, "field 'mTvTitle4'");
    view = finder.findRequiredView(source, R.id.tv_title1, "field 'mTvTitle1'");
    target.mTvTitle1 = finder.castView(view, R.id.tv_title1, "field 'mTvTitle1'");
    view = finder.findRequiredView(source, R.id.tv_solgan2, "field 'mTvSolgan2'");
    target.mTvSolgan2 = finder.castView(view, R.id.tv_solgan2, "field 'mTvSolgan2'");
    view = finder.findRequiredView(source, R.id.tv_solgan3, "field 'mTvSolgan3'");
    target.mTvSolgan3 = finder.castView(view, R.id.tv_solgan3, "field 'mTvSolgan3'");
    view = finder.findRequiredView(source, R.id.tv_solgan4, "field 'mTvSolgan4'");
    target.mTvSolgan4 = finder.castView(view, R.id.tv_solgan4, "field 'mTvSolgan4'");
    view = finder.findRequiredView(source, R.id.tv_solgan1, "field 'mTvSolgan1'");
    target.mTvSolgan1 = finder.castView(view, R.id.tv_solgan1, "field 'mTvSolgan1'");
    view = finder.findRequiredView(source, R.id.rl_1, "field 'mRl1'");
    target.mRl1 = finder.castView(view, R.id.rl_1, "field 'mRl1'");
    view = finder.findRequiredView(source, R.id.rl_2, "field 'mRl2'");
    target.mRl2 = finder.castView(view, R.id.rl_2, "field 'mRl2'");
    view = finder.findRequiredView(source, R.id.rl_3, "field 'mRl3'");
    target.mRl3 = finder.castView(view, R.id.rl_3, "field 'mRl3'");
    view = finder.findRequiredView(source, R.id.rl_4, "field 'mRl4'");
    target.mRl4 = finder.castView(view, R.id.rl_4, "field 'mRl4'");
    view = finder.findRequiredView(source, R.id.tv_solgan_small2, "field 'mTvSmall2'");
    target.mTvSmall2 = finder.castView(view, R.id.tv_solgan_small2, "field 'mTvSmall2'");
    view = finder.findRequiredView(source, R.id.tv_solgan_small3, "field 'mTvSmall3'");
    target.mTvSmall3 = finder.castView(view, R.id.tv_solgan_small3, "field 'mTvSmall3'");
    view = finder.findRequiredView(source, R.id.tv_solgan_small1, "field 'mTvSmall1'");
    target.mTvSmall1 = finder.castView(view, R.id.tv_solgan_small1, "field 'mTvSmall1'");
    view = finder.findRequiredView(source, R.id.tv_solgan_small4, "field 'mTvSmall4'");
    target.mTvSmall4 = finder.castView(view, R.id.tv_solgan_small4, "field 'mTvSmall4'");
    view = finder.findRequiredView(source, R.id.ll_news_more, "field 'mLlNewMore'");
    target.mLlNewMore = finder.castView(view, R.id.ll_news_more, "field 'mLlNewMore'");
    // tv_notices and tv_notice are separate views. The first is the NoticeView; the second is the
    // plain TextView that the fragment's rotation Handler writes headlines into.
    view = finder.findRequiredView(source, R.id.tv_notices, "field 'mNoticeView'");
    target.mNoticeView = finder.castView(view, R.id.tv_notices, "field 'mNoticeView'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'mNoticeTextView'");
    target.mNoticeTextView = finder.castView(view, R.id.tv_notice, "field 'mNoticeTextView'");
    view = finder.findRequiredView(source, R.id.ll_m, "field 'mLLm'");
    target.mLLm = finder.castView(view, R.id.ll_m, "field 'mLLm'");
    view = finder.findRequiredView(source, R.id.ll_3, "field 'mLl3'");
    target.mLl3 = finder.castView(view, R.id.ll_3, "field 'mLl3'");
    view = finder.findRequiredView(source, R.id.ll_2, "field 'mLl2'");
    target.mLl2 = finder.castView(view, R.id.ll_2, "field 'mLl2'");
    view = finder.findRequiredView(source, R.id.ll_1, "field 'mLl1'");
    target.mLl1 = finder.castView(view, R.id.ll_1, "field 'mLl1'");
  }

  /**
   * This only drops the references. Click listeners already set on these views stay attached, and
   * any fragment code that reads these fields afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.mLlRmtj = null;
    target.mLlXptj = null;
    target.mLLBdtg = null;
    target.mLLxzdb = null;
    target.mLlzygj = null;
    target.mLvPro = null;
    target.loopswitch = null;
    target.mTvTitle2 = null;
    target.mTvTitle3 = null;
    target.mTvTitle4 = null;
    target.mTvTitle1 = null;
    target.mTvSolgan2 = null;
    target.mTvSolgan3 = null;
    target.mTvSolgan4 = null;
    target.mTvSolgan1 = null;
    target.mRl1 = null;
    target.mRl2 = null;
    target.mRl3 = null;
    target.mRl4 = null;
    target.mTvSmall2 = null;
    target.mTvSmall3 = null;
    target.mTvSmall1 = null;
    target.mTvSmall4 = null;
    target.mLlNewMore = null;
    target.mNoticeView = null;
    target.mNoticeTextView = null;
    target.mLLm = null;
    target.mLl3 = null;
    target.mLl2 = null;
    target.mLl1 = null;
  }
}
