/*
 * Shows kept-policy details as label / value rows from one of two bean lists. The constructor used
 * picks the list: count, item and bind all read the second list when it is set and the first one
 * otherwise. Missing values show "暂无".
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
 * Label / value rows of a kept policy: the 保单信息 page (first_params) with the two-argument
 * form, the 投保人 page (second_params) with the three-argument form.
 */
public class TgInforAdapter extends BaseAdapter {
    private Context mContext;
    private List<TgDetailBean.DataBean.FirstParamsBean> mFirst;
    private List<TgDetailBean.DataBean.SecondParamsBean> mSecond;

    public TgInforAdapter(Context context, List<TgDetailBean.DataBean.FirstParamsBean> data) {
        this.mContext = context;
        // Leaves mSecond null, so every method reads the first list.
        this.mFirst = data;
    }

    public TgInforAdapter(Context context, List<TgDetailBean.DataBean.SecondParamsBean> data, String flag) {
        this.mContext = context;
        // Sets mSecond, which then takes precedence in every method.
        this.mSecond = data;
    }

    @Override
    public int getCount() {
        // A non-null second list wins even when it is empty, giving zero rows; otherwise a null
        // first list also gives zero.
        if (mSecond != null) {
            return mSecond.size();
        }
        return mFirst == null ? 0 : mFirst.size();
    }

    @Override
    public Object getItem(int position) {
        return mSecond != null ? mSecond.get(position) : mFirst.get(position);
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tg_infor, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_value = (TextView) convertView.findViewById(R.id.tv_value);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String name;
        String value;
        // The same null check as getCount picks the source, so positions always index the list
        // that was counted.
        if (mSecond != null) {
            name = mSecond.get(position).getName();
            value = mSecond.get(position).getValue();
        } else {
            name = mFirst.get(position).getName();
            value = mFirst.get(position).getValue();
        }
        holder.tv_name.setText(name);
        // Only the value falls back: "" gives "暂无", while an empty name is shown blank.
        holder.tv_value.setText(TextUtils.isEmpty(value) ? "暂无" : value);
        return convertView;
    }

    class ViewHolder {
        TextView tv_name, tv_value;
    }
}
