/*
 * Turns the order search's result list into rows. getView inflates item_order for new rows, caches
 * its four text fields in a ViewHolder stored as the view's tag, and rebinds them to the policy at
 * the given position. Each field falls back to 暂无 when the server value is null or empty.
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
import com.dallazo.baoxianwang.bean.OrderBean;

import java.util.List;

/**
 * 查询结果: the policies found by the order search, with product, policy number, applicant and
 * effective date. The list screen handles taps.
 */
public class OrderAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Policies in display order, held by reference from the caller; a null list gives zero rows.
     */
    private List<OrderBean.DataBean> mData;

    public OrderAdapter(Context context, List<OrderBean.DataBean> data) {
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
        // Ids are just positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row needs inflating and its views looked up; a recycled row carries its
        // holder in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order, parent, false);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_policy_num = (TextView) convertView.findViewById(R.id.tv_policy_num);
            holder.tv_applicant = (TextView) convertView.findViewById(R.id.tv_applicant);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderBean.DataBean bean = mData.get(position);
        // Every field is rewritten on each bind, so a recycled row never keeps the previous
        // policy's text; TextUtils.isEmpty is true for both null and empty strings.
        holder.tv_name.setText(TextUtils.isEmpty(bean.getName()) ? "暂无" : bean.getName());
        holder.tv_policy_num.setText(TextUtils.isEmpty(bean.getPolicy_num()) ? "暂无" : bean.getPolicy_num());
        holder.tv_applicant.setText(TextUtils.isEmpty(bean.getApplicant_name()) ? "暂无" : bean.getApplicant_name());
        holder.tv_date.setText(TextUtils.isEmpty(bean.getEffect_date()) ? "暂无" : bean.getEffect_date());
        return convertView;
    }

    class ViewHolder {
        TextView tv_name, tv_policy_num, tv_applicant, tv_date;
    }
}
