/*
 * Wraps the recommendation list given at construction and shows each entry's name in one inflated
 * row. Rows are reused through a ViewHolder kept in the view's tag.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.PolicyDetailBean;

import java.util.List;

/**
 * Recommendation rows under a policy's detail; the fragment opens RecommondActivity for the
 * tapped one.
 */
public class PoliDetailBottomAdapter extends BaseAdapter {
    private Context mContext;
    private List<PolicyDetailBean.DataBean.RecsBean> mData;

    public PoliDetailBottomAdapter(Context context, List<PolicyDetailBean.DataBean.RecsBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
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
        // A new row is inflated only when there is no recycled view. Otherwise the holder comes
        // back from the tag and only the text is rebound.
        if (convertView == null) {
            holder = new ViewHolder();
            // Because the parent is null here, the layout attributes on the XML root are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_poli_detail_bottom, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(mData.get(position).getName());
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
    }
}
