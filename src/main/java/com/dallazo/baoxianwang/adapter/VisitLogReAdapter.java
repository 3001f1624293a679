/*
 * Binds a list of LogDetailBean.DataBean records to RecyclerView rows inflated from
 * item_visit_log. Each row shows the date, content text, address, formatted plan time and client
 * name, with 暂无 (or a single space for the content) in place of an empty value. The list comes
 * from the second constructor or from setData, and getItemCount reports zero while it is null. A
 * click on a row is logged and then passed, with its layout position, to the listener held in the
 * static mListener, which setOnItemClickListener sets and every instance of this adapter shares.
 */
package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.LogDetailBean;
import com.dallazo.baoxianwang.utils.DateUtil;

import java.util.List;

/**
 * 拜访
 */

public class VisitLogReAdapter extends RecyclerView.Adapter<VisitLogReAdapter.ViewHolder> {

    private List<LogDetailBean.DataBean> mData;
    private Context context;

    public VisitLogReAdapter(Context context) {
        this.context = context;
    }

    public VisitLogReAdapter(Context mContext, List<LogDetailBean.DataBean> data) {
        this.context = mContext;
        this.mData = data;

    }

    @Override
    public int getItemCount() {
        // A null list, as left by the one-argument constructor until setData is called, counts as
        // zero rows, so RecyclerView asks onBindViewHolder for no position.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_visit_log, parent, false));
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        viewHolder.tv_date.setText(TextUtils.isEmpty(mData.get(position).getCreate_date()) ? "暂无" : "" + mData.get(position).getCreate_date());
        viewHolder.tv_content.setText(TextUtils.isEmpty(mData.get(position).getTxt()) ? " " : mData.get(position).getTxt());
        viewHolder.tv_address.setText(TextUtils.isEmpty(mData.get(position).getAddress()) ? "暂无" : mData.get(position).getAddress());
        viewHolder.tv_time.setText(TextUtils.isEmpty("" + mData.get(position).getPlan_time()) ? "暂无" : "" + DateUtil.timesThree(mData.get(position).getPlan_time()));
        viewHolder.tv_client.setText(TextUtils.isEmpty(mData.get(position).getName()) ? "暂无" : mData.get(position).getName());

    }

    /**
     * Only swaps the list reference and does not notify the RecyclerView, so the caller must call
     * a notify method such as notifyDataSetChanged for the rows to redraw.
     */
    public void setData(List<LogDetailBean.DataBean> data) {
        this.mData = data;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date, tv_content, tv_time, tv_address, tv_edit, tv_delete, tv_client;
        LinearLayout ll_content;

        public ViewHolder(View view) {
            super(view);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
            tv_edit = (TextView) view.findViewById(R.id.tv_edit);
            tv_delete = (TextView) view.findViewById(R.id.tv_delete);
            tv_client = (TextView) view.findViewById(R.id.tv_client);
            ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("TAG", "getLayoutPosition-" + getLayoutPosition());
                    // The listener is called without a null check, so one must be registered
                    // through setOnItemClickListener before any row is clicked.
                    mListener.OnItemClickListener(itemView, getLayoutPosition());
                }
            });
        }
    }

    /**
     * Static, so the listener last set through any instance of this adapter receives clicks from
     * the rows of every instance.
     */
    public static OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mListener = clickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(View view, int position);
    }

}
