/*
 * RecyclerView adapter over ProsPlanBean.DataBean that shows each product's logo through Glide,
 * with default_bg when loading fails, and its name in item_choose_pros2. Taps go to a single
 * OnItemClickListener, which receives the row view together with the bound bean's pid and is_main,
 * so the receiver needs neither the position nor the list. setData only swaps the reference, so
 * the caller must notify the RecyclerView afterwards. getData returns that same list.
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
import com.dallazo.baoxianwang.bean.ProsPlanBean;

import java.util.List;

/**
 * 推荐险种: recommended products with logo and name. A tap hands the product's pid and is_main to
 * the listener.
 */
public class ChooseProsAdapter2 extends RecyclerView.Adapter<ChooseProsAdapter2.ViewHolder> {
    private List<ProsPlanBean.DataBean> mData;
    /**
     * Setting this is optional; while it is null, taps are ignored.
     */
    private OnItemClickListener mListener;
    private Context mContext;

    public ChooseProsAdapter2(Context context) {
        mContext = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_logo;
        TextView tv_name;

        public ViewHolder(View view) {
            super(view);
            iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the clicked row view and the product's pid and is_main exactly as the bean
         * holds them, with no empty-value substitution.
         */
        void OnItemClickListener(View view, String pid, String isMain);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_choose_pros2, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The bean is final so the click listener keeps the product of this bind. When the holder
        // is rebound to another product, a new listener replaces this one.
        final ProsPlanBean.DataBean bean = mData.get(position);
        holder.tv_name.setText(TextUtils.isEmpty(bean.getName()) ? "暂无" : bean.getName());
        Glide.with(mContext).load(bean.getLogo()).error(R.drawable.default_bg).into(holder.iv_logo);
        // The data index is taken at bind time, so header rows before the items don't shift it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnItemClickListener(holder.itemView, bean.getPid(), bean.getIs_main());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so the adapter can be attached before setData.
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<ProsPlanBean.DataBean> data) {
        this.mData = data;
    }

    public List<ProsPlanBean.DataBean> getData() {
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
