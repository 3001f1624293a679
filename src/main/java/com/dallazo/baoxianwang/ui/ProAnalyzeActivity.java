/*
 * Shows the policy analysis entries handed over by the previous screen as an expandable list whose
 * groups are all opened and kept open. initView reads the serialized "list" extra into mData,
 * gives it to PolicyDetailTopAdapter, then expands each group by index. Group clicks are consumed
 * so the groups cannot collapse. requestData is empty, so this screen makes no network call.
 */
package com.dallazo.baoxianwang.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.PolicyDetailTopAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.PolicyDetailBean;

import java.util.List;

/**
 * 保单分析
 */
public class ProAnalyzeActivity extends BaseActivity {

    @Bind(R.id.lv)
    ExpandableListView mLv;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;

    private List<PolicyDetailBean.DataBean.AnalysisBean> mData;
    private PolicyDetailTopAdapter mTopAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_pro_analyze);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("保单分析");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //获取上个页面的list
        initIntent();
        mLv.setGroupIndicator(null);

        mTopAdapter = new PolicyDetailTopAdapter(mContext, mData);
        mLv.setAdapter(mTopAdapter);


        // Expands groups 0 through mData.size()-1 after the adapter is set; with three entries,
        // groups 0, 1 and 2 open. mData must be non-null here.
        for (int i = 0; i < mData.size(); i++) {
            mLv.expandGroup(i);

        }
        //隐藏组图标
        mLv.setGroupIndicator(null);

        mLv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            public void onGroupExpand(int groupPosition) {

            }
        });

        // Returning true consumes the click, so the groups expanded above stay open.
        mLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });


    }

    private void initIntent() {
        // Unchecked cast: the extra must be a serialized List of AnalysisBean. A missing extra
        // leaves mData null.
        mData = (List<PolicyDetailBean.DataBean.AnalysisBean>) getIntent().getSerializableExtra("list");
    }

    @Override
    protected void requestData() {

    }
}
