/*
 * Renders LogDetailBean.DataBean notes into item_c_note rows, with the note text above a
 * creation-time line and a ViewHolder cached in each row's tag. The adapter has no setter, so it
 * always shows the list passed to the constructor. Changes must be made to that same list before
 * notifyDataSetChanged is called.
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
import com.dallazo.baoxianwang.bean.LogDetailBean;

import java.util.List;

/**
 * A client's notes (customer_notes_list): the note text and when it was written.
 */
public class CNoteAdapter extends BaseAdapter {
    private Context mContext;
    private List<LogDetailBean.DataBean> mData;

    public CNoteAdapter(Context context, List<LogDetailBean.DataBean> data) {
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
        // A new row is inflated and its two TextViews looked up only once; after that the row
        // reuses the holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_c_note, null);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LogDetailBean.DataBean bean = mData.get(position);
        // An empty or null text is shown as (语音笔记), a voice note, so a note without text still
        // gets a label instead of a blank row.
        holder.tv_content.setText(TextUtils.isEmpty(bean.getText()) ? "(语音笔记)" : bean.getText());
        // Only the date value falls back to 暂无, while the 创建时间 prefix is always shown; for
        // example, a null addtime gives "创建时间 : 暂无".
        holder.tv_date.setText("创建时间 : " + (TextUtils.isEmpty(bean.getAddtime()) ? "暂无" : bean.getAddtime()));
        return convertView;
    }

    class ViewHolder {
        TextView tv_content, tv_date;
    }
}
