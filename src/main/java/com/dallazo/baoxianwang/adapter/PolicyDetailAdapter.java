/*
 * Shows the policies of an analysis report in an expandable list via GroupListAdapter. Each group
 * row shows name, premium and a fold label, and each child is one duty string. Group taps are not
 * handled here but posted on the default EventBus, so the receiver decides what opens. The fold
 * label follows the isExpanded value the list passes in on its next redraw.
 */
package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.FlagBean;
import com.dallazo.baoxianwang.bean.PolicyDetailBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The policies in an analysis report as groups (name, premium and a 展开/收起 toggle), each with its
 * duties as children. A tap on a group posts FlagBean("zhedie", groupPosition), and
 * PolicyDetialFragment expands or collapses that group.
 */
public class PolicyDetailAdapter extends GroupListAdapter<PolicyDetailBean.DataBean.ProsBean> {

    public PolicyDetailAdapter(Context context, List<PolicyDetailBean.DataBean.ProsBean> data) {
        super(context, data);
    }

    @Override
    protected List<?> getChildren(PolicyDetailBean.DataBean.ProsBean group) {
        return group.getDuty();
    }

    /**
     * groupPosition is final so the click listener can capture it.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        convertView = inflate(convertView, R.layout.item_policy_detail_group, parent);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tv_premium = (TextView) convertView.findViewById(R.id.tv_premium);
        TextView tv_fold = (TextView) convertView.findViewById(R.id.tv_fold);
        PolicyDetailBean.DataBean.ProsBean bean = mData.get(groupPosition);
        tv_name.setText(bean.getName());
        // A missing premium leaves the field blank rather than 暂无, while "1200" shows "1200元".
        tv_premium.setText(TextUtils.isEmpty(bean.getPremium()) ? "" : bean.getPremium() + "元");
        tv_fold.setText(isExpanded ? "收起" : "展开");
        // The listener is replaced on every bind, so a recycled group view always posts its
        // current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new FlagBean("zhedie", groupPosition));
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        convertView = inflate(convertView, R.layout.item_policy_detail_child, parent);
        TextView tv_duty = (TextView) convertView.findViewById(R.id.tv_duty);
        // Child positions index the duty list that getChildren returns for the group.
        tv_duty.setText(mData.get(groupPosition).getDuty().get(childPosition));
        return convertView;
    }
}
