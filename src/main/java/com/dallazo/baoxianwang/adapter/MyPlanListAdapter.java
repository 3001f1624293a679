/*
 * Lists saved insurance plans (MyPlanBean data-list items) in a RecyclerView. Each row shows the
 * product, the policy holder, a gender/age/installment/period line, the main sum insured, the
 * total premium and the creation time. A row tap sends the item's URL to a listener of the
 * LibListAdapter click type, kept in a static field shared by all instances. The delete area in
 * each row calls no listener. It posts a FlagBean with the item id and bound position on the
 * default EventBus, so removing the item is left to a subscriber.
 */
package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.FlagBean;
import com.dallazo.baoxianwang.bean.MyPlanBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyPlanListAdapter extends RecyclerView.Adapter<MyPlanListAdapter.ViewHolder> {
    private List<MyPlanBean.DataBeanX.DataListBean> mData;
    /**
     * Static and typed by LibListAdapter's interface rather than the OnItemClickListener declared
     * in this class, so setOnItemClickListener on any instance redirects taps for all of them.
     */
    public static LibListAdapter.OnItemClickListener mListener;
    private LibListAdapter.OnItemLongClickListener mlongClickListener;
    private Context mContext;

    public MyPlanListAdapter(Context context) {
        mContext = context;
    }


    /**
     * Sets both list and context; the one-argument constructor leaves mData null until setData is
     * called.
     */
    public MyPlanListAdapter(Context context, List<MyPlanBean.DataBeanX.DataListBean> mTempList) {
        this.mData = mTempList;

        mContext = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_delete;
        TextView tv_title, tv_tbr, tv_desc, tv_desc1, tv_desc2, tv_date;

        public ViewHolder(final View itemView) {
            super(itemView);
            ll_delete =  (LinearLayout) itemView.findViewById(R.id.ll_delete);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_tbr = (TextView) itemView.findViewById(R.id.tv_tbr);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_desc1 = (TextView) itemView.findViewById(R.id.tv_desc1);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_desc2 = (TextView) itemView.findViewById(R.id.tv_desc2);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses layout position minus one: a tap on the row at layout position 4 passes
                    // the URL of mData element 3.
                    mListener.OnItemClickListener(itemView, mData.get(getLayoutPosition() - 1).getUrl());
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
        void OnItemClickListener(View v, String url);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's; both constructors set it.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_my_plan2, parent, false);
        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // A null or empty holder name shows "暂无" after the "投保人 : " prefix.
        if (TextUtils.isEmpty(mData.get(position).getToUserName())){
            holder.tv_tbr.setText("投保人 : 暂无");
        }else{
            holder.tv_tbr.setText("投保人 : " + mData.get(position).getToUserName());
        }
        // A null or empty product name shows "暂无" in place of the title.
        holder.tv_title.setText(TextUtils.isEmpty(mData.get(position).getProductName()) ? "暂无" : mData.get(position).getProductName());

        String gender = mData.get(position).getGender();
        // With no installment the line is gender, age and coverage period. With one, the
        // installment sits between age and period. Only "F" and "M" write the line; for other
        // gender values tv_desc is left empty.
        holder.tv_desc.setText("");
        // Example: gender "M", age 30, no installment and period "20年" gives "男  30岁    20年"; with
        // installment "10年" it gives "男  30岁  10年  20年".
        if (TextUtils.isEmpty(mData.get(position).getInstallment())) {
            if ("F".equals(gender)) {
                holder.tv_desc.setText("女  " + mData.get(position).getAge() + "岁    " + mData.get(position).getCoveragePeriod());
            }
            // Two separate ifs rather than else-if; gender can equal at most one of "F" and "M",
            // so at most one of them writes.
            if ("M".equals(gender)) {
                holder.tv_desc.setText("男  " + mData.get(position).getAge() + "岁    " + mData.get(position).getCoveragePeriod());
            }
        } else {
            if ("F".equals(gender)) {
                holder.tv_desc.setText("女  " + mData.get(position).getAge() + "岁  " + mData.get(position).getInstallment() + "  " + mData.get(position).getCoveragePeriod());
            }
            if ("M".equals(gender)) {
                holder.tv_desc.setText("男  " + mData.get(position).getAge() + "岁  " + mData.get(position).getInstallment() + "  " + mData.get(position).getCoveragePeriod());
            }
        }

        // The "元" suffix is added only when a sum is present; otherwise "暂无" is shown.
        if(TextUtils.isEmpty(mData.get(position).getSumInsured())){
            holder.tv_desc1.setText("主险保额 : 暂无");
        }else{
            holder.tv_desc1.setText("主险保额 : " + mData.get(position).getSumInsured() + "元");
        }
        holder.tv_desc2.setText("总保费 : " + mData.get(position).getPremium());

        holder.tv_date.setText(mData.get(position).getCreateTime());

        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the two-argument FlagBean constructor, without the "plan_open" tag
                // MyPlanAdapter sends, and the position captured at bind time.
                EventBus.getDefault().post(new FlagBean(mData.get(position).getId(),position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<MyPlanBean.DataBeanX.DataListBean> data) {
        this.mData = data;
    }

    public List<MyPlanBean.DataBeanX.DataListBean> getData() {
        return mData;
    }

    /**
     * Writes the static field, affecting every instance.
     */
    public void setOnItemClickListener(LibListAdapter.OnItemClickListener listener) {
        mListener = listener;
    }

    public void setOnItemLongClickListener(LibListAdapter.OnItemLongClickListener longClickListener) {
        mlongClickListener = longClickListener;
    }
}
