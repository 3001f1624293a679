/*
 * Lists the coverage rows of a custody record. TgParamsFragment fetches the record on each resume,
 * and this tab hands its third_params to TgDetaListAdapter. The layout's applicant block is hidden
 * because this tab shows only the list.
 */
package com.dallazo.baoxianwang.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.TgDetaListAdapter;
import com.dallazo.baoxianwang.bean.TgDetailBean;
import com.dallazo.baoxianwang.utils.MyUtils;
import com.dallazo.baoxianwang.weight.ListViewHeight;

/**
 * The coverage (险种列表) tab of TgDetailActivity: deposit_params' third_params shown as
 * CPolicyListFragment shows them.
 */
public class TgListFragment extends TgParamsFragment {
    private ListViewHeight lv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tg_list;
    }

    @Override
    protected void initViews(View view) {
        lv = (ListViewHeight) view.findViewById(R.id.lv);
        lv.setFocusable(false);
        view.findViewById(R.id.ll_tbr).setVisibility(View.GONE);
    }

    @Override
    protected void showParams(TgDetailBean.DataBean first_params) {
        if (first_params != null) {
            lv.setAdapter(new TgDetaListAdapter(mContext, first_params.getThird_params()));
            // Must come after setAdapter, because the height is measured from the rows the adapter
            // now holds.
            MyUtils.setListViewHeightBasedOnChildren(lv);
        }
    }
}
