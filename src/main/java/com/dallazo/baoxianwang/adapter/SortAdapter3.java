/*
 * Lists pinyin-sorted names with a letter header at the start of each letter group: a row shows
 * the header only when getPositionForSection returns its own index. The flag fixed at construction
 * switches the phone and policy-count views on for every row with "tg". The default empty flag and
 * any other value keep them hidden.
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
import com.dallazo.baoxianwang.weight.sortlistview.SortModel;

import java.util.List;

/**
 * Names sorted by pinyin with a letter header above the first name of each letter. With the flag
 * "tg" (保单托管投保人) a row also shows the mobile number and the number of kept policies.
 */
public class SortAdapter3 extends BaseAdapter {
    private Context mContext;
    private List<SortModel> mData;
    private String flag = "";

    /**
     * Leaves the list null, so this adapter shows no rows.
     */
    public SortAdapter3(Context context) {
        this.mContext = context;
    }

    public SortAdapter3(Context context, List<SortModel> data) {
        this.mContext = context;
        this.mData = data;
    }

    public SortAdapter3(Context context, List<SortModel> data, String flag) {
        this.mContext = context;
        this.mData = data;
        this.flag = flag;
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sort3, null);
            holder.tv_catalog = (TextView) convertView.findViewById(R.id.tv_catalog);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_tel = (TextView) convertView.findViewById(R.id.tv_tel);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SortModel model = mData.get(position);
        // With rows "L", "L", "W", the second row looks up 'L' and gets 0, not 1, so only the
        // first L row and the W row carry headers.
        if (position == getPositionForSection(model.getSortLetters().charAt(0))) {
            holder.tv_catalog.setVisibility(View.VISIBLE);
            holder.tv_catalog.setText(model.getSortLetters());
        } else {
            holder.tv_catalog.setVisibility(View.GONE);
        }
        holder.tv_name.setText(model.getName());
        // Both branches set visibility explicitly, so rows do not depend on the layout's own
        // defaults for these two views.
        if ("tg".equals(flag)) {
            holder.tv_tel.setVisibility(View.VISIBLE);
            holder.tv_num.setVisibility(View.VISIBLE);
            // An empty phone shows blank. The count falls back to 0, so "" gives "托管保单 0 份" and
            // "3" gives "托管保单 3 份".
            holder.tv_tel.setText(TextUtils.isEmpty(model.getTel()) ? "" : model.getTel());
            holder.tv_num.setText("托管保单 " + (TextUtils.isEmpty(model.getTotal_deposit()) ? "0" : model.getTotal_deposit()) + " 份");
        } else {
            holder.tv_tel.setVisibility(View.GONE);
            holder.tv_num.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * The first row whose letter is section, or -1 when there is none.
     */
    public int getPositionForSection(int section) {
        // First-match linear scan over all rows; a letter with no rows returns -1, which never
        // equals a row position.
        for (int i = 0; i < getCount(); i++) {
            String letters = mData.get(i).getSortLetters();
            // Each row's letters are upper-cased before being compared with section.
            if (letters.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    class ViewHolder {
        TextView tv_catalog, tv_name, tv_tel, tv_num;
    }
}
