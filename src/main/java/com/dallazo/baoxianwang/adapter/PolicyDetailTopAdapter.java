/*
 * Feeds the policy analysis section to an expandable list through GroupListAdapter. Groups come
 * from the analysis items, and children come from each item's content list, one string per row.
 * getChildren and getChildView read the same content list, so child positions match.
 */
package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.PolicyDetailBean;

import java.util.List;

/**
 * 保单分析: one group per analysis item (its name), one child row per line of its content.
 */
public class PolicyDetailTopAdapter extends GroupListAdapter<PolicyDetailBean.DataBean.AnalysisBean> {

    public PolicyDetailTopAdapter(Context context, List<PolicyDetailBean.DataBean.AnalysisBean> data) {
        super(context, data);
    }

    @Override
    protected List<?> getChildren(PolicyDetailBean.DataBean.AnalysisBean group) {
        return group.getContent();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The group row shows only the item's name; it is reset on every call, so a reused view
        // shows the right item.
        convertView = inflate(convertView, R.layout.item_policy_analyze_group, parent);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        tv_name.setText(mData.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        convertView = inflate(convertView, R.layout.item_policy_analyze_child, parent);
        TextView tv_content = (TextView) convertView.findViewById(R.id.tv_content);
        // childPosition indexes the item's content list directly.
        tv_content.setText(mData.get(groupPosition).getContent().get(childPosition));
        return convertView;
    }
}
