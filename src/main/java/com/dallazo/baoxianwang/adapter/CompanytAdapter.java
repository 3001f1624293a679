/*
 * Shows insurance companies in a RecyclerView, labelling each row with its full name or, when that
 * is empty, its short name. The caller supplies rows through setData and taps go to one listener
 * set by setOnItemClickListener. setData only swaps the reference and calls no notify method, so
 * the caller must refresh the adapter itself. A tap reports the same label that is shown, together
 * with the company's cid.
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
import com.dallazo.baoxianwang.bean.CompanyBean;

import java.util.List;

/**
 * 选择保险公司 (get_company, paged): one company per row. A tap hands its name and cid to the
 * listener.
 */
public class CompanytAdapter extends RecyclerView.Adapter<CompanytAdapter.ViewHolder> {
    /**
     * Null until setData is called; getItemCount then reports zero rows.
     */
    private List<CompanyBean.DataBean> mData;
    private OnItemClickListener mListener;
    private Context mContext;

    public CompanytAdapter(Context context) {
        mContext = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public ViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(View view, String name, String id);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_companyt, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CompanyBean.DataBean bean = mData.get(position);
        // This fallback matches the one in the click handler, so the listener receives exactly the
        // text on screen.
        holder.tv_name.setText(TextUtils.isEmpty(bean.getName()) ? bean.getShortn() : bean.getName());
        // The data index is taken at bind time, so rows the list puts before the items don't
        // shift it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (mListener != null) {
                    mListener.OnItemClickListener(holder.itemView,
                            TextUtils.isEmpty(bean.getName()) ? bean.getShortn() : bean.getName(), bean.getCid());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list appear once the caller
     * notifies the adapter.
     */
    public void setData(List<CompanyBean.DataBean> data) {
        this.mData = data;
    }

    /**
     * Returns the same list object that is bound, so a caller can append a further page to it in
     * place.
     */
    public List<CompanyBean.DataBean> getData() {
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
