package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.OrgListBean;
import com.dallazo.baoxianwang.ui.OrganizationListDetailActivity;

/**
 * Insurance organizations near the user: name, address, phone and distance. A tap opens
 * OrganizationListDetailActivity with the organization under "data" and the position set by
 * setLocation under "lat" and "lon" (the detail uses the organization's own point when it has one).
 */
public class OrganizationListAdapter extends PlaceListAdapter<OrgListBean.DataBean> {

    public OrganizationListAdapter(Context context) {
        super(context, R.layout.item_organization_list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final OrgListBean.DataBean bean = mData.get(position);
        holder.tv_name.setText(bean.getName());
        holder.tv_addr.setText(TextUtils.isEmpty(bean.getAddr()) ? "暂无" : bean.getAddr());
        holder.tv_tel.setText(TextUtils.isEmpty(bean.getTel()) ? "暂无" : bean.getTel());
        holder.tv_dist.setText(distance(bean.getDist()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrganizationListDetailActivity.class);
                intent.putExtra("data", bean);
                intent.putExtra("lat", mLat);
                intent.putExtra("lon", mLng);
                mContext.startActivity(intent);
            }
        });
    }
}
