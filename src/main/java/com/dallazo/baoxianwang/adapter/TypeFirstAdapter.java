/*
 * Binds a list of LpzsTypeBean.DataBean items into RecyclerView rows built from item_type_first.
 * Each row shows the item's name, its formatted create time and its view count in three text
 * views. The owner supplies the list with setData and a listener with setOnItemClickListener.
 * onBindViewHolder gives each row a click handler that reads the item's id when tapped and passes
 * it on. The list is held by reference, and getData returns that same list.
 */
package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.LpzsTypeBean;
import com.dallazo.baoxianwang.utils.DateUtil;

import java.util.List;

/**
 * News rows (title, date, read count) of the headline and category lists; a tap hands the
 * article id to the listener.
 */
public class TypeFirstAdapter extends RecyclerView.Adapter<TypeFirstAdapter.ViewHolder> {
    /**
     * Null until setData is called; getItemCount treats null as zero rows, so nothing binds before
     * data arrives.
     */
    private List<LpzsTypeBean.DataBean> mData;
    private OnItemClickListener mListener;
    private Context mContext;

    public TypeFirstAdapter(Context context) {
        mContext = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title, tv_date, tv_view;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_view = (TextView) itemView.findViewById(R.id.tv_view);
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the tapped row's view and the id of the item at that row's bind position.
         */
        void OnItemClickListener(View v, String mypid);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_first, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        LpzsTypeBean.DataBean bean = mData.get(position);
        holder.tv_title.setText(bean.getName());
        // A missing create time leaves the date empty.
        if (bean.getCreate_timed() != null && !TextUtils.isEmpty(bean.getCreate_timed().getSec())) {
            holder.tv_date.setText(DateUtil.timesTwo(bean.getCreate_timed().getSec()));
        } else {
            holder.tv_date.setText("");
        }
        // An empty or missing view count shows as 0, so a count of "12" reads as 阅读 12 and no
        // count reads as 阅读 0.
        holder.tv_view.setText("阅读 " + (TextUtils.isEmpty(bean.getView()) ? "0" : bean.getView()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bind position is this adapter's own index, whatever header rows the list adds.
                if (mListener != null) {
                    // The id is read from mData at tap time, so it comes from whatever list is set
                    // at that moment, at the same index.
                    mListener.OnItemClickListener(holder.itemView, mData.get(position).getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Only swaps the reference; the caller must notify the adapter (for example with
     * notifyDataSetChanged) before the rows change.
     */
    public void setData(List<LpzsTypeBean.DataBean> data) {
        this.mData = data;
    }

    public List<LpzsTypeBean.DataBean> getData() {
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
