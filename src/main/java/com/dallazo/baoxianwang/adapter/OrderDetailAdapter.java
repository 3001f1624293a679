/*
 * Renders the insurance items of one policy in the order detail screen. getView inflates
 * item_order_detail for new rows, keeps the five text fields in a ViewHolder stored in the view's
 * tag, and fills them from the item at that position. Missing values show 暂无, and the money fields
 * gain a 元 unit only when a value exists.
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
import com.dallazo.baoxianwang.bean.OrderDetailBean;

import java.util.List;

/**
 * 险种列表 of a policy: each insurance item with its sum insured, premium and periods.
 */
public class OrderDetailAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Items in display order, held by reference; a null list means no rows.
     */
    private List<OrderDetailBean.DataBean> mData;

    public OrderDetailAdapter(Context context, List<OrderDetailBean.DataBean> data) {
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
        // New rows are inflated and their views looked up once; recycled rows reuse the holder
        // from their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_detail, parent, false);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.tv_premium = (TextView) convertView.findViewById(R.id.tv_premium);
            holder.tv_period = (TextView) convertView.findViewById(R.id.tv_period);
            holder.tv_pay_period = (TextView) convertView.findViewById(R.id.tv_pay_period);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All five fields are set on every call, so reused rows lose the old item's text.
        OrderDetailBean.DataBean bean = mData.get(position);
        holder.tv_name.setText(TextUtils.isEmpty(bean.getName()) ? "暂无" : bean.getName());
        // The unit is added only to a present value: amount "50000" shows "50000元", while an empty
        // amount shows plain 暂无.
        holder.tv_amount.setText(TextUtils.isEmpty(bean.getAmount()) ? "暂无" : bean.getAmount() + "元");
        holder.tv_premium.setText(TextUtils.isEmpty(bean.getPremium()) ? "暂无" : bean.getPremium() + "元");
        // Periods are shown as the server sends them, with no unit.
        holder.tv_period.setText(TextUtils.isEmpty(bean.getPeriod()) ? "暂无" : bean.getPeriod());
        holder.tv_pay_period.setText(TextUtils.isEmpty(bean.getPay_period()) ? "暂无" : bean.getPay_period());
        return convertView;
    }

    class ViewHolder {
        TextView tv_name, tv_amount, tv_premium, tv_period, tv_pay_period;
    }
}
