/*
 * Lists description documents by name, one text row per bean. Each row keeps a holder in its tag,
 * so recycled rows skip the view lookup, and item ids are plain positions.
 */
package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.ProductDescriptBean;

import java.util.List;

/**
 * 详情说明 list: one row per document name; the screen opens the tapped one.
 */
public class ProductDescriptAdapter extends BaseAdapter {
    private Context mContext;
    private List<ProductDescriptBean.DataBean> mData;

    public ProductDescriptAdapter(Context context, List<ProductDescriptBean.DataBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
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
        // New rows inflate item_product_descript and cache their single TextView; reused rows read
        // it back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_product_descript, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The name is set on every call, so a recycled row shows the current document and not the
        // one it held before.
        holder.tv_name.setText(mData.get(position).getName());
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
    }
}
