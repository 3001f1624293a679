/*
 * Binds HospitalBean rows into the ViewHolder of PlaceListAdapter, built from the
 * item_hospital_list layout. Each row fills its picture, text fields and distance, and a tap
 * starts the detail activity.
 */
package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.HospitalBean;
import com.dallazo.baoxianwang.ui.HospitalDetailActivity;

/**
 * Hospitals near the user: picture, name, grade, address and distance (the server's dist for the
 * position set by setLocation). A tap opens HospitalDetailActivity with the hospital under "data".
 */
public class HospitalListAdapter extends PlaceListAdapter<HospitalBean.DataBean> {

    public HospitalListAdapter(Context context) {
        // The layout passed here must hold every view this class binds: iv_img, tv_name, tv_level,
        // tv_addr and tv_dist.
        super(context, R.layout.item_hospital_list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final HospitalBean.DataBean bean = mData.get(position);
        // Glide loads the picture without blocking the bind, and a failed load shows default_bg.
        Glide.with(mContext).load(bean.getImg()).error(R.drawable.default_bg).into(holder.iv_img);
        holder.tv_name.setText(bean.getName());
        holder.tv_level.setText(TextUtils.isEmpty(bean.getLevel()) ? "暂无等级" : bean.getLevel());
        holder.tv_addr.setText(TextUtils.isEmpty(bean.getAddr()) ? "暂无地址" : bean.getAddr());
        // The inherited distance helper turns the bean's dist value into the text shown.
        holder.tv_dist.setText(distance(bean.getDist()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HospitalDetailActivity.class);
                // The whole bean travels as an intent extra, so it must be Serializable or
                // Parcelable, and the detail screen reads it back under the key data.
                intent.putExtra("data", bean);
                mContext.startActivity(intent);
            }
        });
    }
}
