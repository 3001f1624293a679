/*
 * Supplies one image page per BannerBean.DataBean and loads each banner's picture with Glide,
 * falling back to default_bg when loading fails. Clicks are not handled by a listener on the
 * adapter. Instead, each page posts a FlagBean tagged "photo" with its position on the default
 * EventBus, so any subscriber registered for FlagBean receives it.
 */
package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.BannerBean;
import com.dallazo.baoxianwang.bean.FlagBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Pages of the home banner (AutoSwitchView): one picture per banner. A tap posts
 * FlagBean("photo", position); the home fragment opens the banner's news or product.
 */
public class AutoSwitchAdapter extends BaseAdapter {
    private Context mContext;
    private List<BannerBean.DataBean> mData;

    public AutoSwitchAdapter(Context context, List<BannerBean.DataBean> data) {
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
        if (convertView == null) {
            // Inflating against parent with attachToRoot false keeps the layout params of
            // item_auto_switch without adding the view to parent here.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_auto_switch, parent, false);
        }
        ImageView iv_banner = (ImageView) convertView.findViewById(R.id.iv_banner);
        Glide.with(mContext).load(mData.get(position).getImg()).error(R.drawable.default_bg).into(iv_banner);
        // The listener is replaced on every call, so a recycled page reports the position it shows
        // now, not the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new FlagBean("photo", position));
            }
        });
        return convertView;
    }
}
