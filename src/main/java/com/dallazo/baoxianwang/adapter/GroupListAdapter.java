package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.List;

/**
 * An expandable list whose groups are the beans of one list, each with its own child rows.
 */
public abstract class GroupListAdapter<G> extends BaseExpandableListAdapter {
    protected Context mContext;
    protected List<G> mData;

    public GroupListAdapter(Context context, List<G> data) {
        this.mContext = context;
        this.mData = data;
    }

    /**
     * The child rows of a group; null for none.
     */
    protected abstract List<?> getChildren(G group);

    /**
     * The row to fill: convertView, or a new one from layout.
     */
    protected View inflate(View convertView, int layout, ViewGroup parent) {
        return convertView != null ? convertView : LayoutInflater.from(mContext).inflate(layout, parent, false);
    }

    @Override
    public int getGroupCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<?> children = getChildren(mData.get(groupPosition));
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildren(mData.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
