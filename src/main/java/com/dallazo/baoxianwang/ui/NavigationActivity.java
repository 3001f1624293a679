/*
 * initView copies the five extras into fields and shows the destination address. Each mode button
 * then calls toNavigation, which passes the mode and the four coordinates, but not the address, on
 * to ToNavigationActivity. Nothing here parses or checks the coordinates.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;

/**
 * Shows the destination "home_add" and lets the person choose driving or walking. The choice
 * starts ToNavigationActivity with flag "driver" or "onfoot" and the four coordinates as they came
 * (home_lat/home_lng the destination, my_lats/my_lons the person's position).
 */
public class NavigationActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout mLLBack;
    private TextView mTvTitle;
    private TextView mTvAddress;
    /**
     * initView replaces these "" defaults with getStringExtra results, which are null for any
     * extra the caller left out. Such a null is forwarded as it is.
     */
    private String home_lat = "", home_lng = "", home_add = "", my_lats = "", my_lons = "";

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_navigation);
    }

    @Override
    protected void initView() {
        mContext = this;
        home_lat = getIntent().getStringExtra("home_lat");
        home_lng = getIntent().getStringExtra("home_lng");
        home_add = getIntent().getStringExtra("home_add");
        my_lats = getIntent().getStringExtra("my_lats");
        my_lons = getIntent().getStringExtra("my_lons");
        mLLBack = (LinearLayout) findViewById(R.id.top_ll_back);
        mTvTitle = (TextView) findViewById(R.id.top_tv_title);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mTvTitle.setText("导航");
        mTvAddress.setText(home_add);
        mLLBack.setVisibility(View.VISIBLE);
        mLLBack.setOnClickListener(this);
        findViewById(R.id.tv_driver).setOnClickListener(this);
        findViewById(R.id.tv_onfoot).setOnClickListener(this);
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onClick(View v) {
        // Both mode buttons share toNavigation and differ only in the flag string they pass.
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_driver:
                toNavigation("driver");
                break;
            case R.id.tv_onfoot:
                toNavigation("onfoot");
                break;
        }
    }

    private void toNavigation(String flag) {
        // Each tap starts a new ToNavigationActivity on top while this screen stays open. Back
        // from the route therefore returns here, where the other mode can be picked.
        Intent intent = new Intent(mContext, ToNavigationActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("home_lat", home_lat);
        intent.putExtra("home_lng", home_lng);
        intent.putExtra("my_lats", my_lats);
        intent.putExtra("my_lons", my_lons);
        startActivity(intent);
    }
}
