/*
 * Lists a policy's named beneficiaries. getView inflates item_order_detail_syr for new rows,
 * caches five text fields in a ViewHolder held in the view's tag, and fills them from the
 * beneficiary at that position. Every field falls back to 暂无 when null or empty, and none is
 * reformatted, so order and share appear exactly as the server's strings.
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
import com.dallazo.baoxianwang.bean.OrderSyrBean;

import java.util.List;

/**
 * 受益人 of a policy with 指定受益: each beneficiary's name, relation, ID number, order and share.
 */
public class OrderDetailSyrAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Beneficiaries in display order, kept by reference; a null list yields zero rows.
     */
    private List<OrderSyrBean.DataBean.ListBean> mData;

    public OrderDetailSyrAdapter(Context context, List<OrderSyrBean.DataBean.ListBean> data) {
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
        // Position doubles as id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflate and look up views only for a new row; a recycled row gives back its holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_detail_syr, parent, false);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_relation = (TextView) convertView.findViewById(R.id.tv_relation);
            holder.tv_id_number = (TextView) convertView.findViewById(R.id.tv_id_number);
            holder.tv_sort = (TextView) convertView.findViewById(R.id.tv_sort);
            holder.tv_ratio = (TextView) convertView.findViewById(R.id.tv_ratio);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each of the five fields is overwritten below, which keeps recycled rows free of the
        // previous beneficiary's values.
        OrderSyrBean.DataBean.ListBean bean = mData.get(position);
        holder.tv_name.setText(TextUtils.isEmpty(bean.getName()) ? "暂无" : bean.getName());
        holder.tv_relation.setText(TextUtils.isEmpty(bean.getRelation()) ? "暂无" : bean.getRelation());
        holder.tv_id_number.setText(TextUtils.isEmpty(bean.getId_number()) ? "暂无" : bean.getId_number());
        holder.tv_sort.setText(TextUtils.isEmpty(bean.getBenefit_sort()) ? "暂无" : bean.getBenefit_sort());
        holder.tv_ratio.setText(TextUtils.isEmpty(bean.getBenefit_ratio()) ? "暂无" : bean.getBenefit_ratio());
        return convertView;
    }

    class ViewHolder {
        TextView tv_name, tv_relation, tv_id_number, tv_sort, tv_ratio;
    }
}
