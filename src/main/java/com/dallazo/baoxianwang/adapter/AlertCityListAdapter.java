/*
 * Shows a list of strings in item_alert_city rows, one string per row, fed from either an array or
 * a List. mData is never null: it starts as an empty list and both setData overloads replace a
 * null argument with a new empty list, so getCount needs no null check. The single TextView is
 * stored directly as the row's tag instead of being wrapped in a holder.
 */
package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One line of text per row for the pick-one dialogs (alert_listview): cities, relations, ages,
 * phone numbers, the string arrays of the edit screens. getItem gives the row's text.
 */
public class AlertCityListAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mData = new ArrayList<>();

    public AlertCityListAdapter(Context context) {
        this.mContext = context;
    }

    public AlertCityListAdapter(Context context, String[] data) {
        this.mContext = context;
        setData(data);
    }

    public void setData(String[] data) {
        // Arrays.asList wraps the array without copying it, so later writes to the caller's array
        // show up in the rows, and the resulting list cannot grow or shrink.
        this.mData = data == null ? new ArrayList<String>() : Arrays.asList(data);
    }

    public void setData(List<String> data) {
        // The list is kept by reference, so later changes the caller makes to it appear after the
        // next notifyDataSetChanged.
        this.mData = data == null ? new ArrayList<String>() : data;
    }

    @Override
    public int getCount() {
        return mData.size();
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
        TextView tv_name;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_alert_city, null);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(tv_name);
        } else {
            tv_name = (TextView) convertView.getTag();
        }
        tv_name.setText(mData.get(position));
        return convertView;
    }
}
