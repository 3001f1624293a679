/*
 * Feeds product duties to an expandable list through GroupListAdapter. Each group row shows a
 * duty's name and amount, and its only possible child is the duty's description. getChildren wraps
 * the description in a one-element list, so getChildView ignores childPosition and reads the
 * description directly.
 */
package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.ProductBean;

import java.util.Collections;
import java.util.List;

/**
 * 保障责任 of the product detail: each group is a duty with its amount; tapping it opens one
 * child row with the duty's description (none when the description is empty).
 */
public class ProDutyAdapter extends GroupListAdapter<ProductBean.DataBean.DutyBean> {

    public ProDutyAdapter(Context context, List<ProductBean.DataBean.DutyBean> data) {
        super(context, data);
    }

    @Override
    protected List<?> getChildren(ProductBean.DataBean.DutyBean group) {
        // Only a non-empty description becomes a child, so a group has at most one child.
        return TextUtils.isEmpty(group.getContent()) ? null : Collections.singletonList(group.getContent());
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        convertView = inflate(convertView, R.layout.item_pro_duty_group, parent);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
        tv_name.setText(mData.get(groupPosition).getName());
        // A missing amount leaves the field blank, not 暂无.
        tv_amount.setText(TextUtils.isEmpty(mData.get(groupPosition).getAmount()) ? "" : mData.get(groupPosition).getAmount());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        convertView = inflate(convertView, R.layout.item_pro_duty_child, parent);
        TextView tv_content = (TextView) convertView.findViewById(R.id.tv_content);
        // childPosition can only be 0 here, since getChildren never returns more than one item.
        tv_content.setText(mData.get(groupPosition).getContent());
        return convertView;
    }
}
