/*
 * Feeds a BaseAdapter-backed list with renewal policy records of type
 * XuqiBean.DataBean.PolicyDetailBean, one item_xuqi row per record. getView inflates a row once,
 * keeps its nine TextViews in a ViewHolder stored as the view's tag, and reads them back when the
 * row is reused, so each position only resets the texts. An empty field shows 暂无, several of them
 * behind a fixed Chinese label, and the premium falls back to 0.00 before the 元 suffix. The
 * constructor's list is held by reference, so changes to it appear once the caller notifies the
 * adapter.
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
import com.dallazo.baoxianwang.bean.XuqiBean;

import java.util.ArrayList;

/**
 * 续期
 */

public class XuqiAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<XuqiBean.DataBean.PolicyDetailBean> mData;

    public XuqiAdapter(Context context, ArrayList<XuqiBean.DataBean.PolicyDetailBean> mlist) {
        this.mContext = context;
        this.mData = mlist;
    }

    @Override
    public int getCount() {
        // size() is called directly on the list, so the constructor needs a non-null list; an
        // empty list gives zero rows.
        return mData.size() == 0 ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so findViewById runs only when
        // a row is first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_xuqi, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_com = (TextView) convertView.findViewById(R.id.tv_com);
            holder.tv_bdh = (TextView) convertView.findViewById(R.id.tv_bdh);
            holder.tv_cb = (TextView) convertView.findViewById(R.id.tv_cb);
            holder.tv_tbr = (TextView) convertView.findViewById(R.id.tv_tbr);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_jfqj = (TextView) convertView.findViewById(R.id.tv_jfqj);
            holder.tv_bxqj = (TextView) convertView.findViewById(R.id.tv_bxqj);
            holder.tv_baofeI = (TextView) convertView.findViewById(R.id.tv_baofeI);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_title.setText(TextUtils.isEmpty(mData.get(position).getName()) ? "暂无" : mData.get(position).getName());
        holder.tv_com.setText(TextUtils.isEmpty(mData.get(position).getShort_name()) ? "暂无" : mData.get(position).getShort_name());
        holder.tv_bdh.setText("保单号 : " + (TextUtils.isEmpty(mData.get(position).getPolicy_num()) ? "暂无" : mData.get(position).getPolicy_num()));
        holder.tv_cb.setText(TextUtils.isEmpty(mData.get(position).getStatus_name()) ? "暂无" : mData.get(position).getStatus_name());
        holder.tv_tbr.setText("投保人 : " + (TextUtils.isEmpty(mData.get(position).getApplicant_name()) ? "暂无" : mData.get(position).getApplicant_name()));
        holder.tv_date.setText("生效日期 : " + (TextUtils.isEmpty(mData.get(position).getEffect_date()) ? "暂无" : mData.get(position).getEffect_date()));
        holder.tv_jfqj.setText("交费时间 : " + (TextUtils.isEmpty(mData.get(position).getPay_period()) ? "暂无" : mData.get(position).getPay_period()));
        holder.tv_bxqj.setText("保险期间 : " + (TextUtils.isEmpty(mData.get(position).getPeriod()) ? "暂无" : mData.get(position).getPeriod()));
        // Example: a premium of 1200.50 shows as 1200.50元, and an empty or null premium shows as
        // 0.00元.
        holder.tv_baofeI.setText((TextUtils.isEmpty(mData.get(position).getPremium()) ? "0.00" : mData.get(position).getPremium()) + "元");

        return convertView;
    }

    class ViewHolder {
        TextView tv_title;
        TextView tv_com;
        TextView tv_bdh;
        TextView tv_cb;
        TextView tv_tbr;
        TextView tv_date;
        TextView tv_jfqj;
        TextView tv_bxqj;
        TextView tv_baofeI;
    }
}
