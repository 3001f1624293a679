/*
 * Binds a pinyin-sorted SortModel list, one company name per row, with the group letter shown
 * above the first row of each letter. getView finds the first index carrying its letter through
 * getPositionForSection and shows the header only when that index is its own. Equal letters
 * therefore have to sit next to each other in the list.
 */
package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.Company;
import com.dallazo.baoxianwang.weight.sortlistview.SortModel;

import java.util.List;

/**
 * Insurance companies sorted by pinyin, with a letter header above the first company of each
 * letter. The rows come from the sorted SortModel list; the raw company list is not needed.
 */
public class RegisterCompanyAdapter extends BaseAdapter {
    private Context mContext;
    private List<SortModel> mData;

    public RegisterCompanyAdapter(Context context, List<SortModel> data, List<Company.DataBean> companies) {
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_register_company, null);
            holder.tv_catalog = (TextView) convertView.findViewById(R.id.tv_catalog);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SortModel model = mData.get(position);
        // Example with letters A, A, B: row 1 looks up 'A' and gets 0, so its header is hidden;
        // row 2 looks up 'B' and gets 2, so it shows "B". Sort letters must be non-empty for
        // charAt(0).
        if (position == getPositionForSection(model.getSortLetters().charAt(0))) {
            holder.tv_catalog.setVisibility(View.VISIBLE);
            holder.tv_catalog.setText(model.getSortLetters());
        } else {
            // The header is hidden explicitly because a recycled row may have shown one before.
            holder.tv_catalog.setVisibility(View.GONE);
        }
        holder.tv_name.setText(model.getName());
        return convertView;
    }

    /**
     * The first row whose letter is section, or -1 when there is none.
     */
    public int getPositionForSection(int section) {
        // Linear scan from the top, so each call costs up to getCount() steps; the first match
        // wins, which is what lets only a group's first row match itself.
        for (int i = 0; i < getCount(); i++) {
            String letters = mData.get(i).getSortLetters();
            // Each row's letters are upper-cased before the comparison, while section is compared
            // as given.
            if (letters.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    class ViewHolder {
        TextView tv_catalog, tv_name;
    }
}
