/*
 * Draws one option grid of the hospital filter from a string array and marks the chosen cell.
 * getView compares each cell's position, written as a decimal string, with the first entry of the
 * selection list the caller shares. The mark only moves when the grid redraws after the caller
 * changes that list.
 */
package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;

import java.util.List;

/**
 * One option grid of the hospital filter (grade, nature, medical insurance). The chosen option is
 * the index string at the front of the caller's selection list; it is drawn selected.
 */
public class OrganizationSearchAdapter extends BaseAdapter {
    private Context mContext;
    private String[] mData;
    /**
     * Shared with the caller, since the constructor keeps the reference; only its first element is
     * read, and an empty list means nothing is chosen.
     */
    private List<String> mPositionSelect;

    public OrganizationSearchAdapter(Context context, String[] data, List<String> positionSelect) {
        this.mContext = context;
        this.mData = data;
        this.mPositionSelect = positionSelect;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.length;
    }

    @Override
    public Object getItem(int position) {
        return mData[position];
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_organization_search, parent, false);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(mData[position]);
        // For example, a selection list holding "2" marks the third cell; the match is a string
        // comparison, so "02" would match nothing.
        boolean selected = !mPositionSelect.isEmpty() && String.valueOf(position).equals(mPositionSelect.get(0));
        // Both the selected state and the colour are set on every bind, because a recycled cell
        // may still carry the previous cell's selection.
        holder.tv_name.setSelected(selected);
        holder.tv_name.setTextColor(mContext.getResources().getColor(selected ? R.color.blue : R.color.text_color));
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
    }
}
