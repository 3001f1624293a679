package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.PlanDetailBean;

import java.util.List;

/**
 * 条款列表 of a plan book: one group per clause_pros entry, its products (pro_arr) as children.
 */
public class ClausePlanAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<PlanDetailBean.DataBean.ClauseProsBean> mData;

    public ClausePlanAdapter(Context context, List<PlanDetailBean.DataBean.ClauseProsBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getGroupCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<PlanDetailBean.DataBean.ClauseProsBean.ProArrBean> pros = mData.get(groupPosition).getPro_arr();
        return pros == null ? 0 : pros.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mData.get(groupPosition).getPro_arr().get(childPosition);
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_clause_plan_group, null);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        String name = mData.get(groupPosition).getName();
        tv_name.setText(TextUtils.isEmpty(name) ? "条款" : name);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_clause_plan_child, null);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        String name = mData.get(groupPosition).getPro_arr().get(childPosition).getName();
        tv_name.setText(TextUtils.isEmpty(name) ? "暂无" : name);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
