package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.ProductBean;

import java.util.List;

/**
 * 保障责任 of the product detail: each group is a duty with its amount; tapping it opens one
 * child row with the duty's description (none when the description is empty).
 */
public class ProDutyAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<ProductBean.DataBean.DutyBean> mData;

    public ProDutyAdapter(Context context, List<ProductBean.DataBean.DutyBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getGroupCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return TextUtils.isEmpty(mData.get(groupPosition).getContent()) ? 0 : 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mData.get(groupPosition).getContent();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pro_duty_group, parent, false);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
        tv_name.setText(mData.get(groupPosition).getName());
        tv_amount.setText(TextUtils.isEmpty(mData.get(groupPosition).getAmount()) ? "" : mData.get(groupPosition).getAmount());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pro_duty_child, parent, false);
        }
        TextView tv_content = (TextView) convertView.findViewById(R.id.tv_content);
        tv_content.setText(mData.get(groupPosition).getContent());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
