/*
 * Supplies a plan book's products to an expandable list through GroupListAdapter. The group row
 * names the product, and each child row shows one duty string. getChildren and getChildView both
 * read the product's duty list, so child positions index straight into it.
 */
package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.PlanDetailBean;

import java.util.List;

/**
 * The products of a plan book as groups, each with its duties (保障责任) as children.
 */
public class PlanDetailAdapter extends GroupListAdapter<PlanDetailBean.DataBean.BookDataBean.ProsBean> {

    public PlanDetailAdapter(Context context, List<PlanDetailBean.DataBean.BookDataBean.ProsBean> data) {
        super(context, data);
    }

    @Override
    protected List<?> getChildren(PlanDetailBean.DataBean.BookDataBean.ProsBean group) {
        return group.getDuty();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The name is set on every call, whatever view inflate hands back, so a reused group view
        // shows the right product.
        convertView = inflate(convertView, R.layout.item_plan_detail_group, parent);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        tv_name.setText(mData.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        convertView = inflate(convertView, R.layout.item_plan_detail_child, parent);
        TextView tv_duty = (TextView) convertView.findViewById(R.id.tv_duty);
        // childPosition indexes the same duty list that getChildren returns for this group.
        tv_duty.setText(mData.get(groupPosition).getDuty().get(childPosition));
        return convertView;
    }
}
