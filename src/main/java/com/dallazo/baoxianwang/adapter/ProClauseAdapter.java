/*
 * Lists product clauses by name with a type label. The label comes from mAdditional, which is
 * fixed by the constructor that built the adapter, so one instance shows only main or only
 * additional clauses. getView caches both text fields in a ViewHolder kept in the view's tag.
 */
package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.ProductBean;

import java.util.List;

/**
 * 产品条款 list of the product detail. The three-argument form is used for the additional
 * (附加险) clauses, the two-argument form for the main clauses.
 */
public class ProClauseAdapter extends BaseAdapter {
    private Context mContext;
    private List<ProductBean.DataBean.ClasuseBean> mData;
    /**
     * False after the two-argument constructor and true after the three-argument one; it sets the
     * label for every row.
     */
    private boolean mAdditional;

    public ProClauseAdapter(Context context, List<ProductBean.DataBean.ClasuseBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    public ProClauseAdapter(Context context, List<ProductBean.DataBean.ClasuseBean> data, String flag) {
        this.mContext = context;
        this.mData = data;
        this.mAdditional = true;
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
        // Views are looked up only on first inflation; a recycled row returns its tagged holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pro_clause, null);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both label and name are rewritten on each bind, so recycled rows lose their old text.
        holder.tv_type.setText(mAdditional ? "附加险" : "主险");
        holder.tv_name.setText(mData.get(position).getName());
        return convertView;
    }

    class ViewHolder {
        TextView tv_type, tv_name;
    }
}
