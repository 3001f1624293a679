/*
 * Shows a plan page inside a WebView from a web address passed in the intent, lets the user share
 * it, and lets the page call back into the app through a JavaScript bridge named "demo". initView
 * runs initIntent first, so url is set before it is loaded and before the share click reads it.
 * Page links with schemes other than http or https are handed to the system. Calls from the page's
 * script are parsed into a PolicyBean and open the card-editing, clause or card-display screen.
 */
package com.dallazo.baoxianwang.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.PolicyBean;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.ShareUtils;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.weight.FontTextView;

/**
 * 制作表书
 */

public class ProPlanSkipActivity extends BaseActivity {

    @Bind(R.id.wv_policy)
    WebView mWvPolicy;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.ftv_top_right)
    FontTextView mTvRight;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    /**
     * Holds the address from the intent after validation, or "" when the extra is missing or is
     * not http/https. Both the loaded address and the shared address are built by appending query
     * parameters to it.
     */
    private String url = "";
    private PolicyBean bean;
    /**
     * mId and mKey are re-read from SpUtils on each bridge call and are only logged here.
     */
    private String mId = "";
    private String mKey = "";
    private String mExtraData = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_make_plan);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("制作计划书");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must run before the share listener can fire and before loadUrl below, since both read
        // url.
        initIntent();
        mTvRight.setText(R.string.share);
        mTvRight.setTextColor(getResources().getColor(R.color.blue));
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared link carries yun_id=65 and is_share=1, unlike the address loaded into
                // the WebView, which uses yun_id=47 and is_share=0.
                ShareUtils.share(mContext, "计划书", "问保险,买保险,聊保险,点击进入无所不能的示例服务平台", url + "&is_app=1&yun_id=65&is_share=1");
            }
        });
        WebSettings webSettings = mWvPolicy.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(100);
        webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
        webSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        mWvPolicy.loadUrl(url + "&is_app=1&yun_id=47&is_share=0");
        mWvPolicy.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("TAG", url);
                // Any other scheme, for example a tel: link, is sent out as an ACTION_VIEW intent.
                // Returning true stops the WebView from trying to load it itself, and a missing
                // handler is only logged.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e("TAG", "no handler for " + url);
                    }
                    return true;
                } else {
                    view.loadUrl(url);
                }
                return false;
            }
        });
        /* 供网页调用的 JS 接口 */
        mWvPolicy.addJavascriptInterface(new DemoJavaScriptInterface(), "demo");
    }

    /**
     * Exposed to page script as the object "demo". Its one method receives a JSON command and an
     * extra string from the page.
     */
    private class DemoJavaScriptInterface {

        DemoJavaScriptInterface() {

        }

        /**
         * This is not called on the UI thread.
         */
        @JavascriptInterface
        public void clickOnAndroid(String json, String extraData) {
            mId = SpUtils.getInstance(mContext).getString(SpUtils.uid, "");
            mKey = SpUtils.getInstance(mContext).getString(SpUtils.key, "");
            Log.e("TAG", "click--" + mId + mKey);
            Log.e("TAG", "a=" + json + "---" + extraData);
            mExtraData = extraData;
            bean = JSONUtil.fromJson(json, PolicyBean.class);
            Log.e("TAG", bean.getMethod());
            // Only the "SkipAction" method is acted on, and the data's name picks the screen.
            // "tocard" opens MyInformationActivity with flag "to", "toclause" opens
            // ProClauseActivity with the data's urls as pid, and "showcard" opens CardActivity.
            // Any other name does nothing.
            if ("SkipAction".equals(bean.getMethod())) {
                if ("tocard".equals(bean.getData().getName())) {
                    Intent intent = new Intent(mContext, MyInformationActivity.class);
                    intent.putExtra("title", "编辑名片");
                    intent.putExtra("flag", "to");
                    startActivity(intent);
                }
                if ("toclause".equals(bean.getData().getName())) {
                    Intent intent = new Intent(mContext, ProClauseActivity.class);
                    intent.putExtra("pid", bean.getData().getUrls());
                    startActivity(intent);
                }
                if ("showcard".equals(bean.getData().getName())) {
                    Intent intent = new Intent(mContext, CardActivity.class);
                    intent.putExtra("title", "名片");
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Nothing is fetched here; the screen's content comes from the page loaded in the WebView.
     */
    @Override
    protected void requestData() {
    }

    private void initIntent() {
        String extraUrl = getIntent().getStringExtra("url");
        url = isWebUrl(extraUrl) ? extraUrl : "";
    }

    private static boolean isWebUrl(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        String scheme = Uri.parse(value).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

}
