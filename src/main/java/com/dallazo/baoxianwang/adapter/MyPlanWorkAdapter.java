/*
 * Shows work plans from WorkPlanBean in a RecyclerView, each row with its name, content and
 * creation time. Each row also shows how many readers have and have not read the plan. It uses the
 * same bean and row wiring as LookPlanAdapter. It differs in reporting only the log id on tap and
 * in showing read counts instead of a single read flag.
 */
package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.WorkPlanBean;

import java.util.List;

public class MyPlanWorkAdapter extends RecyclerView.Adapter<MyPlanWorkAdapter.ViewHolder> {
    private List<WorkPlanBean.DataBean> mData;
    /**
     * Static, so the listener set last through any instance receives taps from rows of every
     * instance.
     */
    public static OnItemClickListener mListener;
    private OnItemLongClickListener mlongClickListener;
    private Context mContext;

    public MyPlanWorkAdapter(Context context) {
        mContext = context;
    }

    /**
     * The two- and three-argument constructors both store the context and the list by reference;
     * the one-argument form leaves the list null until setData.
     */
    public MyPlanWorkAdapter(Context context, List<WorkPlanBean.DataBean> mTempList) {
        mContext = context;
        mData = mTempList;
    }

    public MyPlanWorkAdapter(Context context, List<WorkPlanBean.DataBean> mTempList, int i) {
        mContext = context;
        mData = mTempList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title, tv_content, tv_date,tv_wd,tv_yd;

        public ViewHolder(final View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_yd = (TextView) itemView.findViewById(R.id.tv_yd);
            tv_wd = (TextView) itemView.findViewById(R.id.tv_wd);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("TAG", "position-" + getLayoutPosition());
                    // Reads layout position minus one: a tap on the row at layout position 1
                    // reports the log id of mData element 0.
                    mListener.OnItemClickListener(itemView, mData.get(getLayoutPosition() - 1).getLog_id());
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });

        }
    }

    public interface OnItemLongClickListener {
        void OnItemLongClickListener(View v, int position, String name);
    }

    public interface OnItemClickListener {
        void OnItemClickListener(View v, String log_id);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_plan, parent, false);
        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.tv_title.setText(mData.get(position).getLog_name());
        holder.tv_content.setText(mData.get(position).getContent());
        holder.tv_date.setText("提交时间 : " + (TextUtils.isEmpty(mData.get(position).getCreate_time()) ? "暂无" : mData.get(position).getCreate_time()));
        // Counts are appended as given, after the "已读 " and "未读 " prefixes; each row shows both
        // totals.
        holder.tv_yd.setText("已读 "+mData.get(position).getIs_read_count());
        holder.tv_wd.setText("未读 "+mData.get(position).getNo_read_count());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before data arrives.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Replaces the list reference only; the caller must notify the adapter for rows to refresh.
     */
    public void setData(List<WorkPlanBean.DataBean> data) {
        this.mData = data;
    }

    public List<WorkPlanBean.DataBean> getData() {
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        mlongClickListener = longClickListener;
    }
}
