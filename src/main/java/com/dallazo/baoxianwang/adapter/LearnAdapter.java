/*
 * Fills grid cells from LpzsBean.DataBean items, one cate_name per cell. Recycled cells are reused
 * through a ViewHolder kept in the view's tag. The list is fixed at construction, and the adapter
 * has no setter for it.
 */
package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.LpzsBean;

import java.util.List;

/**
 * 我的学习: one grid cell per news category, in the order given, showing the category name.
 */
public class LearnAdapter extends BaseAdapter {
    private Context mContext;
    private List<LpzsBean.DataBean> mData;

    public LearnAdapter(Context context, List<LpzsBean.DataBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        // A null list yields an empty grid.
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
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating against the parent without attaching it keeps the cell's XML layout params
            // and leaves adding the view to the grid.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_learn, parent, false);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            // A recycled cell already carries its holder, so findViewById runs once per inflated
            // cell.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(mData.get(position).getCate_name());
        return convertView;
    }

    /**
     * Holds the looked-up name view so it survives across reuse of the same cell.
     */
    class ViewHolder {
        TextView tv_name;
    }
}
