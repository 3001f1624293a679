package com.dallazo.baoxianwang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The voice clip list of AddLogActivity1. The screen builds it without clips (its one clip is
 * shown outside the list), so it has no rows.
 */
public class VoiceAdapter extends BaseAdapter {
    private Context mContext;

    public VoiceAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView != null ? convertView : new View(mContext);
    }
}
