/*
 * Lists ClientBean.DataBean people in item_choose_people rows, each row a name and a CheckBox. The
 * checked state is written back into each bean rather than kept in the views, so it survives row
 * recycling and scrolling. The data comes through setData, and getCount is zero until setData is
 * called with a non-null list.
 */
package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.ClientBean;

import java.util.List;

/**
 * 选择提交人: one person per row with a checkbox. The checked state lives in the bean's select
 * field ("1" checked, "0" not), which the screen reads when the user adds.
 */
public class ChoosePeopleAdapter extends BaseAdapter {
    private Context mContext;
    private List<ClientBean.DataBean> mData;

    public ChoosePeopleAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<ClientBean.DataBean> data) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_people, null);
            holder.cb_select = (CheckBox) convertView.findViewById(R.id.cb_select);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(mData.get(position).getName());
        // The old listener is detached before setChecked. Otherwise, restoring a recycled row's
        // state would fire the previous row's listener and write this row's value into another
        // person's bean.
        holder.cb_select.setOnCheckedChangeListener(null);
        // Any select value other than "1", null included, shows as unchecked.
        holder.cb_select.setChecked("1".equals(mData.get(position).getSelect()));
        // The new listener captures this call's position, so a toggle writes "1" or "0" into the
        // bean of the row now on screen.
        holder.cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mData.get(position).setSelect(isChecked ? "1" : "0");
            }
        });
        return convertView;
    }

    class ViewHolder {
        CheckBox cb_select;
        TextView tv_name;
    }
}
