/*
 * Wires each view in the CEditInforActivity1 layout to its field on the activity, and later clears
 * those fields. bind goes through the view ids in one fixed order: it finds each view with
 * findRequiredView, casts it with castView and assigns it to the target. unbind then sets every
 * one of the same fields to null. Any field added to the activity with a view id needs a matching
 * pair of lines in bind and a matching line in unbind.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.weight.CircleImageView;

/**
 * Generic over T, so the same binder serves CEditInforActivity1 and any subclass of it. It keeps
 * no state of its own; all results go into the target's fields.
 */
public class CEditInforActivity1$$ViewBinder<T extends CEditInforActivity1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Reused for every lookup; it only holds the found view between the find and the cast.
        View view;
        view = (View) finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
        target.mLlBack = (LinearLayout) finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
        view = (View) finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
        target.mTvRight = (TextView) finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
        view = (View) finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
        target.mEtName = (EditText) finder.castView(view, R.id.et_name, "field 'mEtName'");
        view = (View) finder.findRequiredView(source, R.id.et_tel, "field 'mEtTel'");
        target.mEtTel = (EditText) finder.castView(view, R.id.et_tel, "field 'mEtTel'");
        view = (View) finder.findRequiredView(source, R.id.et_num, "field 'mEtNum'");
        target.mEtNum = (EditText) finder.castView(view, R.id.et_num, "field 'mEtNum'");
        view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'mTvBirthday'");
        target.mTvBirthday = (TextView) finder.castView(view, R.id.tv_date, "field 'mTvBirthday'");
        // mLLHead is the tappable row and mIvHead the image inside it. Both must exist, because
        // the activity sets a click listener on one and loads images into the other.
        view = (View) finder.findRequiredView(source, R.id.ll_head, "field 'mLLHead'");
        target.mLLHead = (LinearLayout) finder.castView(view, R.id.ll_head, "field 'mLLHead'");
        view = (View) finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
        target.mIvHead = (CircleImageView) finder.castView(view, R.id.iv_head, "field 'mIvHead'");
        view = (View) finder.findRequiredView(source, R.id.ll_area, "field 'mLlArea'");
        target.mLlArea = (LinearLayout) finder.castView(view, R.id.ll_area, "field 'mLlArea'");
        view = (View) finder.findRequiredView(source, R.id.tv_area, "field 'mTvArea'");
        target.mTvArea = (TextView) finder.castView(view, R.id.tv_area, "field 'mTvArea'");
        view = (View) finder.findRequiredView(source, R.id.tv_area_detail, "field 'mTvAreaDetail'");
        target.mTvAreaDetail = (TextView) finder.castView(view, R.id.tv_area_detail, "field 'mTvAreaDetail'");
        view = (View) finder.findRequiredView(source, R.id.ll_area_detail, "field 'mLlAreaDetail'");
        target.mLlAreaDetail = (LinearLayout) finder.castView(view, R.id.ll_area_detail, "field 'mLlAreaDetail'");
        view = (View) finder.findRequiredView(source, R.id.et_emal, "field 'mEtEmail'");
        target.mEtEmail = (EditText) finder.castView(view, R.id.et_emal, "field 'mEtEmail'");
        view = (View) finder.findRequiredView(source, R.id.ll_date, "field 'mLlDate'");
        target.mLlDate = (LinearLayout) finder.castView(view, R.id.ll_date, "field 'mLlDate'");
        view = (View) finder.findRequiredView(source, R.id.ll_marr, "field 'mLLMarr'");
        target.mLLMarr = (LinearLayout) finder.castView(view, R.id.ll_marr, "field 'mLLMarr'");
        view = (View) finder.findRequiredView(source, R.id.tv_marr, "field 'mTvMarr'");
        target.mTvMarr = (TextView) finder.castView(view, R.id.tv_marr, "field 'mTvMarr'");
        view = (View) finder.findRequiredView(source, R.id.ll_sex, "field 'mLLSex'");
        target.mLLSex = (LinearLayout) finder.castView(view, R.id.ll_sex, "field 'mLLSex'");
        view = (View) finder.findRequiredView(source, R.id.tv_sex, "field 'mTvsex'");
        target.mTvsex = (TextView) finder.castView(view, R.id.tv_sex, "field 'mTvsex'");
        view = (View) finder.findRequiredView(source, R.id.ll_id_type, "field 'mLLIdType'");
        target.mLLIdType = (LinearLayout) finder.castView(view, R.id.ll_id_type, "field 'mLLIdType'");
        view = (View) finder.findRequiredView(source, R.id.et_tall, "field 'mEtTall'");
        target.mEtTall = (EditText) finder.castView(view, R.id.et_tall, "field 'mEtTall'");
        view = (View) finder.findRequiredView(source, R.id.et_weight, "field 'mEtWeight'");
        target.mEtWeight = (EditText) finder.castView(view, R.id.et_weight, "field 'mEtWeight'");
        view = (View) finder.findRequiredView(source, R.id.et_card_num, "field 'mEtCardNum'");
        target.mEtCardNum = (EditText) finder.castView(view, R.id.et_card_num, "field 'mEtCardNum'");
        view = (View) finder.findRequiredView(source, R.id.et_card_kaihu, "field 'mEtCardKaihu'");
        target.mEtCardKaihu = (EditText) finder.castView(view, R.id.et_card_kaihu, "field 'mEtCardKaihu'");
        view = (View) finder.findRequiredView(source, R.id.et_beizhu, "field 'mEtBeizhu'");
        target.mEtBeizhu = (EditText) finder.castView(view, R.id.et_beizhu, "field 'mEtBeizhu'");
        view = (View) finder.findRequiredView(source, R.id.tv_id_type, "field 'mTvIdtype'");
        target.mTvIdtype = (TextView) finder.castView(view, R.id.tv_id_type, "field 'mTvIdtype'");
        // The id starts with et_ but the field is a TextView, so the cast succeeds for an EditText
        // or any other TextView subclass placed under this id.
        view = (View) finder.findRequiredView(source, R.id.et_num_date, "field 'mtvNumDate'");
        target.mtvNumDate = (TextView) finder.castView(view, R.id.et_num_date, "field 'mtvNumDate'");
        // The CheckBox type must match the widget in the layout, because the activity attaches a
        // checked-change listener to this field.
        view = (View) finder.findRequiredView(source, R.id.cb_selecet, "field 'mCbBox'");
        target.mCbBox = (CheckBox) finder.castView(view, R.id.cb_selecet, "field 'mCbBox'");
    }

    @Override
    public void unbind(T target) {
        target.mTvTitle = null;//标题头
        target.mLlBack = null;//返回
        target.mTvRight = null;//保存
        target.mEtName = null; //姓名
        target.mEtTel = null; //手机
        target.mEtNum = null;//身份证号码
        target.mTvBirthday = null; //生日
        target.mLLHead = null;        //头像
        target.mIvHead = null;
        target.mLlArea = null;        //所在区域
        target.mTvArea = null;
        target.mTvAreaDetail = null; //详细地址
        target.mLlAreaDetail = null;
        target.mEtEmail = null;          //邮箱
        target.mLlDate = null;
        target.mLLMarr = null;          //婚否
        target.mTvMarr = null;
        target.mLLSex = null;             //性别
        target.mTvsex = null;
        target.mLLIdType = null;          //证件类型
        target.mEtTall = null;
        target.mEtWeight = null;
        target.mEtCardNum = null; //银行卡号
        target.mEtCardKaihu = null; //开户行
        target.mEtBeizhu = null; //备注信息
        target.mTvIdtype = null; //证件类型
        target.mtvNumDate = null; //有效期
        target.mCbBox = null; //有效期
    }
}
