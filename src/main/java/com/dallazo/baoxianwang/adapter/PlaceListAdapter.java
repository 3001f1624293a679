package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;

import java.util.List;

/**
 * Places near the user (hospitals, organizations, claim service points), one row layout each with
 * name, address, distance and, where the layout has them, picture, grade and phone.
 */
public abstract class PlaceListAdapter<T> extends RecyclerView.Adapter<PlaceListAdapter.ViewHolder> {
    protected Context mContext;
    protected List<T> mData;
    /**
     * The user's position the list was asked for.
     */
    protected String mLat = "";
    protected String mLng = "";
    private int mLayout;

    public PlaceListAdapter(Context context, int layout) {
        mContext = context;
        mLayout = layout;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_name, tv_level, tv_addr, tv_tel, tv_dist;

        ViewHolder(View view) {
            super(view);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_level = (TextView) view.findViewById(R.id.tv_level);
            tv_addr = (TextView) view.findViewById(R.id.tv_addr);
            tv_tel = (TextView) view.findViewById(R.id.tv_tel);
            tv_dist = (TextView) view.findViewById(R.id.tv_dist);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(mLayout, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<T> data) {
        this.mData = data;
    }

    public List<T> getData() {
        return mData;
    }

    public void setLocation(String lat, String lng) {
        mLat = lat;
        mLng = lng;
    }

    /**
     * The server's distance in metres, in the detail screens' form: above 1000 m in km with two decimals.
     */
    static String distance(double dist) {
        if (dist > 1000) {
            return Math.round(dist / 1000 * 100) / 100.00 + "km";
        }
        return Math.round(dist) + "m";
    }
}
