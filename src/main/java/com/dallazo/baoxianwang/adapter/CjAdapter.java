/*
 * Renders the policy list of a 成绩 record, ChengjiBean.DataBean.PolicyListBean, into item_cj rows.
 * Each row shows the policy number, the policyholder, the underwriting date and a commission
 * figure. The three labelled lines use 暂无 for empty or null values, while the commission is passed
 * through DateUtil.getMoney1. The list comes from the constructor and is read on every getView.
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
import com.dallazo.baoxianwang.bean.ChengjiBean;
import com.dallazo.baoxianwang.utils.DateUtil;

import java.util.List;

/**
 * 成绩 policy list: policy number, policyholder, underwriting date and the commission earned.
 */
public class CjAdapter extends BaseAdapter {
    private Context mContext;
    private List<ChengjiBean.DataBean.PolicyListBean> mData;

    public CjAdapter(Context context, List<ChengjiBean.DataBean.PolicyListBean> data) {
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
        // The four TextViews are found once per inflated row and are then reused from the holder
        // in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cj, null);
            holder.tv_bdh = (TextView) convertView.findViewById(R.id.tv_bdh);
            holder.tv_tbr = (TextView) convertView.findViewById(R.id.tv_tbr);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChengjiBean.DataBean.PolicyListBean bean = mData.get(position);
        // The label always stays and only the value falls back; for example, an empty policy
        // number shows "保单号 : 暂无".
        holder.tv_bdh.setText("保单号 : " + (TextUtils.isEmpty(bean.getPolicy_num()) ? "暂无" : bean.getPolicy_num()));
        holder.tv_tbr.setText("投保人 : " + (TextUtils.isEmpty(bean.getApplicant()) ? "暂无" : bean.getApplicant()));
        holder.tv_date.setText("承保日期 : " + (TextUtils.isEmpty(bean.getUnderwrite_date()) ? "暂无" : bean.getUnderwrite_date()));
        // Concatenating a space turns the commission, whatever its type, into a string before
        // DateUtil.getMoney1 receives it. The result is shown as returned, with no label, unlike
        // the three lines above.
        holder.tv_money.setText(DateUtil.getMoney1(bean.getCommission() + " "));
        return convertView;
    }

    class ViewHolder {
        TextView tv_bdh, tv_tbr, tv_date, tv_money;
    }
}
