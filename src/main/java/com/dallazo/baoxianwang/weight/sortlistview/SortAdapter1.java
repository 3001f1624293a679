package com.dallazo.baoxianwang.weight.sortlistview;

import android.content.Context;

import java.util.List;

/**
 * SortAdapter's rows for a short list such as the frequent insured persons; with flag "often"
 * the rows have no letter headers.
 */
public class SortAdapter1 extends SortAdapter {
    private String mFlag;

    public SortAdapter1(Context mContext, List<SortModel> mData, String flag) {
        super(mContext, mData);
        this.mFlag = flag;
    }

    @Override
    protected boolean showCatalog(int position) {
        return !"often".equals(mFlag) && super.showCatalog(position);
    }
}
