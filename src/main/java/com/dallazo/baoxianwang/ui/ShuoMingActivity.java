/*
 * Static explanation screen: initView titles it "说明" and shows a back button that finishes the
 * activity, and requestData asks nothing from the network.
 */
package com.dallazo.baoxianwang.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;

public class ShuoMingActivity extends BaseActivity {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_shuo_ming);
    }

    /**
     * The two fields are null until ShuoMingActivity$$ViewBinder.bind has run, so this must be
     * called after binding.
     */
    @Override
    protected void initView() {
        mTvTitle.setText("说明");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    @Override
    protected void requestData() {

    }
}
