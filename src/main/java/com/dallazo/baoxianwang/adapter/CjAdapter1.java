/*
 * Renders the additions and deductions of a 成绩 record, ChengjiBean.DataBean.CutPayBean, into
 * item_cj1 rows. Each row shows the item name, its date and an amount. The name and date use 暂无
 * when empty or null, and the amount goes through DateUtil.getMoney1 the same way CjAdapter
 * handles commission. Rows are recycled through a ViewHolder.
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
import com.dallazo.baoxianwang.bean.ChengjiBean;
import com.dallazo.baoxianwang.utils.DateUtil;

import java.util.List;

/**
 * 成绩 additions and deductions (cut_pay): the item, its date and its amount.
 */
public class CjAdapter1 extends BaseAdapter {
    private Context mContext;
    private List<ChengjiBean.DataBean.CutPayBean> mData;

    public CjAdapter1(Context context, List<ChengjiBean.DataBean.CutPayBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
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
        // Only a new row inflates item_cj1 and looks up its views; recycled rows read the holder
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cj1, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChengjiBean.DataBean.CutPayBean bean = mData.get(position);
        // These lines have no labels, so an empty project name or date shows 暂无 on its own.
        holder.tv_name.setText(TextUtils.isEmpty(bean.getProject_name()) ? "暂无" : bean.getProject_name());
        holder.tv_date.setText(TextUtils.isEmpty(bean.getDate()) ? "暂无" : bean.getDate());
        // The value is joined with a space to make a string for DateUtil.getMoney1, whose result
        // is shown unchanged.
        holder.tv_money.setText(DateUtil.getMoney1(bean.getValue() + " "));
        return convertView;
    }

    class ViewHolder {
        TextView tv_name, tv_date, tv_money;
    }
}
