/*
 * Lists annual inspection reports in a RecyclerView. Each row shows the related people, their
 * count, the total rate and the creation time of one AnnualReportBean.DataBean. setData supplies
 * the list by reference and setOnItemClickListener the single tap target. A tap passes the
 * report_id. Nothing here calls a notify method, so callers refresh after setData.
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
import com.dallazo.baoxianwang.bean.AnnualReportBean;

import java.util.List;

/**
 * 年检报告: one row per report with the insured people, their count, the rate and the date. A tap
 * hands the report's id to the listener.
 */
public class MyReportAdapter extends RecyclerView.Adapter<MyReportAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Null until setData is called; getItemCount then reports zero.
     */
    private List<AnnualReportBean.DataBean> mData;
    private OnItemClickListener mListener;

    public MyReportAdapter(Context context) {
        mContext = context;
    }

    public interface OnItemClickListener {
        /**
         * The value passed as pid is the report's getReport_id.
         */
        void OnItemClickListener(View view, String pid);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_relas, tv_count, tv_rate, tv_date;

        ViewHolder(View view) {
            super(view);
            tv_relas = (TextView) view.findViewById(R.id.tv_relas);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
            tv_rate = (TextView) view.findViewById(R.id.tv_rate);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_my_report, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The bean is read once for display; the click handler reads the list again by position
        // when tapped.
        AnnualReportBean.DataBean bean = mData.get(position);
        // Empty relas or total_rate text shows 暂无 instead of blank.
        holder.tv_relas.setText(TextUtils.isEmpty(bean.getRelas()) ? "暂无" : bean.getRelas());
        // The count is joined to the unit, e.g. a count of 3 shows as 3人.
        holder.tv_count.setText(bean.getRela_count() + "人");
        holder.tv_rate.setText(TextUtils.isEmpty(bean.getTotal_rate()) ? "暂无" : bean.getTotal_rate());
        // The date has no placeholder and is shown as the server sends it.
        holder.tv_date.setText(bean.getCreate_time());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // A tap is ignored while no listener is set.
                    mListener.OnItemClickListener(v, mData.get(position).getReport_id());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<AnnualReportBean.DataBean> data) {
        // Replaces the reference only; the caller must notify the adapter to redraw.
        this.mData = data;
    }

    public List<AnnualReportBean.DataBean> getData() {
        // Returns the bound list itself, so appending a further page to it shows after a notify.
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
