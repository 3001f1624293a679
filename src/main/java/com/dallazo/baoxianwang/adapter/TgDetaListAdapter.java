/*
 * Shows the insurance items of a kept policy, one row each with name, insured amount, premium,
 * coverage period and payment period. Every field passes through orNone, so a missing value reads
 * "暂无" instead of leaving an empty cell. Rows are recycled through a holder kept in the view tag.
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
import com.dallazo.baoxianwang.bean.TgDetailBean;

import java.util.List;

/**
 * 险种列表 page of a kept policy: one row per insurance item with amount, premium and periods.
 */
public class TgDetaListAdapter extends BaseAdapter {
    private Context mContext;
    private List<TgDetailBean.DataBean.ThirdParamsBean> mData;

    public TgDetaListAdapter(Context context, List<TgDetailBean.DataBean.ThirdParamsBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        // A null list means no rows.
        return mData == null ? 0 : mData.size();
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
        // The five TextViews are found once per new row and reused after that.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tg_deta_list, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.tv_premium = (TextView) convertView.findViewById(R.id.tv_premium);
            holder.tv_period = (TextView) convertView.findViewById(R.id.tv_period);
            holder.tv_pay_period = (TextView) convertView.findViewById(R.id.tv_pay_period);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TgDetailBean.DataBean.ThirdParamsBean bean = mData.get(position);
        // All five fields are rewritten on each bind, so a recycled row never keeps another item's
        // values.
        holder.tv_name.setText(orNone(bean.getName()));
        holder.tv_amount.setText(orNone(bean.getAmount()));
        holder.tv_premium.setText(orNone(bean.getPremium()));
        holder.tv_period.setText(orNone(bean.getPeriod()));
        holder.tv_pay_period.setText(orNone(bean.getPay_period()));
        return convertView;
    }

    private String orNone(String text) {
        // Null or "" becomes "暂无"; any other text, even spaces only, passes unchanged, e.g. "10年"
        // stays "10年".
        return TextUtils.isEmpty(text) ? "暂无" : text;
    }

    class ViewHolder {
        TextView tv_name, tv_amount, tv_premium, tv_period, tv_pay_period;
    }
}
