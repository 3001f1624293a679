package com.dallazo.baoxianwang.adapter;

import android.content.Context;

/**
 * 热销热卖 / 新品 products of the library: the same rows and listener as LibListAdapter (logo, name and
 * company; a tap hands the product page's url to the listener).
 */
public class HotProductAdapter extends LibListAdapter {

    public HotProductAdapter(Context context) {
        super(context);
    }
}
