/*
 * Backs a grid of people by putting each ClientBean.DataBean's name in a cell, and reuses recycled
 * cells through a TextView kept in the view's tag. All three flag constructors delegate to the
 * two-argument one and drop the flag, so only the context and the list are stored.
 */
package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.ClientBean;

import java.util.List;

/**
 * Grid of people (提交人, 已读, 未读): a head picture and the name per cell. The extra argument of
 * the three-argument forms only tells which grid the caller fills; the cells look the same.
 */
public class CommitAdapter extends BaseAdapter {
    private Context mContext;
    private List<ClientBean.DataBean> mData;

    public CommitAdapter(Context context, List<ClientBean.DataBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    public CommitAdapter(Context context, int flag, List<ClientBean.DataBean> data) {
        this(context, data);
    }

    public CommitAdapter(Context context, List<ClientBean.DataBean> data, String flag) {
        this(context, data);
    }

    public CommitAdapter(Context context, List<ClientBean.DataBean> data, int flag) {
        this(context, data);
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid, so getItem and getView are never asked for a position.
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
        TextView tv_name;
        if (convertView == null) {
            // Inflating with a null parent means the layout params on the cell's XML root are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_commit, null);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            // The tag holds the name view itself, so the recycled branch below must cast it back
            // to TextView; storing anything else there would break reuse.
            convertView.setTag(tv_name);
        } else {
            tv_name = (TextView) convertView.getTag();
        }
        // Only the name is bound; the list is read at each call, so changes to the caller's list
        // show after notifyDataSetChanged.
        tv_name.setText(mData.get(position).getName());
        return convertView;
    }
}
