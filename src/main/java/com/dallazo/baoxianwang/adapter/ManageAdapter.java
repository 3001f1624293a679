/*
 * Lists recommended team members in a RecyclerView. Each row loads the member's avatar with Glide
 * and fills name, mobile and create_time, with placeholders for empty text. setData supplies the
 * list by reference, and the single listener from setOnItemClickListener receives the member id on
 * tap. Nothing here calls a notify method, so callers refresh the adapter after setData.
 */
package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.ManageBean;

import java.util.List;

/**
 * The team page's recommended people: head picture, name, mobile and join time. A tap hands the
 * person's id to the listener.
 */
public class ManageAdapter extends RecyclerView.Adapter<ManageAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Null until setData is called; getItemCount then reports zero.
     */
    private List<ManageBean.DataBean.ListBean> mData;
    private OnItemClickListener mListener;

    public ManageAdapter(Context context) {
        mContext = context;
    }

    public interface OnItemClickListener {
        /**
         * The value passed as mypid is the tapped member's getId.
         */
        void OnItemClickListener(View view, String mypid);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_head;
        TextView tv_name, tv_mobile, tv_date;

        ViewHolder(View view) {
            super(view);
            iv_head = (ImageView) view.findViewById(R.id.iv_head);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_mobile = (TextView) view.findViewById(R.id.tv_mobile);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_manage, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // An avatar that fails to load shows default_head.
        Glide.with(mContext).load(mData.get(position).getAvatar()).error(R.drawable.default_head).into(holder.iv_head);
        // An empty name shows 暂无 on its own, without a label.
        holder.tv_name.setText(TextUtils.isEmpty(mData.get(position).getName()) ? "暂无" : mData.get(position).getName());
        // The labels stay even when the value is missing, e.g. 手机号 : 暂无.
        holder.tv_mobile.setText("手机号 : " + (TextUtils.isEmpty(mData.get(position).getMobile()) ? "暂无" : mData.get(position).getMobile()));
        // create_time is shown as the server sends it, with no date formatting.
        holder.tv_date.setText("注册时间 : " + (TextUtils.isEmpty(mData.get(position).getCreate_time()) ? "暂无" : mData.get(position).getCreate_time()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The id is read when tapped from the bound position, so the list must still
                    // hold that index.
                    mListener.OnItemClickListener(v, mData.get(position).getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Replaces the reference only; the caller must notify the adapter to redraw.
     */
    public void setData(List<ManageBean.DataBean.ListBean> data) {
        this.mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
