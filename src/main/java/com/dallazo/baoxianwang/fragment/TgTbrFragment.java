/*
 * Shows the applicant fields of a custody record. TgParamsFragment fetches on each resume, and
 * this tab gives second_params to TgInforAdapter, tagged "second" for that adapter.
 */
package com.dallazo.baoxianwang.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.TgInforAdapter;
import com.dallazo.baoxianwang.bean.TgDetailBean;
import com.dallazo.baoxianwang.weight.ListViewHeight;

/**
 * The applicant (投保人) tab of TgDetailActivity: deposit_params' second_params shown as
 * CPolicyTbrFragment shows them.
 */
public class TgTbrFragment extends TgParamsFragment {
    private ListViewHeight lv;
    private LinearLayout mLLTbr;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tg_infor;
    }

    @Override
    protected void initViews(View view) {
        lv = (ListViewHeight) view.findViewById(R.id.lv);
        mLLTbr = (LinearLayout) view.findViewById(R.id.ll_tbr);
        lv.setFocusable(false);
    }

    @Override
    protected void showParams(TgDetailBean.DataBean first_params) {
        // Revealed on each successful response, before the null check, so the block shows even
        // when the entry is null.
        mLLTbr.setVisibility(View.VISIBLE);
        if (first_params != null) {
            lv.setAdapter(new TgInforAdapter(mContext, first_params.getSecond_params(), "second"));
        }
    }
}
