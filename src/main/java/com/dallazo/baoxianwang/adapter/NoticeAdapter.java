/*
 * Feeds the home page's rotating headline view. getCount and getView read the headline list passed
 * to the constructor. getView draws each headline name and wires the tap that starts the detail
 * screen. The list is held by reference, and the click looks the headline up again by position
 * when tapped.
 */
package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.NewsBean;
import com.dallazo.baoxianwang.ui.NewsDetailActivity;

import java.util.List;

/**
 * The home page's rotating headlines (NoticeView): one row per top headline. A tap opens the
 * headline in NewsDetailActivity the way the headline list does (flag "top").
 */
public class NoticeAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Headlines in display order; a null list counts as zero rows.
     */
    private List<NewsBean.DataBean> mData;

    public NoticeAdapter(Context context, List<NewsBean.DataBean> data) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, so each row gets its own listener bound to its
        // own position.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_notice, parent, false);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_name.setText(mData.get(position).getName());
        // position is final so the anonymous listener can capture it; the bean is read from the
        // list at tap time, not at bind time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                // The extras carry the headline's id, the detail screen's title and the
                // top-headline flag.
                intent.putExtra("id", mData.get(position).getId());
                intent.putExtra("title", "头条资讯");
                intent.putExtra("flag", "top");
                mContext.startActivity(intent);
            }
        });
        return view;
    }
}
