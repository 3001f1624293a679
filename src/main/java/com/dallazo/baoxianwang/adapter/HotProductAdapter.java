package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.LibListBean;

import java.util.List;

/**
 * 热销热卖 / 新品 products of the library: logo, name and company. A tap hands the product page's url to the
 * listener.
 */
public class HotProductAdapter extends RecyclerView.Adapter<HotProductAdapter.ViewHolder> {
    private Context mContext;
    private List<LibListBean.DataBean.ItemsBean> mData;
    private OnItemClickListener mListener;

    public HotProductAdapter(Context context) {
        mContext = context;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(View v, String url);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_logo;
        TextView tv_name, tv_vendor;

        ViewHolder(View view) {
            super(view);
            iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_vendor = (TextView) view.findViewById(R.id.tv_vendor);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_lib_product, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Glide.with(mContext).load(mData.get(position).getLogo()).error(R.drawable.default_bg).into(holder.iv_logo);
        holder.tv_name.setText(mData.get(position).getProductName());
        holder.tv_vendor.setText(mData.get(position).getVendorName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnItemClickListener(v, mData.get(position).getUrl());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<LibListBean.DataBean.ItemsBean> data) {
        this.mData = data;
    }

    public List<LibListBean.DataBean.ItemsBean> getData() {
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
