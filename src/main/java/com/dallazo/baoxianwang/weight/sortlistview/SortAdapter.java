/*
 * Feeds a ListView one row per SortModel, inflating item_sort once per recycled view and keeping
 * its four TextViews in a ViewHolder stored as the view's tag. getView fills each row and asks
 * showCatalog whether to show the tv_catalog letter header. showCatalog chains
 * getSectionForPosition and getPositionForSection, and subclasses override it to hide headers. The
 * list is held by reference from the constructor, so the caller's ordering decides where headers
 * fall.
 */
package com.dallazo.baoxianwang.weight.sortlistview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;

import java.util.List;

/**
 * The insured-person list of ContactsListActivity: name, relation and mobile, with a letter
 * header above the first row of each letter.
 */
public class SortAdapter extends BaseAdapter {
    protected Context mContext;
    protected List<SortModel> mData;

    public SortAdapter(Context mContext, List<SortModel> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the ListView asks for no views.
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
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout's root layout params are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sort, null);
            holder.tv_catalog = (TextView) convertView.findViewById(R.id.tv_catalog);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_relation = (TextView) convertView.findViewById(R.id.tv_relation);
            holder.tv_tel = (TextView) convertView.findViewById(R.id.tv_tel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SortModel model = mData.get(position);
        // Because the view may be recycled, the header is hidden explicitly on every other row;
        // otherwise a reused header would stay visible.
        if (showCatalog(position)) {
            holder.tv_catalog.setVisibility(View.VISIBLE);
            holder.tv_catalog.setText(model.getSortLetters());
        } else {
            holder.tv_catalog.setVisibility(View.GONE);
        }
        holder.tv_name.setText(model.getName());
        String relation = model.getRelation_name();
        // A relation that is empty or the literal text "null" is shown as a blank.
        holder.tv_relation.setText(TextUtils.isEmpty(relation) || "null".equals(relation) ? "" : relation);
        holder.tv_tel.setText(model.getTel());
        return convertView;
    }

    /**
     * Whether the row starts its letter's section.
     */
    protected boolean showCatalog(int position) {
        // For rows with letters A, A, B: position 1 gives 'A' (65), whose first row is 0, so no
        // header; position 2 gives 'B', whose first row is 2, so the header shows. This rescans
        // from the start for every row bound.
        return position == getPositionForSection(getSectionForPosition(position));
    }

    /**
     * The letter of the row at position, as a char code.
     */
    public int getSectionForPosition(int position) {
        // Needs a non-empty sortLetters, or charAt(0) throws.
        return mData.get(position).getSortLetters().charAt(0);
    }

    /**
     * The first row whose letter is section, or -1 when there is none.
     */
    public int getPositionForSection(int section) {
        // The row's letter is upper-cased before comparing, so section must be an upper-case char
        // code to match.
        for (int i = 0; i < getCount(); i++) {
            String letters = mData.get(i).getSortLetters();
            if (letters.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    static class ViewHolder {
        TextView tv_catalog;
        TextView tv_name;
        TextView tv_relation;
        TextView tv_tel;
    }
}
