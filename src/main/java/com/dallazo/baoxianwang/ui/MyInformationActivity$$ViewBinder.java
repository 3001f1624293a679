/*
 * Binds the views of a MyInformationActivity to its fields through ButterKnife: bind looks up each
 * of seventeen view ids in the source and casts the view into the matching target field, and
 * unbind sets the same seventeen fields back to null. Each lookup and cast is given a short field
 * description, which ButterKnife uses in the exception it throws when a required id is not found.
 * A layout without one of these ids therefore fails during binding instead of leaving a field
 * null.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

/**
 * T is bounded by MyInformationActivity so this class can write the activity's package-private
 * fields directly, which is why those fields cannot be private.
 */
public class MyInformationActivity$$ViewBinder<T extends com.dallazo.baoxianwang.ui.MyInformationActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * The single view local is reused for every pair of calls: findRequiredView finds the id in
   * source, then castView converts the view to the declared type of the field it is assigned to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.ll_head, "field 'mLlHead'");
    target.mLlHead = finder.castView(view, R.id.ll_head, "field 'mLlHead'");
    view = finder.findRequiredView(source, R.id.iv_head_small, "field 'mIvHead'");
    target.mIvHead = finder.castView(view, R.id.iv_head_small, "field 'mIvHead'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'mLlSex'");
    target.mLlSex = finder.castView(view, R.id.ll_sex, "field 'mLlSex'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'mEtTel'");
    target.mEtTel = finder.castView(view, R.id.et_tel, "field 'mEtTel'");
    view = finder.findRequiredView(source, R.id.et_num, "field 'mEtNum'");
    target.mEtNum = finder.castView(view, R.id.et_num, "field 'mEtNum'");
    view = finder.findRequiredView(source, R.id.ll_area, "field 'mLlArea'");
    target.mLlArea = finder.castView(view, R.id.ll_area, "field 'mLlArea'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'mEtAddress'");
    target.mEtAddress = finder.castView(view, R.id.et_address, "field 'mEtAddress'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'mTvArea'");
    target.mTvArea = finder.castView(view, R.id.tv_area, "field 'mTvArea'");
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
    // Several et_ ids feed TextView fields, such as et_sex into mEtSex here and et_com into mTvCom
    // below, so the cast target follows the field type, not the id prefix.
    view = finder.findRequiredView(source, R.id.et_sex, "field 'mEtSex'");
    target.mEtSex = finder.castView(view, R.id.et_sex, "field 'mEtSex'");
    view = finder.findRequiredView(source, R.id.et_com, "field 'mTvCom'");
    target.mTvCom = finder.castView(view, R.id.et_com, "field 'mTvCom'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave'");
    target.mTvSave = finder.castView(view, R.id.tv_save, "field 'mTvSave'");
  }

  /**
   * Clears every field that bind assigns, so the target holds no view references afterwards; a
   * field added to bind must also be added here to be released.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlHead = null;
    target.mIvHead = null;
    target.mLlBack = null;
    target.mLlSex = null;
    target.mEtName = null;
    target.mEtTel = null;
    target.mEtNum = null;
    target.mLlArea = null;
    target.mEtAddress = null;
    target.mTvArea = null;
    target.mTvRight = null;
    target.mEtSex = null;
    target.mTvCom = null;
    target.mEtContent = null;
    target.mTvNum = null;
    target.mTvSave = null;
  }
}
