/*
 * Feeds the top summary of a plan book. The adapter shows at most mCount products from the list,
 * and the first row also carries the insured person from the rela bean. setData swaps all three
 * inputs together, so folding or unfolding goes through it with a new count. getView caches the
 * row's views in a ViewHolder in the tag and rewrites every field each time.
 */
package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.PlanDetailBean;

import java.util.List;

/**
 * The top of a plan book: the first count products with sum insured, periods and premium. The
 * first row also names the insured person.
 */
public class PlanTopAdapter extends BaseAdapter {
    private Context mContext;
    private List<PlanDetailBean.DataBean.BookDataBean.ProsBean> mData;
    /**
     * Insured person for the first row; null hides the person block on every row.
     */
    private PlanDetailBean.DataBean.BookDataBean.RelaBean mRela;
    /**
     * How many products are shown, e.g. 3 while the list is folded.
     */
    private int mCount;

    public PlanTopAdapter(Context context, List<PlanDetailBean.DataBean.BookDataBean.ProsBean> data,
                          PlanDetailBean.DataBean.BookDataBean.RelaBean rela, int count) {
        this.mContext = context;
        // Goes through setData, so both paths set products, person and count together.
        setData(data, rela, count);
    }

    /**
     * The caller must call notifyDataSetChanged afterwards.
     */
    public void setData(List<PlanDetailBean.DataBean.BookDataBean.ProsBean> data,
                        PlanDetailBean.DataBean.BookDataBean.RelaBean rela, int count) {
        this.mData = data;
        this.mRela = rela;
        this.mCount = count;
    }

    @Override
    public int getCount() {
        // The smaller of count and list size: count 3 with five products gives 3 rows, and count 3
        // with two products gives 2.
        return mData == null ? 0 : Math.min(mCount, mData.size());
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_plan_top, parent, false);
            holder.ll_rela = convertView.findViewById(R.id.ll_rela);
            holder.tv_rela = (TextView) convertView.findViewById(R.id.tv_rela);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.tv_period = (TextView) convertView.findViewById(R.id.tv_period);
            holder.tv_pay_period = (TextView) convertView.findViewById(R.id.tv_pay_period);
            holder.tv_premium = (TextView) convertView.findViewById(R.id.tv_premium);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set in both branches because views are recycled: a first-row view reused
        // lower down would otherwise still show the person.
        if (position == 0 && mRela != null) {
            // A missing name shows 暂无, while a missing sex or age is dropped along with its
            // spacing; an empty name with sex 女 and no age reads "暂无  女".
            holder.ll_rela.setVisibility(View.VISIBLE);
            // e.g. "张三  男  30岁"
            holder.tv_rela.setText((TextUtils.isEmpty(mRela.getName()) ? "暂无" : mRela.getName())
                    + (TextUtils.isEmpty(mRela.getSex()) ? "" : "  " + mRela.getSex())
                    + (TextUtils.isEmpty(mRela.getAge()) ? "" : "  " + mRela.getAge() + "岁"));
        } else {
            holder.ll_rela.setVisibility(View.GONE);
        }
        PlanDetailBean.DataBean.BookDataBean.ProsBean bean = mData.get(position);
        holder.tv_name.setText(bean.getName());
        // Amount is shown bare, while the premium below gains 元; for example, premium "300" shows
        // "300元".
        holder.tv_amount.setText(TextUtils.isEmpty(bean.getAmount()) ? "暂无" : bean.getAmount());
        holder.tv_period.setText(TextUtils.isEmpty(bean.getPeriod()) ? "暂无" : bean.getPeriod());
        holder.tv_pay_period.setText(TextUtils.isEmpty(bean.getPay_period()) ? "暂无" : bean.getPay_period());
        holder.tv_premium.setText(TextUtils.isEmpty(bean.getPremium()) ? "暂无" : bean.getPremium() + "元");
        return convertView;
    }

    class ViewHolder {
        View ll_rela;
        TextView tv_rela, tv_name, tv_amount, tv_period, tv_pay_period, tv_premium;
    }
}
