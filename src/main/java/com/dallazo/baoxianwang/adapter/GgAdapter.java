/*
 * Lists company notices in a RecyclerView, each row showing its title and the create_time_n text.
 * Data comes from setData and taps go to the single listener set by setOnItemClickListener. Each
 * bind captures its position for the click handler, which looks up that index in the current list
 * when tapped.
 */
package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.NewsBean;

import java.util.List;

/**
 * 公司公告: one row per notice with its title and date. A tap hands the notice's id and its
 * document url to the listener.
 */
public class GgAdapter extends RecyclerView.Adapter<GgAdapter.ViewHolder> {
    private Context mContext;
    private List<NewsBean.DataBean> mData;
    private OnItemClickListener mListener;

    public GgAdapter(Context context) {
        mContext = context;
    }

    public interface OnItemClickListener {
        /**
         * The adapter passes the notice's id in the mypid slot and its url in the cid slot.
         */
        void OnItemClickListener(View view, String mypid, String cid);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_date;

        ViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_gg, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_title.setText(mData.get(position).getTitle());
        holder.tv_date.setText(mData.get(position).getCreate_time_n());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // A tap is ignored while no listener is set.
                    mListener.OnItemClickListener(v, mData.get(position).getId(), mData.get(position).getUrl());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, before setData is called, counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Swaps the list reference only, so the caller must call a notify method to redraw.
     */
    public void setData(List<NewsBean.DataBean> data) {
        this.mData = data;
    }

    public List<NewsBean.DataBean> getData() {
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
