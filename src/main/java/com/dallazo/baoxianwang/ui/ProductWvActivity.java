package com.dallazo.baoxianwang.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.tencent.smtt.sdk.WebView;

/**
 * One section of a product's description (from ProductDescriptActivity): the section name
 * ("flag") in the title bar, the product name ("tit") above, and the section's HTML ("content") in
 * a WebView. When the section has a PDF ("url"), the top-right button opens it in
 * ReadGuideActivity, which downloads it under the file name given as "pid".
 */
public class ProductWvActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout mLlBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private TextView mTvName;
    private WebView mWv;
    private String flag = "";
    private String productName = "";
    private String content = "";
    private String url = "";

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_product_wv);
    }

    @Override
    protected void initView() {
        mContext = this;
        flag = TextUtils.isEmpty(getIntent().getStringExtra("flag")) ? "" : getIntent().getStringExtra("flag");
        productName = TextUtils.isEmpty(getIntent().getStringExtra("tit")) ? "" : getIntent().getStringExtra("tit");
        content = TextUtils.isEmpty(getIntent().getStringExtra("content")) ? "" : getIntent().getStringExtra("content");
        url = TextUtils.isEmpty(getIntent().getStringExtra("url")) ? "" : getIntent().getStringExtra("url");
        mLlBack = (LinearLayout) findViewById(R.id.top_ll_back);
        mTvTitle = (TextView) findViewById(R.id.top_tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_top_right);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mWv = (WebView) findViewById(R.id.wv);
        mTvTitle.setText(TextUtils.isEmpty(flag) ? productName : flag);
        mTvName.setText(productName);
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        if (url.contains(".pdf")) {
            mTvRight.setText("PDF原文");
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setOnClickListener(this);
        }
        mWv.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_top_right:
                Intent intent = new Intent(mContext, ReadGuideActivity.class);
                intent.putExtra("url", url);
                // ReadGuideActivity keeps the download under this name in external storage.
                intent.putExtra("pid", url.substring(url.lastIndexOf('/') + 1));
                intent.putExtra("title", flag);
                startActivity(intent);
                break;
        }
    }
}
