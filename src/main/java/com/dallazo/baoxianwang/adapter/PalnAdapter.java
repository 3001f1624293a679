/*
 * Shows a work plan's log. getView inflates item_paln for new rows, keeps the title, text and time
 * fields in a ViewHolder in the view's tag, and fills them from the log entry at that position.
 * Only the time gets a placeholder; title and text are shown as received.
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
import com.dallazo.baoxianwang.bean.WorkDetailBean;

import java.util.List;

/**
 * 工作计划详情: the plan's log entries, each with its title, text and time.
 */
public class PalnAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Log entries in display order, held by reference; a null list gives no rows.
     */
    private List<WorkDetailBean.DataBean.LogBean> mData;

    public PalnAdapter(Context context, List<WorkDetailBean.DataBean.LogBean> data) {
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
        // Views are looked up only when a row is first inflated; recycled rows reuse the tagged
        // holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_paln, parent, false);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_title.setText(mData.get(position).getLog_name());
        holder.tv_content.setText(mData.get(position).getContent());
        // The label is always shown, so an entry without a time reads "提交时间 : 暂无".
        holder.tv_date.setText("提交时间 : " + (TextUtils.isEmpty(mData.get(position).getCreate_time()) ? "暂无" : mData.get(position).getCreate_time()));
        return convertView;
    }

    class ViewHolder {
        TextView tv_title, tv_content, tv_date;
    }
}
