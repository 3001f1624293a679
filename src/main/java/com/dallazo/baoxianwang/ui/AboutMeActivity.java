/*
 * Shows the about page: a fixed title, a back row that closes the screen, and a WebView that loads
 * a bundled HTML file. The layout comes from setContentview and the views are set up in initView,
 * both overrides of BaseActivity; requestData has nothing to load.
 */
package com.dallazo.baoxianwang.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;

/**
 * 关于我们
 */
public class AboutMeActivity extends BaseActivity {

    @Bind(R.id.top_tv_title)//标题
    TextView mTvTitle;

    @Bind(R.id.top_ll_back)//标题左侧图标
    LinearLayout mLLBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_about_me);
    }

    @Override
    protected void initView() {

        mTvTitle.setText("关于我们");

        mLLBack.setVisibility(View.VISIBLE);
        mLLBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutMeActivity.this.finish();
            }
        });

        // Looked up directly rather than bound, since only this method uses it.
        WebView mWebView = (WebView) findViewById(R.id.wv_policy);
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is turned on for the local page, while zoom and the wide viewport are turned
        // off so the page lays out at screen width without zoom controls.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(false);
        mWebView.loadUrl("file:///android_asset/index.html");
    }


    @Override
    protected void requestData() {

    }
}
