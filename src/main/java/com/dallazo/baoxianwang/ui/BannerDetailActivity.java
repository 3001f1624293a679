/*
 * Shows a web page whose address comes from the intent, under a header that is titled from a
 * second intent extra. The header has a back button and a red share label. initView reads the
 * intent, wires the header, and sets the web view to scale pages to the screen width with a
 * default font size taken from a dimension resource. requestData does nothing here.
 */
package com.dallazo.baoxianwang.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.weight.FontTextView;

public class BannerDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.ftv_top_right)
    FontTextView mFtvRight;
    @Bind(R.id.tv_title)
    TextView mTvNewTitle;
    @Bind(R.id.wv_policy)
    WebView mWebView;
    @Bind(R.id.tv_date)
    TextView mTvDate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_news_detail);
    }

    @Override
    protected void initView() {
        // mContext is declared in BaseActivity and is set here before any code in this class reads
        // it.
        mContext = this;
        // initIntent already uses mTvTitle and mWebView, so it depends on the views being bound
        // before initView runs.
        initIntent();
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mFtvRight.setVisibility(View.VISIBLE);
        mFtvRight.setTextColor(getResources().getColor(R.color.red));
        mFtvRight.setText(getString(R.string.share));
        // The share label gets this activity as its listener, but onClick matches only the back
        // button's id.
        mFtvRight.setOnClickListener(this);

        WebSettings webSettings = mWebView.getSettings();
        // A wide viewport together with overview mode makes the web view start zoomed out, so a
        // page wider than the screen fits the screen's width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        mWebView.setVerticalScrollBarEnabled(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // getDimension returns the size already scaled to device pixels, so it is divided by the
        // density to get the web view's units; the cast drops the fraction, so 15.75 becomes 15.
        int x = (int)(getResources().getDimension(R.dimen.text_size2)
                / getResources().getDisplayMetrics().density);
        webSettings.setDefaultFontSize(x);
    }

    private void initIntent() {
        // Despite its local name, this holds the "title" extra, which only chooses the header text
        // below.
        String type = getIntent().getStringExtra("title");
        // The "type" extra carries the address to load. If it is missing or empty, nothing is
        // loaded and the web view stays blank.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("type"))){
            String url = getIntent().getStringExtra("type");
            mWebView.loadUrl(url);
        }
       // Calling equals on the literal makes a missing extra (null) safe. Any value other than
       // "news" or "product" leaves the header text from the layout unchanged.
       if("news".equals(type)){
            mTvTitle.setText("新闻详情");
       }
        if("product".equals(type)){
            mTvTitle.setText("产品详情");
        }
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onClick(View v) {
        // Only the back button is matched, and it closes the screen. Clicks on any other view do
        // nothing.
        switch (v.getId()){
            case R.id.top_ll_back:
                finish();
                break;
        }
    }
}
