/*
 * Feeds the client ListView one row per SortModel, inflating item_sort2 once per recycled view and
 * reusing its views through a ViewHolder kept in the view's tag. A row shows its letter header
 * only when getPositionForSection, given the row's own first letter, returns that row's position,
 * which makes the header appear on the first row of each run. The one-argument constructor leaves
 * the list null, so getCount reports no rows.
 */
package com.dallazo.baoxianwang.weight.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dallazo.baoxianwang.R;

import java.util.List;

/**
 * The client list of ClientListActivity1: avatar, name, sex ("1" is 男, anything else 女) and
 * age, with a letter header above the first row of each letter.
 */
public class SortAdapter2 extends BaseAdapter {
    private Context mContext;
    private List<SortModel> mData;

    public SortAdapter2(Context mContext) {
        this.mContext = mContext;
    }

    public SortAdapter2(Context mContext, List<SortModel> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of a crash.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sort2, null);
            holder.tv_catalog = (TextView) convertView.findViewById(R.id.tv_catalog);
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_sex = (TextView) convertView.findViewById(R.id.tv_sex);
            holder.tv_age = (TextView) convertView.findViewById(R.id.tv_age);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SortModel model = mData.get(position);
        // The raw first char is compared with upper-cased letters in getPositionForSection, so a
        // row whose sortLetters starts lower-case never gets a header. Each bind rescans the list
        // from row 0.
        if (position == getPositionForSection(model.getSortLetters().charAt(0))) {
            holder.tv_catalog.setVisibility(View.VISIBLE);
            holder.tv_catalog.setText(model.getSortLetters());
        } else {
            // Recycled views may carry a visible header, so it is hidden explicitly.
            holder.tv_catalog.setVisibility(View.GONE);
        }
        // Glide loads the avatar for every bind, with the blue1 colour in the view until the image
        // arrives.
        Glide.with(mContext).load(model.getAvatar()).placeholder(R.color.blue1).into(holder.iv_head);
        holder.tv_name.setText(model.getName());
        holder.tv_sex.setText("1".equals(model.getSex()) ? "男" : "女");
        holder.tv_age.setText(model.getAge());
        return convertView;
    }

    /**
     * The first row whose letter is section, or -1 when there is none.
     */
    public int getPositionForSection(int section) {
        // Linear scan. The first match wins, so rows sharing a letter must be adjacent for only
        // one header per letter.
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
        ImageView iv_head;
        TextView tv_name;
        TextView tv_sex;
        TextView tv_age;
    }
}
