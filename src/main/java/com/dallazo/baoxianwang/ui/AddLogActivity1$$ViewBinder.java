/*
 * Binds the fourteen required views of an AddLogActivity1 screen to that activity's fields, and
 * clears them again. bind() finds each view by resource ID in the given source and casts it to the
 * type of the field it is assigned to. unbind() resets the same fields to null. The activity's
 * @Bind annotations and this binder must list the same IDs and fields; a field added to one and
 * not the other is either never set or never cleared.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.dallazo.baoxianwang.weight.GridViewHeight;
import com.dallazo.baoxianwang.weight.ListViewHeight;
import com.dallazo.baoxianwang.weight.voice.AudioRecordButton;

/**
 * The type bound T lets the binder write the activity's package-private fields directly, which is
 * why those fields must not be private.
 */
public class AddLogActivity1$$ViewBinder<T extends AddLogActivity1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.ftv_top_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.ftv_top_right1, "field 'mTvRight1'");
    target.mTvRight1 = finder.castView(view, R.id.ftv_top_right1, "field 'mTvRight1'");
    view = finder.findRequiredView(source, R.id.lv_voice, "field 'mLvVoice'");
    target.mLvVoice = finder.castView(view, R.id.lv_voice, "field 'mLvVoice'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.ll_voice, "field 'mLlVoice'");
    target.mLlVoice = finder.castView(view, R.id.ll_voice, "field 'mLlVoice'");
    view = finder.findRequiredView(source, R.id.iea_iv_voiceLine, "field 'ieaIvVoiceLine'");
    target.ieaIvVoiceLine = finder.castView(view, R.id.iea_iv_voiceLine, "field 'ieaIvVoiceLine'");
    view = finder.findRequiredView(source, R.id.iea_ll_singer, "field 'ieaLlSinger'");
    target.ieaLlSinger = finder.castView(view, R.id.iea_ll_singer, "field 'ieaLlSinger'");
    view = finder.findRequiredView(source, R.id.iea_tv_voicetime1, "field 'ieaTvVoicetime1'");
    target.ieaTvVoicetime1 = finder.castView(view, R.id.iea_tv_voicetime1, "field 'ieaTvVoicetime1'");
    // The date TextView is bound to mTvTime, which the activity uses to show the creation time.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_date, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.arb_voice, "field 'mEmTvBtn'");
    target.mEmTvBtn = finder.castView(view, R.id.arb_voice, "field 'mEmTvBtn'");
    view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = finder.castView(view, R.id.gv, "field 'gv'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'mTvAdd'");
    target.mTvAdd = finder.castView(view, R.id.tv_add, "field 'mTvAdd'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvRight = null;
    target.mTvRight1 = null;
    target.mLvVoice = null;
    target.mEtContent = null;
    target.mLlVoice = null;
    target.ieaIvVoiceLine = null;
    target.ieaLlSinger = null;
    target.ieaTvVoicetime1 = null;
    target.mTvTime = null;
    target.mEmTvBtn = null;
    target.gv = null;
    target.mTvAdd = null;
  }
}
