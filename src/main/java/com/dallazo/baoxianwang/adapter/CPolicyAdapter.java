/*
 * Renders CPolicyBean.DataBean policies into item_c_policy rows of five lines: product name,
 * policy number, policyholder, effective date and premium. Each line except the name carries a
 * fixed Chinese label, and an empty or null value is swapped for a placeholder instead of leaving
 * the line blank. Row views are recycled through a ViewHolder in the tag. The list is the
 * constructor's list, held by reference.
 */
package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.CPolicyBean;

import java.util.List;

/**
 * A client's policies (customer_policy): product, policy number, policyholder, effective date and
 * premium.
 */
public class CPolicyAdapter extends BaseAdapter {
    private Context mContext;
    private List<CPolicyBean.DataBean> mData;

    public CPolicyAdapter(Context context, List<CPolicyBean.DataBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // All five TextViews are looked up once per inflated row; recycled rows take them from the
        // tag, which keeps scrolling long policy lists cheap.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_c_policy, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_bdh = (TextView) convertView.findViewById(R.id.tv_bdh);
            holder.tv_tbr = (TextView) convertView.findViewById(R.id.tv_tbr);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_baofei = (TextView) convertView.findViewById(R.id.tv_baofei);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CPolicyBean.DataBean bean = mData.get(position);
        // The name line has no label, so its fallback is the bare 暂无, while the labelled lines
        // below keep their label and put the placeholder after it.
        holder.tv_title.setText(TextUtils.isEmpty(bean.getName()) ? "暂无" : bean.getName());
        holder.tv_bdh.setText("保单号 : " + (TextUtils.isEmpty(bean.getPolicy_num()) ? "暂无" : bean.getPolicy_num()));
        holder.tv_tbr.setText("投保人 : " + (TextUtils.isEmpty(bean.getApplicant_name()) ? "暂无" : bean.getApplicant_name()));
        holder.tv_date.setText("生效日期 : " + (TextUtils.isEmpty(bean.getEffect_date()) ? "暂无" : bean.getEffect_date()));
        // The premium falls back to 0.00 rather than 暂无, so the line still reads as an amount. An
        // empty premium shows "保费 : 0.00元", while "1200" shows "保费 : 1200元", passed through
        // without reformatting.
        holder.tv_baofei.setText("保费 : " + (TextUtils.isEmpty(bean.getPremium()) ? "0.00" : bean.getPremium()) + "元");
        return convertView;
    }

    class ViewHolder {
        TextView tv_title, tv_bdh, tv_tbr, tv_date, tv_baofei;
    }
}
