package com.dallazo.baoxianwang.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.ClientBean1;

/**
 * The profile (资料) tab of ClientDetailActivity1: the record of the client id given to the
 * constructor, from customer_info, one labelled row per field. It reloads on every resume, so an
 * edit made in CEditInforActivity1 shows on return.
 */
public class CZiliaoFragment extends CClientTabFragment {

    private LinearLayout mLlZiliao;

    public CZiliaoFragment() {

    }

    @SuppressLint("ValidFragment")
    public CZiliaoFragment(String pid) {
        super(pid);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_c_ziliao;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mLlZiliao = (LinearLayout) view.findViewById(R.id.ll_ziliao);
    }

    @Override
    protected void showClient(ClientBean1.DataBean c) {
        mLlZiliao.removeAllViews();
        addRow("姓名", c.getName());
        // "1" is 男, any other set value 女, as CEditInforActivity1 reads it.
        addRow("性别", TextUtils.isEmpty(c.getSex()) ? "" : "1".equals(c.getSex()) ? "男" : "女");
        addRow("年龄", c.getAge());
        addRow("出生日期", c.getBirthday());
        addRow("手机号码", c.getMobile());
        addRow("电子邮箱", c.getEmail());
        addRow("所在地区", c.getArea_info());
        addRow("详细地址", c.getAddress());
        addRow("证件类型", c.getId_type());
        addRow("证件号码", c.getId_number());
        addRow("证件有效期", "1".equals(c.getId_effect_long()) ? "长期" : c.getId_effect_date());
        addRow("婚姻状况", c.getMarital());
        addRow("身高", c.getHeight());
        addRow("体重", c.getWeight());
        addRow("银行账号", c.getBank_account());
        addRow("开户银行", c.getOpen_bank());
        addRow("备注", c.getRemark());
    }

    private void addRow(String label, String value) {
        TextView row = new TextView(mContext);
        row.setPadding(0, 14, 0, 14);
        row.setTextColor(mContext.getResources().getColor(R.color.text_color));
        row.setText(label + "：" + (TextUtils.isEmpty(value) ? "暂无" : value));
        mLlZiliao.addView(row);
    }
}
