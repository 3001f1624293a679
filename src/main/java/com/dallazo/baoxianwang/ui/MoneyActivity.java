/*
 * Wallet screen that fills the shared top bar (title, back row, right-hand text) and turns two
 * rows into links. onClick routes by view id to ShuoMingActivity, TiXianActivity or LiJinActivity,
 * or closes the activity. The fields are filled by the matching ViewBinder class, and initView
 * stores this activity in mContext, which the intents in onClick use as their context.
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

/**
 * 钱包
 */

public class MoneyActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    @Bind(R.id.ll_tixian)
    LinearLayout mLlTixian;
    @Bind(R.id.ll_lijin)
    LinearLayout mLlLiJin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_money);

    }

    @Override
    protected void initView() {
        // mContext has to be set here, before any click, because the intents in onClick are built
        // from it.
        mContext = this;

        mTvTitle.setText("钱包");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("说明");
        mTvRight.setOnClickListener(this);

        mLlTixian.setOnClickListener(this);
        mLlLiJin.setOnClickListener(this);

    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onClick(View v) {
        // Only the four ids that get this listener in initView reach this switch; any other id
        // matches no case and does nothing.
        switch (v.getId()) {
            case R.id.tv_top_right:
                Intent intent = new Intent(mContext, ShuoMingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_tixian:
                Intent intent2 = new Intent(mContext, TiXianActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_lijin:
                Intent intent4 = new Intent(mContext, LiJinActivity.class);
                startActivity(intent4);
                break;
            case R.id.top_ll_back:

                finish();
                break;
        }
    }
}
