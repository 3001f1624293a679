/*
 * Shows only a header and a back control that finishes the activity. The header title comes from
 * the launching intent, and the screen loads no data.
 */
package com.dallazo.baoxianwang.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;

public class WkActivity extends BaseActivity {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLLBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_wk);
    }

    @Override
    protected void initView() {
        mContext = this;
        String title = getIntent().getStringExtra("title");
        // TextUtils.isEmpty is true both for a missing extra (null) and for an empty string, so
        // either case falls back to the built-in default title.
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setText("悟空保险");
        } else {
            mTvTitle.setText(title);
        }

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
