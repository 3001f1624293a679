package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.HospitalBean;
import com.dallazo.baoxianwang.ui.HospitalDetailActivity;

import java.util.List;

/**
 * Hospitals near the user: picture, name, grade, address and distance. A tap opens
 * HospitalDetailActivity with the hospital under "data".
 */
public class HospitalListAdapter extends RecyclerView.Adapter<HospitalListAdapter.ViewHolder> {
    private Context mContext;
    private List<HospitalBean.DataBean> mData;
    /**
     * The user's position the list was asked for; the rows show the server's dist for it.
     */
    private String mLat = "";
    private String mLng = "";

    public HospitalListAdapter(Context context) {
        mContext = context;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_name, tv_level, tv_addr, tv_dist;

        ViewHolder(View view) {
            super(view);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_level = (TextView) view.findViewById(R.id.tv_level);
            tv_addr = (TextView) view.findViewById(R.id.tv_addr);
            tv_dist = (TextView) view.findViewById(R.id.tv_dist);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_hospital_list, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final HospitalBean.DataBean bean = mData.get(position);
        Glide.with(mContext).load(bean.getImg()).error(R.drawable.default_bg).into(holder.iv_img);
        holder.tv_name.setText(bean.getName());
        holder.tv_level.setText(TextUtils.isEmpty(bean.getLevel()) ? "暂无等级" : bean.getLevel());
        holder.tv_addr.setText(TextUtils.isEmpty(bean.getAddr()) ? "暂无地址" : bean.getAddr());
        // Same form as the detail screen: above 1000 m in km with two decimals.
        if (bean.getDist() > 1000) {
            holder.tv_dist.setText(Math.round(bean.getDist() / 1000 * 100) / 100.00 + "km");
        } else {
            holder.tv_dist.setText(Math.round(bean.getDist()) + "m");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HospitalDetailActivity.class);
                intent.putExtra("data", bean);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<HospitalBean.DataBean> data) {
        this.mData = data;
    }

    public List<HospitalBean.DataBean> getData() {
        return mData;
    }

    public void setLocation(String lat, String lng) {
        mLat = lat;
        mLng = lng;
    }
}
