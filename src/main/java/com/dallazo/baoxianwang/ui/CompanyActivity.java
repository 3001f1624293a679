/*
 * Shows a company description that arrives as an HTML string in the "com" extra inside a
 * ProgressWebView, with a gray paragraph style prepended. The back row closes the screen, and no
 * network request is made.
 */
package com.dallazo.baoxianwang.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.weight.ProgressWebView;

public class CompanyActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.wv_policy)
    ProgressWebView mWvPolicy;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;

    private String com = "";

    /**
     * Prepended to the HTML so every p element renders in #666666 gray.
     */
    public static final String CSS_STYLE = "<style>p {color:#666666;}</style>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_policy);
    }

    @Override
    protected void initView() {
        mContext = this;

        mTvTitle.setText("公司详情");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);

        // Must run before loadDataWithBaseURL below, which reads com.
        initIntent();

        WebSettings webSettings = mWvPolicy.getSettings();

        webSettings.setJavaScriptEnabled(true);
        // Wide viewport and overview mode fit the page to the screen width, and text zoom is fixed
        // at 100 percent with a default font size of 30.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(100);
        webSettings.setDefaultFontSize(30);
        webSettings.setBlockNetworkImage(false);
        //允许访问文件
        webSettings.setAllowFileAccess(true);

        // With a null base URL and null history URL, the string is rendered directly instead of
        // being fetched.
        mWvPolicy.loadDataWithBaseURL(null,CSS_STYLE + com,"text/html","utf-8",null);
        mWvPolicy.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //处理webview中加载内容的像素
                int w = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);

                mWvPolicy.measure(w,h);
            }
        });

    }

    private void initIntent() {

        com = getIntent().getStringExtra("com");
    }

    /**
     * Nothing to fetch, since all content arrives through the intent.
     */
    @Override
    protected void requestData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
        }
    }
}
