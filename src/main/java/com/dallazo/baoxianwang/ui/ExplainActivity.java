/*
 * Shows an explanation screen with the shared top bar: a title, a visible back control that closes
 * the screen, and a red share label on the right. The layout is set in setContentview and the
 * bound header views are configured in initView; requestData fetches nothing.
 */
package com.dallazo.baoxianwang.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.weight.FontTextView;

public class ExplainActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.ftv_top_right)
    FontTextView mTopRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_explain);
    }

    /**
     * Both header controls use this activity as their click listener, so their taps arrive in
     * onClick.
     */
    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("详情说明");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTopRight.setOnClickListener(this);
        mTopRight.setVisibility(View.VISIBLE);
        mTopRight.setText(getString(R.string.share));
        mTopRight.setTextColor(getResources().getColor(R.color.red));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
        }
    }

    @Override
    protected void requestData() {

    }
}
