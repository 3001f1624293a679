/*
 * Shows a fixed screen with a title and a back button that closes it. The right-hand label is set
 * up but hidden, and requestData loads nothing, so no data reaches this screen.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;

public class LiJinActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_li_jin);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("短期险推广费");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        // A GONE label takes no space and receives no taps, so its listener has no effect while it
        // is hidden.
        mTvRight.setVisibility(View.GONE);
        mTvRight.setText("说明");
        mTvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back://返回
                finish();
                break;
            case R.id.ll_lijin:
                // Starts a fresh copy of this same screen on top of the current one.
                Intent intent = new Intent(mContext, LiJinActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void requestData() {

    }
}
