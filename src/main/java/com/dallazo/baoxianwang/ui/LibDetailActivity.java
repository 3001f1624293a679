/*
 * Reads the "url" and "flag" extras, titles the screen by the flag and loads the url into a
 * WebView with JavaScript, DOM storage and wide-viewport fit turned on. Links followed inside the
 * page load in the same view and so build its history. The back button walks that history before
 * it closes the screen.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Shows the page of the "url" extra (a product of the product library, or with flag "plan" the
 * preview of a plan book) in a WebView, like MarketActivity. Back steps through the page history
 * first.
 */
public class LibDetailActivity extends BaseActivity {
    private LinearLayout mLLBack;
    private TextView mTvTitle;
    private WebView mWv;
    private String url = "";
    private String flag = "";

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_lib_detail);
    }

    @Override
    protected void initView() {
        mContext = this;
        mLLBack = (LinearLayout) findViewById(R.id.top_ll_back);
        mTvTitle = (TextView) findViewById(R.id.top_tv_title);
        mWv = (WebView) findViewById(R.id.wv);
        url = getIntent().getStringExtra("url");
        flag = getIntent().getStringExtra("flag");
        // Writing "plan".equals(flag) means a missing flag (null) gives the product-detail title
        // instead of throwing.
        if ("plan".equals(flag)) {
            mTvTitle.setText("计划书预览");
        } else {
            mTvTitle.setText("产品详情");
        }
        mLLBack.setVisibility(View.VISIBLE);
        mLLBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each link loaded through the client below adds a history entry. Back therefore
                // pops pages one at a time and finishes only once the first page is showing.
                if (mWv.canGoBack()) {
                    mWv.goBack();
                } else {
                    finish();
                }
            }
        });

        WebSettings webSettings = mWv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        mWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this view
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        // With no "url" extra the view stays blank.
        if (url != null) {
            mWv.loadUrl(url);
        }
    }

    @Override
    protected void requestData() {

    }
}
