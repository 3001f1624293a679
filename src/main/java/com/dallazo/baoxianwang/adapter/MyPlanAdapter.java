/*
 * Shows PlanBean plans in a RecyclerView, each row with its title, number of people, rate, insured
 * total and an open toggle. Taps and long presses on a row go to the callbacks set by
 * setOnItemClickListener and setOnOnItemLongClickListener. A tap on the toggle instead posts a
 * FlagBean tagged "plan_open" on the default EventBus, carrying the plan id and bound position,
 * and leaves the state change to whatever subscribes. The data list is held by reference and read
 * on every bind and click.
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
import com.dallazo.baoxianwang.bean.FlagBean;
import com.dallazo.baoxianwang.bean.PlanBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyPlanAdapter extends RecyclerView.Adapter<MyPlanAdapter.ViewHolder> {
    private List<PlanBean.DataBean> mData;
    /**
     * Held per instance here, unlike the static listener fields in LookPlanAdapter and
     * MyPlanWorkAdapter.
     */
    public OnItemClickListener mListener;
    private OnItemLongClickListener mLongListener;
    private Context mContext;

    public MyPlanAdapter(Context context) {
        mContext = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name, tv_open, tv_hot, tv_new, tv_num_people, tv_rate, tv_insured;

        public ViewHolder(View view) {
            super(view);
            tv_hot = (TextView) view.findViewById(R.id.tv_hot);
            tv_new = (TextView) view.findViewById(R.id.tv_new);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_num_people = (TextView) view.findViewById(R.id.tv_num_people);
            tv_rate = (TextView) view.findViewById(R.id.tv_rate);
            tv_insured = (TextView) view.findViewById(R.id.tv_insured);
            tv_open = (TextView) view.findViewById(R.id.tv_open);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the item at layout position minus one: a tap on the row at layout
                    // position 2 sends the id and title of mData element 1.
                    mListener.OnItemClickListener(itemView, mData.get(getLayoutPosition() - 1).getId(),mData.get(getLayoutPosition() - 1).getTitle());
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The listener's boolean result is ignored; the press is always consumed by
                    // returning true, so no click follows.
                    mLongListener.OnItemLongClickListener(itemView, mData.get(getLayoutPosition() - 1).getId());
                    return true;
                }
            });
        }
    }

    public interface OnItemLongClickListener {
        boolean OnItemLongClickListener(View v, String id);
    }

    public interface OnItemClickListener {
        void OnItemClickListener(View v, String id,String title);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ms_plan, parent, false);
        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.tv_name.setText(mData.get(position).getTitle());
        // Concatenating with "" makes the argument a String, so setText uses its text overload
        // rather than the one taking a resource id.
        holder.tv_num_people.setText(mData.get(position).getPerson_num() + "");
        holder.tv_rate.setText(mData.get(position).getTotal_rate() + "");
        // Null or empty insured totals show "0".
        holder.tv_insured.setText(TextUtils.isEmpty(mData.get(position).getTotal_insured()) ? "0" : mData.get(position).getTotal_insured() + "");
        int open = mData.get(position).getOpen();
        // Visibility and background are set on every bind because holders are reused across items;
        // an open value of 1 gets tb_press, any other value gets tb_normal.
        holder.tv_open.setVisibility(View.VISIBLE);
        holder.tv_open.setBackgroundResource(open == 1 ? R.drawable.tb_press : R.drawable.tb_normal);

        holder.tv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG","posi=="+position);
                // position is the one captured when the row was bound, not read from the holder at
                // tap time.
                EventBus.getDefault().post(new FlagBean("plan_open", mData.get(position).getId(),position));
            }
        });
        // tv_new and tv_hot are hidden on every row.
        holder.tv_new.setVisibility(View.GONE);
        holder.tv_hot.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setData.
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<PlanBean.DataBean> mTempList) {
        this.mData = mTempList;
    }

    public List<PlanBean.DataBean> getData() {
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setOnOnItemLongClickListener(OnItemLongClickListener listener) {
        mLongListener = listener;
    }
}
