/*
 * Loads one of three fixed web pages, chosen by the intent's flag, and lets the page call back
 * into the app. initView configures the web view, loads the page for tbgz, hkyh or bqgz, and
 * registers a bridge object named demo. When page script calls it, the JSON method name decides
 * whether to close the screen or share the link of the page that flag selected.
 */
package com.dallazo.baoxianwang.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.PolicyBean;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.ShareUtils;
import com.dallazo.baoxianwang.weight.ProgressWebView;

/**
 * 展业工具网页加载
 */
public class ZygjWebActivity extends BaseActivity {

    @Bind(R.id.wb)
    ProgressWebView webview;

    /**
     * initView replaces this with the intent extra, which may be null. Every check puts the
     * literal first, so a null flag matches nothing.
     */
    private String flag = "";
    private PolicyBean bean;
    private String jsCallbackName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_zygj_web);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initView() {
        mContext = this;
        flag = getIntent().getStringExtra("flag");
        WebSettings settings = webview.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);

        // 允许页面中 http 图片等被动内容与 https 内容混合加载,http 脚本不加载
        //先判断版本号是否大于等于21
        if (Build.VERSION.SDK_INT >= 21) {

            webview.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        }

        webview.getSettings().setBlockNetworkImage(false);
        settings.setAllowFileAccess(true);
        webview.setWebViewClient(new MyWebViewClient());
        //支持JavaScript
        webview.getSettings().setJavaScriptEnabled(true);
        //禁止垂直滚动条
        webview.setVerticalScrollBarEnabled(false);

        // A flag that is missing or matches none of the three loads no URL, so the view stays
        // blank.
        if ("tbgz".equals(flag)) {
            webview.loadUrl("https://www.insurance-app.example/exhibition/underwrite_rule");
        }
        if ("hkyh".equals(flag)) {
            webview.loadUrl("https://www.insurance-app.example/exhibition/pay_bank");
        }
        if ("bqgz".equals(flag)) {

            webview.loadUrl("https://www.insurance-app.example/exhibition/preserve_rule");

        }


        webview.addJavascriptInterface(new DemoJavaScriptInterface(), "demo");
    }

    /*
     * 供页面 JS 通过 window.demo.clickOnAndroid() 回调的本地接口
     */
    private class DemoJavaScriptInterface {
        @JavascriptInterface
        public void clickOnAndroid(String json, String callbackName) {
            Log.e("TAG", "a=" + json + "---" + callbackName);
            jsCallbackName = callbackName;

            // bean and jsCallbackName are overwritten on every call, so they hold the latest
            // call's values.
            bean = JSONUtil.fromJson(json, PolicyBean.class);
            Log.e("TAG", bean.getMethod());
            if ("Goback".equals(bean.getMethod())) {
                finish();
            }
            if ("Share".equals(bean.getMethod())) {
                //点击分享
                if ("tbgz".equals(flag)) {
                    ShareUtils.share(mContext, "优保", "问保险,买保险,聊保险,点击进入无所不能的优保理财中心", "https://www.insurance-app.example/exhibition/underwrite_rule");
                }
                if ("hkyh".equals(flag)) {
                    ShareUtils.share(mContext, "优保", "问保险,买保险,聊保险,点击进入无所不能的优保理财中心", "https://www.insurance-app.example/exhibition/pay_bank");

                }
                if ("bqgz".equals(flag)) {
                    ShareUtils.share(mContext, "优保", "问保险,买保险,聊保险,点击进入无所不能的优保理财中心", "https://www.insurance-app.example/exhibition/preserve_rule");
                }
            }
        }
    }


    /**
     * A WebViewClient with no overrides. Setting it keeps link navigation inside this web view
     * instead of handing links to another app.
     */
    private class MyWebViewClient extends WebViewClient {

    }

    @Override
    protected void requestData() {


    }


}
