/*
 * Lists ProsPlanBean.DataBean products in item_choose_pros rows, each with a name and an action
 * label. The flag given at construction sets the label for every row: "select" gives a red 移除, and
 * any other value gives a blue 添加. No click handling is set in this adapter, so it only draws the
 * label. A list given through either the constructor or setData is held by reference.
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
import com.dallazo.baoxianwang.bean.ProsPlanBean;

import java.util.List;

/**
 * 选择产品: one product per row (LinearLayoutForListView). Built with the flag "select" it lists the
 * chosen products, and a tap takes one back out; otherwise a tap adds it.
 */
public class ChooseProsAdapter extends BaseAdapter {
    private Context mContext;
    private List<ProsPlanBean.DataBean> mData;
    /**
     * Defaults to empty, so the one-argument constructor takes the 添加 branch. A null passed to the
     * three-argument constructor also lands there, because the comparison starts from the literal.
     */
    private String flag = "";

    public ChooseProsAdapter(Context context) {
        this.mContext = context;
    }

    public ChooseProsAdapter(Context context, List<ProsPlanBean.DataBean> data, String flag) {
        this.mContext = context;
        this.mData = data;
        this.flag = flag;
    }

    public void setData(List<ProsPlanBean.DataBean> data) {
        this.mData = data;
    }

    @Override
    public int getCount() {
        // A null list, for example before setData is called after the one-argument constructor,
        // counts as zero rows.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_pros, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_action = (TextView) convertView.findViewById(R.id.tv_action);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An empty or null product name is shown as 暂无 so that the row keeps its height and its
        // action label.
        String name = mData.get(position).getName();
        holder.tv_name.setText(TextUtils.isEmpty(name) ? "暂无" : name);
        if ("select".equals(flag)) {
            holder.tv_action.setText("移除");
            holder.tv_action.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            holder.tv_action.setText("添加");
            holder.tv_action.setTextColor(mContext.getResources().getColor(R.color.blue));
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_name, tv_action;
    }
}
