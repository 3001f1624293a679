/*
 * Fills the rows of a BaseAdapter-backed list with NewsBean messages. Each row shows a bracketed
 * title followed by the content, the display time, a read badge and an optional checkbox. Rows are
 * recycled through a ViewHolder kept in the view's tag. The checkbox shows only when setData was
 * last given the flag "1". Ticking it writes "1" or "0" into the item's select field, so the
 * selection lives in the data list itself and survives scrolling.
 */
package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.NewsBean;
import com.dallazo.baoxianwang.weight.FontTextView;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private Context mContext;
    private List<NewsBean.DataBean> mData;
    private String flag;

    public MessageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view; its child lookups are cached
        // in the holder and stored as the tag, which the else branch reads back.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the row is not attached here; the list adds the
            // returned view itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_message, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_read = (FontTextView) convertView.findViewById(R.id.tv_read);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.cb_all = (CheckBox) convertView.findViewById(R.id.cb_all);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_title.setText("【"+mData.get(position).getTitle()+"】 "+mData.get(position).getContent());
        holder.tv_date.setText(mData.get(position).getCreate_time_n());
        String is_read = mData.get(position).getIs_read();
        // Only "1" shows weidu in blue1; any other value, null included, shows yidu in orange.
        if ("1".equals(is_read)) {
            holder.tv_read.setText(mContext.getString(R.string.weidu));
            holder.tv_read.setTextColor(mContext.getResources().getColor(R.color.blue1));
        } else {
            holder.tv_read.setText(mContext.getString(R.string.yidu));
            holder.tv_read.setTextColor(mContext.getResources().getColor(R.color.orange));
        }
        // Any flag other than "1", including null when only the one-argument setData was used,
        // hides the checkbox.
        if ("1".equals(flag)) {
            holder.cb_all.setVisibility(View.VISIBLE);
        }else{
            holder.cb_all.setVisibility(View.GONE);
        }
        // Detach the recycled row's listener so restoring the state doesn't change another item
        holder.cb_all.setOnCheckedChangeListener(null);
        // Only "1" checks the box; null or any other value leaves it unchecked.
        if("1".equals(mData.get(position).getSelect())){
            holder.cb_all.setChecked(true);
        }else{
            holder.cb_all.setChecked(false);
        }
        // The new listener captures this call's position, so a change is recorded on the item now
        // shown in the row.
        holder.cb_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    mData.get(position).setSelect("1");
                }else{
                    mData.get(position).setSelect("0");
                }
            }
        });
        return convertView;
    }

    /**
     * Leaves flag unchanged, so checkbox visibility stays whatever the last two-argument call set.
     */
    public void setData(List<NewsBean.DataBean> planList) {
        this.mData = planList;
    }

    public void setData(List<NewsBean.DataBean> planList,String flag) {
        this.mData = planList;
        this.flag = flag;
    }

    class ViewHolder{
        TextView tv_title,tv_date;
        FontTextView tv_read;
        CheckBox cb_all;
    }
}
