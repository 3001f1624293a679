package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;

/**
 * Car insurance, opened from the home page once the phone number is bound. The code gives it no
 * content: the plain form of WkActivity, a title bar and a back button.
 */
public class CarActivity extends BaseActivity {
    private TextView mTvTitle;
    private LinearLayout mLLBack;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_car);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle = (TextView) findViewById(R.id.top_tv_title);
        mLLBack = (LinearLayout) findViewById(R.id.top_ll_back);
        mTvTitle.setText("车险");
        mLLBack.setVisibility(View.VISIBLE);
        mLLBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void requestData() {

    }
}
