/*
 * Feeds a RecyclerView with claim-tool entries, one name row each. Data comes in through setData
 * after construction. Taps reach the listener set with setOnItemClickListener, which receives the
 * row view and the entry's pid.
 */
package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.SqlpBean;

import java.util.List;

/**
 * 理赔工具 list: one row per entry name; a tap hands the entry's pid to the listener.
 */
public class SqlpAdapter extends RecyclerView.Adapter<SqlpAdapter.ViewHolder> {
    private List<SqlpBean.DataBean> mData;
    private OnItemClickListener mListener;
    private Context mContext;

    public SqlpAdapter(Context context) {
        mContext = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(View view, String pid);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
        // params but leaves attaching to the RecyclerView.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sqlp, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_name.setText(mData.get(position).getName());
        // A new click listener is set on each bind, replacing the one a recycled row carried, so
        // the captured position matches the entry now shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bind position is this adapter's own index, whatever header rows the list adds.
                if (mListener != null) {
                    mListener.OnItemClickListener(holder.itemView, mData.get(position).getPid());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Until setData is called the list is null and zero rows show.
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<SqlpBean.DataBean> data) {
        // Only swaps the reference; the RecyclerView redraws once the caller notifies the adapter.
        this.mData = data;
    }

    public List<SqlpBean.DataBean> getData() {
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
