/*
 * Shows a screen with a title bar and loads no data of its own. The back button closes the screen,
 * and the right-hand text button opens MingXiActivity. Both buttons share one click listener, the
 * activity itself, which tells them apart by view id.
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

public class TiXianActivity extends BaseActivity implements View.OnClickListener {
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
        setContentView(R.layout.activity_ti_xian);
    }

    @Override
    protected void initView() {
        // mContext must be set here, because onClick later uses it to build the Intent for
        // MingXiActivity.
        mContext = this;

        mTvTitle.setText("提现");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("明细");
        mTvRight.setOnClickListener(this);
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onClick(View view) {
        // Any other view id falls through to the default case and does nothing.
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_top_right:
                Intent intent = new Intent(mContext, MingXiActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
