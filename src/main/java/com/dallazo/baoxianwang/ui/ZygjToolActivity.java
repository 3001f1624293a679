/*
 * A menu screen that sends each tapped row to another screen. initView registers this activity as
 * the click listener on the back row and all six tool rows. onClick maps the view id to a target:
 * one of two list screens, the child screen, or ZygjWebActivity with a flag that picks which page
 * it loads.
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
 * 展业工具
 */

public class ZygjToolActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The generated view binder assigns these fields directly, so they must stay package-visible
     * and be bound before initView runs.
     */
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.ll_ddyy)
    LinearLayout mLlDdyy;
    @Bind(R.id.ll_fzjg)
    LinearLayout mLlFzjg;
    @Bind(R.id.ll_tbgz)
    LinearLayout mLlTbgz;
    @Bind(R.id.ll_hkyh)
    LinearLayout mLLHkyh;
    @Bind(R.id.ll_bqgz)
    LinearLayout mLLBqgz;
    @Bind(R.id.ll_child)
    LinearLayout mLlChild;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_zygj_tool);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("展业工具");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mLlDdyy.setOnClickListener(this);
        mLlFzjg.setOnClickListener(this);
        mLlTbgz.setOnClickListener(this);
        mLLHkyh.setOnClickListener(this);
        mLLBqgz.setOnClickListener(this);
        // An id with no case in onClick does nothing, so each new row needs a case there as well
        // as a listener here.
        mLlChild.setOnClickListener(this);

    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onClick(View view) {
        // intent is assigned only in the branches that start an activity; the back branch finishes
        // without one.
        Intent intent;
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.ll_ddyy:
                intent = new Intent(mContext, HospitalListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_fzjg:
                intent = new Intent(mContext, OrganizationListActivity.class);
                startActivity(intent);

                break;
            case R.id.ll_tbgz:
                intent = new Intent(mContext, ZygjWebActivity.class);
                // The flag values tbgz, hkyh and bqgz must match the strings ZygjWebActivity
                // compares against, or it loads no page.
                intent.putExtra("flag", "tbgz");
                startActivity(intent);


                break;
            case R.id.ll_hkyh:
                intent = new Intent(mContext, ZygjWebActivity.class);
                intent.putExtra("flag", "hkyh");
                startActivity(intent);


                break;
            case R.id.ll_bqgz:
                intent = new Intent(mContext, ZygjWebActivity.class);
                intent.putExtra("flag", "bqgz");
                startActivity(intent);

                break;


            case R.id.ll_child:
                intent = new Intent(mContext, ChildActivity.class);
                startActivity(intent);


                break;
        }

    }


}
