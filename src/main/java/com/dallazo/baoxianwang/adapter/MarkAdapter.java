/*
 * Fills a list of comments on a work plan from WorkDetailBean.DataBean.LogCommentBean items. Each
 * row loads the commenter's avatar with Glide and sets name, content and create_time as given.
 * Recycled rows are reused through a ViewHolder kept in the view's tag. The list is fixed at
 * construction.
 */
package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.WorkDetailBean;

import java.util.List;

/**
 * Comments on a work plan: head picture, name, text and time, one per row.
 */
public class MarkAdapter extends BaseAdapter {
    private Context mContext;
    private List<WorkDetailBean.DataBean.LogCommentBean> mData;
    /**
     * Every caller passes "1"; it does not change the rows.
     */
    private String mFlag;

    /**
     * The list is stored by reference; changes by the caller show after notifyDataSetChanged.
     */
    public MarkAdapter(Context context, List<WorkDetailBean.DataBean.LogCommentBean> data, String flag) {
        this.mContext = context;
        this.mData = data;
        this.mFlag = flag;
    }

    @Override
    public int getCount() {
        // A null list gives no rows.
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
            // Inflating against the parent without attaching it keeps the row's XML layout params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mark, parent, false);
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(holder);
        } else {
            // A reused row already carries its holder, so each view is looked up only once per
            // inflation.
            holder = (ViewHolder) convertView.getTag();
        }
        // Glide replaces any pending load on a reused row's image, and a failed load shows
        // default_head.
        Glide.with(mContext).load(mData.get(position).getAvatar()).error(R.drawable.default_head).into(holder.iv_head);
        holder.tv_name.setText(mData.get(position).getName());
        holder.tv_content.setText(mData.get(position).getContent());
        // Text fields are set without placeholders, so empty values show as blank.
        holder.tv_date.setText(mData.get(position).getCreate_time());
        return convertView;
    }

    /**
     * Keeps the four looked-up views for reuse of the same row.
     */
    class ViewHolder {
        ImageView iv_head;
        TextView tv_name, tv_content, tv_date;
    }
}
