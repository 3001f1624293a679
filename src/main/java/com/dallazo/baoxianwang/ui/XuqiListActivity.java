/*
 * Displays the renewal policy details that XuqiActivity passes in. initView first reads the flag
 * and the parcelable list from the intent, and sets the title only when the flag is xuqi. It
 * attaches an XuqiAdapter when the list is non-empty; nothing is fetched from the network.
 */
package com.dallazo.baoxianwang.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.XuqiAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.XuqiBean;

import java.util.ArrayList;

/**
 * 续期列表
 */

public class XuqiListActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLLBack;
    @Bind(R.id.lv_fujian)
    ListView mLv;


    private String mFlag;
    private ArrayList<XuqiBean.DataBean.PolicyDetailBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_xuqi_list);
    }

    @Override
    protected void initView() {
        // The adapter below is given mContext, so it is set to this activity first.
        mContext = this;
        initIntent();
        if ("xuqi".equals(mFlag)) {
            mTvTitle.setText("续期");
        }
        mLLBack.setVisibility(View.VISIBLE);
        mLLBack.setOnClickListener(this);

        // The intent must carry the list extra. With an empty list no adapter is set and the
        // ListView stays empty.
        if (list.size() > 0) {
            mLv.setAdapter(new XuqiAdapter(mContext, list));
        }


    }

    private void initIntent() {
        // A missing or empty flag is stored as an empty string, so the equals check in initView
        // never sees null.
        mFlag = TextUtils.isEmpty(getIntent().getStringExtra("flag")) ? "" : getIntent().getStringExtra("flag");
        list = getIntent().getParcelableArrayListExtra("list");
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
        }
    }


}
