/*
 * Shows who receives the policy benefit for a custody record, filled by TgParamsFragment on each
 * resume. showParams reveals the block and sets the type text from beneficiary_type. For
 * designated beneficiaries it also lists forth_params through TgDetailSyrAdapter.
 */
package com.dallazo.baoxianwang.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.TgDetailSyrAdapter;
import com.dallazo.baoxianwang.bean.TgDetailBean;
import com.dallazo.baoxianwang.weight.ListViewHeight;

/**
 * The beneficiary (受益人) tab of TgDetailActivity: deposit_params shown as CPolicySyrFragment
 * shows it: beneficiary_type "2" lists the designated beneficiaries (forth_params), any other
 * value shows 法定受益人.
 */
public class TgSyrFragment extends TgParamsFragment {
    private LinearLayout mLlZd;
    private TextView mTvType;
    private ListViewHeight mLv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tg_syr;
    }

    @Override
    protected void initViews(View view) {
        mLlZd = (LinearLayout) view.findViewById(R.id.ll_zd);
        mTvType = (TextView) view.findViewById(R.id.tv_type);
        mLv = (ListViewHeight) view.findViewById(R.id.lv);
    }

    @Override
    protected void showParams(TgDetailBean.DataBean first_params) {
        mLlZd.setVisibility(View.VISIBLE);
        // Because the comparison starts from the literal, a null type falls to the legal case
        // instead of throwing.
        if ("2".equals(first_params.getBeneficiary_type())) {
            mTvType.setText("指定受益人");
            mLv.setVisibility(View.VISIBLE);
            if (first_params.getForth_params() != null && first_params.getForth_params().size() > 0) {
                mLv.setAdapter(new TgDetailSyrAdapter(mContext, first_params.getForth_params()));
            } else {
                // A designated type with no rows clears the adapter, so a list left from an
                // earlier load does not linger.
                mLv.setAdapter(null);
            }
        } else {
            mLv.setVisibility(View.GONE);
            mTvType.setText("法定受益人");
        }
    }
}
