/*
 * Lists the products of a clause group from ClauseListBean.DataBean, one name per item_clause row,
 * using 暂无 for an empty or null name. Data arrives through setData and is held by reference, and
 * getCount reports zero until then.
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
import com.dallazo.baoxianwang.bean.ClauseListBean;

import java.util.List;

/**
 * 条款列表: the products of one group, one name per row.
 */
public class ClauseAdapter extends BaseAdapter {
    private Context mContext;
    private List<ClauseListBean.DataBean> mData;

    public ClauseAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<ClauseListBean.DataBean> data) {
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
        TextView tv_name;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_clause, null);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            // The single TextView is kept as the tag, so a recycled row skips findViewById.
            convertView.setTag(tv_name);
        } else {
            tv_name = (TextView) convertView.getTag();
        }
        String name = mData.get(position).getName();
        // A blank name shows 暂无 rather than an empty row.
        tv_name.setText(TextUtils.isEmpty(name) ? "暂无" : name);
        return convertView;
    }
}
