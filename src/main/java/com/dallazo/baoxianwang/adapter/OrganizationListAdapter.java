package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.OrgListBean;
import com.dallazo.baoxianwang.ui.OrganizationListDetailActivity;

import java.util.List;

/**
 * Insurance organizations near the user: name, address, phone and distance. A tap opens
 * OrganizationListDetailActivity with the organization under "data" and the position set by
 * setLocation under "lat" and "lon" (the detail uses the organization's own point when it has one).
 */
public class OrganizationListAdapter extends RecyclerView.Adapter<OrganizationListAdapter.ViewHolder> {
    private Context mContext;
    private List<OrgListBean.DataBean> mData;
    private String mLat = "";
    private String mLng = "";

    public OrganizationListAdapter(Context context) {
        mContext = context;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_addr, tv_tel, tv_dist;

        ViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_addr = (TextView) view.findViewById(R.id.tv_addr);
            tv_tel = (TextView) view.findViewById(R.id.tv_tel);
            tv_dist = (TextView) view.findViewById(R.id.tv_dist);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_organization_list, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final OrgListBean.DataBean bean = mData.get(position);
        holder.tv_name.setText(bean.getName());
        holder.tv_addr.setText(TextUtils.isEmpty(bean.getAddr()) ? "暂无" : bean.getAddr());
        holder.tv_tel.setText(TextUtils.isEmpty(bean.getTel()) ? "暂无" : bean.getTel());
        // Same form as the detail screen: above 1000 m in km with two decimals.
        if (bean.getDist() > 1000) {
            holder.tv_dist.setText(Math.round(bean.getDist() / 1000 * 100) / 100.00 + "km");
        } else {
            holder.tv_dist.setText(Math.round(bean.getDist()) + "m");
        }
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

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<OrgListBean.DataBean> data) {
        this.mData = data;
    }

    public List<OrgListBean.DataBean> getData() {
        return mData;
    }

    public void setLocation(String lat, String lng) {
        mLat = lat;
        mLng = lng;
    }
}
