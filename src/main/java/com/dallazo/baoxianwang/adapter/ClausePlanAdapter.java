/*
 * Expandable list of a plan book's clauses, built on GroupListAdapter, where each ClauseProsBean
 * is a group and its pro_arr products are the children. mContext and mData come from
 * GroupListAdapter through the constructor. Group and child rows inflate their own layouts and
 * look up tv_name on every call, without a holder.
 */
package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.PlanDetailBean;

import java.util.List;

/**
 * 条款列表 of a plan book: one group per clause_pros entry, its products (pro_arr) as children.
 */
public class ClausePlanAdapter extends GroupListAdapter<PlanDetailBean.DataBean.ClauseProsBean> {

    public ClausePlanAdapter(Context context, List<PlanDetailBean.DataBean.ClauseProsBean> data) {
        super(context, data);
    }

    @Override
    protected List<?> getChildren(PlanDetailBean.DataBean.ClauseProsBean group) {
        // This is where each group's child list comes from; the child rows below read the same
        // pro_arr by index.
        return group.getPro_arr();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_clause_plan_group, null);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        String name = mData.get(groupPosition).getName();
        // An unnamed group falls back to 条款 instead of 暂无, so the header still reads as a clause
        // heading.
        tv_name.setText(TextUtils.isEmpty(name) ? "条款" : name);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_clause_plan_child, null);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        // The child is reached through its group's pro_arr, so childPosition must be within that
        // list.
        String name = mData.get(groupPosition).getPro_arr().get(childPosition).getName();
        tv_name.setText(TextUtils.isEmpty(name) ? "暂无" : name);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the expandable list deliver clicks on product rows; false would stop
        // child taps from reaching a child click listener.
        return true;
    }
}
