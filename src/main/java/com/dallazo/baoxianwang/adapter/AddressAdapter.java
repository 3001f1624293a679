/*
 * Binds a list of LiteBean contacts to item_address rows, one row per contact, showing a name, a
 * number and an import state. The list is held by reference, whether it came from the constructor
 * or from either setData. getView reads it on every call and recycles rows through a ViewHolder
 * kept in the row's tag, so findViewById runs once per inflated row. Neither setter calls
 * notifyDataSetChanged, so the caller has to call it before the list redraws with new data.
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
import com.dallazo.baoxianwang.bean.LiteBean;

import java.util.List;

/**
 * 通讯录导入: one phone-book contact per row, with its name, number and whether it was already
 * imported (flag "1").
 */
public class AddressAdapter extends BaseAdapter {
    private Context mContext;
    private List<LiteBean> mData;

    public AddressAdapter(Context context, List<LiteBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView shows nothing before data arrives
        // instead of failing.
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
        // Only a freshly inflated row looks up its three TextViews; a recycled row gets the same
        // holder back from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_address, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_mobile = (TextView) convertView.findViewById(R.id.tv_mobile);
            holder.tv_flag = (TextView) convertView.findViewById(R.id.tv_flag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LiteBean bean = mData.get(position);
        // Empty or null name and number fall back to placeholders, so a contact saved with only a
        // number still shows a full row.
        holder.tv_name.setText(TextUtils.isEmpty(bean.getName()) ? "暂无" : bean.getName());
        holder.tv_mobile.setText(TextUtils.isEmpty(bean.getMobile()) ? "暂无号码" : bean.getMobile());
        // The comparison starts from the literal, so a null flag takes the else branch; any value
        // other than "1", null included, shows 导入 in blue. Both branches set the text and the
        // color because a recycled row would otherwise keep the previous contact's state.
        if ("1".equals(bean.getFlag())) {
            holder.tv_flag.setText("已导入");
            holder.tv_flag.setTextColor(mContext.getResources().getColor(R.color.text_color1));
        } else {
            holder.tv_flag.setText("导入");
            holder.tv_flag.setTextColor(mContext.getResources().getColor(R.color.blue));
        }
        return convertView;
    }

    /**
     * The flag only says the list now holds search results; the rows look the same.
     */
    public void setData(List<LiteBean> data, String flag) {
        this.mData = data;
    }

    public void setData(List<LiteBean> data) {
        this.mData = data;
    }

    class ViewHolder {
        TextView tv_name, tv_mobile, tv_flag;
    }
}
