package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.LjypBean;
import com.dallazo.baoxianwang.utils.CallUtil;

/**
 * 连接优赔: claim service points with name, address, phone and their distance from the user's
 * position given to the constructor. Tapping the phone number offers to call it.
 */
public class LjypAdapter extends PlaceListAdapter<LjypBean.DataBean> {

    /**
     * The user's position as decimal strings; "" when unknown, then no distance is shown.
     */
    public LjypAdapter(Context context, String lat, String lng) {
        super(context, R.layout.item_ljyp);
        mLat = lat;
        mLng = lng;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LjypBean.DataBean bean = mData.get(position);
        holder.tv_name.setText(bean.getName());
        holder.tv_addr.setText(TextUtils.isEmpty(bean.getAddr()) ? "暂无" : bean.getAddr());
        holder.tv_tel.setText(TextUtils.isEmpty(bean.getTel()) ? "暂无" : bean.getTel());
        holder.tv_dist.setText(distance(bean.getPoint()));
        holder.tv_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bean.getTel())) {
                    CallUtil.callToDialog(mContext, bean.getTel());
                }
            }
        });
    }

    /**
     * The point is "longitude,latitude", as elsewhere in the app. Above 1000 m the distance is in
     * km with two decimals, e.g. "3.25km"; below in whole metres.
     */
    private String distance(String point) {
        if (TextUtils.isEmpty(point) || !point.contains(",") || TextUtils.isEmpty(mLat) || TextUtils.isEmpty(mLng)) {
            return "暂无";
        }
        String[] pos = point.split(",");
        float[] result = new float[1];
        Location.distanceBetween(Double.parseDouble(mLat), Double.parseDouble(mLng),
                Double.parseDouble(pos[1]), Double.parseDouble(pos[0]), result);
        if (result[0] > 1000) {
            return Math.round(result[0] / 1000 * 100) / 100.00 + "km";
        }
        return Math.round(result[0]) + "m";
    }
}
