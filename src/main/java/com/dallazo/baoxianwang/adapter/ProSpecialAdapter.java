/*
 * Feeds a ListView from a list of special-feature beans, one inflated row per bean showing its
 * name and content text. The list is kept by reference as given, and a null list shows no rows.
 */
package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.ProductBean;

import java.util.List;

/**
 * 产品特色 list of the product detail: a heading and its text per row.
 */
public class ProSpecialAdapter extends BaseAdapter {
    private Context mContext;
    private List<ProductBean.DataBean.SpecialBean> mData;

    public ProSpecialAdapter(Context context, List<ProductBean.DataBean.SpecialBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be built before the data arrives.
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
        // A fresh row is inflated only when the ListView has no recycled view to offer; its two
        // TextViews are looked up once and kept in the tag, so reused rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pro_special, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both texts are set on every call, new or reused, so a recycled row never keeps the
        // previous bean's text.
        holder.tv_name.setText(mData.get(position).getName());
        holder.tv_content.setText(mData.get(position).getContent());
        return convertView;
    }

    class ViewHolder {
        TextView tv_name, tv_content;
    }
}
