/*
 * Feeds a RecyclerView with kept-policy cards showing title, status, company short name, policy
 * number, applicant, effective date and premium. Data comes in through setData, and the two
 * listener setters hook taps and long presses. Each bind rewrites all seven texts and replaces
 * both listeners on the row view.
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
import com.dallazo.baoxianwang.bean.TgListBean;

import java.util.List;

/**
 * 托管保单 list of one applicant. A tap hands the policy's id and company id to the click
 * listener; a long press hands its position and id to the long-click listener (delete).
 */
public class TgListAdapter extends RecyclerView.Adapter<TgListAdapter.ViewHolder> {
    private List<TgListBean.DataBean.PolicyDetailBean> mData;
    private OnItemClickListener mListener;
    private OnItemLongClickListener mLongListener;
    private Context mContext;

    public TgListAdapter(Context context) {
        // Starts with no data, so zero cards show until setData.
        mContext = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title, tv_status, tv_com, tv_bdh, tv_tbr, tv_date, tv_premium;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_com = (TextView) itemView.findViewById(R.id.tv_com);
            tv_bdh = (TextView) itemView.findViewById(R.id.tv_bdh);
            tv_tbr = (TextView) itemView.findViewById(R.id.tv_tbr);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_premium = (TextView) itemView.findViewById(R.id.tv_premium);
        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(View view, String mypid, String cid);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClickListener(View view, int position, String id);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, which leaves attachment to the RecyclerView.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tg_list, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        TgListBean.DataBean.PolicyDetailBean bean = mData.get(position);
        holder.tv_title.setText(orNone(bean.getName()));
        // Status falls back to blank, not "暂无" as the other text fields do.
        holder.tv_status.setText(TextUtils.isEmpty(bean.getStatus_name()) ? "" : bean.getStatus_name());
        holder.tv_com.setText(orNone(bean.getShort_name()));
        holder.tv_bdh.setText(orNone(bean.getPolicy_num()));
        holder.tv_tbr.setText(orNone(bean.getApplicant_name()));
        holder.tv_date.setText(orNone(bean.getEffect_date()));
        // The premium always ends in "元": "" gives "0.00元", "1200" gives "1200元"; the text is not
        // reformatted.
        holder.tv_premium.setText((TextUtils.isEmpty(bean.getPremium()) ? "0.00" : bean.getPremium()) + "元");
        // The bind position is this adapter's own index, whatever header rows the list adds.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no click listener, taps do nothing; the listener gets the row view, the
                // policy id and its company id.
                if (mListener != null) {
                    mListener.OnItemClickListener(holder.itemView, mData.get(position).getId(), mData.get(position).getCid());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mLongListener != null) {
                    // The position passed is the index into getData() that this card was bound to.
                    mLongListener.OnItemLongClickListener(holder.itemView, position, mData.get(position).getId());
                }
                // Returning true consumes the long press even with no listener set, so the
                // ordinary click does not fire as well.
                return true;
            }
        });
    }

    private String orNone(String text) {
        // Null or empty text gives "暂无"; other text is returned unchanged.
        return TextUtils.isEmpty(text) ? "暂无" : text;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<TgListBean.DataBean.PolicyDetailBean> data) {
        // Only swaps the list reference; the caller must notify the adapter for the cards to
        // change.
        this.mData = data;
    }

    public List<TgListBean.DataBean.PolicyDetailBean> getData() {
        // Returns the same list object the adapter reads, so changes to it show once the adapter
        // is notified.
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mLongListener = listener;
    }
}
