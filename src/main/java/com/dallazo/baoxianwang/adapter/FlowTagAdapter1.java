package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.LibBqBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Vendor tags of the product library filter, shown in a FlowTagLayout. A chosen tag shows through
 * its selected state (the layout sets it), drawn by the tag's selector background.
 */
public class FlowTagAdapter1 extends BaseAdapter {
    private Context mContext;
    private List<LibBqBean.DataBean.VendorsBean> mData = new ArrayList<>();

    public FlowTagAdapter1(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mData.size();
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_flow_tag1, parent, false);
        TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
        tv_tag.setText(mData.get(position).getVendorName());
        return view;
    }

    /**
     * Adds the vendors after the ones shown and redraws the tags.
     */
    public void onlyAddAll(List<LibBqBean.DataBean.VendorsBean> datas) {
        mData.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Replaces the tags with the given vendors; the layout redraws them all unselected. A null
     * list (nothing loaded yet) just empties the tags.
     */
    public void clearAndAddAll(List<LibBqBean.DataBean.VendorsBean> datas) {
        mData.clear();
        if (datas != null) {
            mData.addAll(datas);
        }
        notifyDataSetChanged();
    }
}
