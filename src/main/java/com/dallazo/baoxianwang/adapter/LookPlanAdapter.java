/*
 * Binds work-plan entries (WorkPlanBean.DataBean) to RecyclerView rows. Each row shows the name,
 * content and creation time, plus a read badge taken from the item's is_read flag. The list comes
 * in through the three-argument constructor or setData and is read on every bind and click, so a
 * caller who replaces it must also tell the adapter its data changed. A tap on a row forwards the
 * item's log id and read flag to the listener set with setOnItemClickListener. Long presses are
 * consumed without a callback.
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
import com.dallazo.baoxianwang.weight.FontTextView;

import java.util.List;

public class LookPlanAdapter extends RecyclerView.Adapter<LookPlanAdapter.ViewHolder> {
    private List<WorkPlanBean.DataBean> mData;
    /**
     * Static, so the listener is shared by every LookPlanAdapter instance: the last call to
     * setOnItemClickListener on any of them decides where all row taps go.
     */
    public static OnItemClickListener mListener;
    private OnItemLongClickListener mlongClickListener;
    private Context mContext;

    public LookPlanAdapter(Context context) {
        mContext = context;
    }

    public LookPlanAdapter(Context context, List<WorkPlanBean.DataBean> mTempList, int i) {
        mContext = context;
        mData = mTempList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title, tv_content, tv_date;
        FontTextView tv_read;

        public ViewHolder(final View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_read = (FontTextView) itemView.findViewById(R.id.tv_read);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("TAG", "position-" + getLayoutPosition());
                    // The item is read at layout position minus one, so a tap on the row at layout
                    // position 3 reports the log id and is_read of mData element 2.
                    mListener.OnItemClickListener(itemView, mData.get(getLayoutPosition() - 1).getLog_id(), mData.get(getLayoutPosition() - 1).getIs_read());
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so no click follows it and no
                    // callback is made.
                    return true;
                }
            });

        }
    }

    public interface OnItemLongClickListener {
        void OnItemLongClickListener(View v, int position, String name);
    }

    public interface OnItemClickListener {
        void OnItemClickListener(View v, String log_id, String is_read);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_look, parent, false);
        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.tv_title.setText(mData.get(position).getLog_name());
        holder.tv_content.setText(mData.get(position).getContent());
        // Falls back to "暂无" when the creation time is null or empty, since TextUtils.isEmpty
        // treats both alike.
        holder.tv_date.setText("提交时间 : " + (TextUtils.isEmpty(mData.get(position).getCreate_time()) ? "暂无" : mData.get(position).getCreate_time()));
        String is_read = mData.get(position).getIs_read();
        // Only the exact string "1" selects the weidu text in blue1; null, "0" or any other value
        // gets yidu in orange1. Both branches set text and colour, so a recycled row never keeps
        // the previous item's badge.
        if ("1".equals(is_read)) {
            holder.tv_read.setText(R.string.weidu);
            holder.tv_read.setTextColor(mContext.getResources().getColor(R.color.blue1));
        } else {
            holder.tv_read.setText(R.string.yidu);
            holder.tv_read.setTextColor(mContext.getResources().getColor(R.color.orange1));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setData is
        // called.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show up on the next
     * bind.
     */
    public void setData(List<WorkPlanBean.DataBean> data) {
        this.mData = data;
    }

    public List<WorkPlanBean.DataBean> getData() {
        return mData;
    }

    /**
     * Writes the static field, so this replaces the listener for every instance.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        mlongClickListener = longClickListener;
    }
}
