/*
 * Fills the insurance conditions grid. Each cell shows a condition label and its value, taken from
 * the condition at that position. getView caches the two text fields in a ViewHolder stored as the
 * view's tag and rewrites both on every bind.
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
import com.dallazo.baoxianwang.bean.ProductBean;

import java.util.List;

/**
 * 投保条件 grid of the product detail: a label and its value per cell.
 */
public class ProDescAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Conditions in grid order, held by reference; a null list gives an empty grid.
     */
    private List<ProductBean.DataBean.ConditionBean> mData;

    public ProDescAdapter(Context context, List<ProductBean.DataBean.ConditionBean> data) {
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
        // Only new cells are inflated and searched; recycled cells hand back their holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pro_desc, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_value = (TextView) convertView.findViewById(R.id.tv_value);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(mData.get(position).getName());
        // Only the value has a placeholder: a null or empty value shows 暂无, while the label is
        // shown as received.
        holder.tv_value.setText(TextUtils.isEmpty(mData.get(position).getValue()) ? "暂无" : mData.get(position).getValue());
        return convertView;
    }

    class ViewHolder {
        TextView tv_name, tv_value;
    }
}
