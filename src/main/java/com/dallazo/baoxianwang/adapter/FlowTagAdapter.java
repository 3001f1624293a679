package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.weight.flowtag.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags of a FlowTagLayout, one text per tag (its toString). The first tag (全部) starts chosen; the
 * layout marks a chosen tag with setSelected, which the tag's selector background shows.
 */
public class FlowTagAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {
    private Context mContext;
    private List<T> mData = new ArrayList<>();

    public FlowTagAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Adds the tags after the ones already there and redraws.
     */
    public void onlyAddAll(List<T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_flow_tag, parent, false);
        TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
        tv_tag.setText(String.valueOf(mData.get(position)));
        return view;
    }

    @Override
    public boolean isSelectedPosition(int position) {
        return position == 0;
    }
}
