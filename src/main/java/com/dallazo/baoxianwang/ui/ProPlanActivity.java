/*
 * Hosts the web page for building a plan and bridges it to native screens. initView configures the
 * WebView, loads the plan page for the product in the "pid" extra and the stored uid, and
 * registers a script bridge named "demo". When the page calls clickOnAndroid, the bridge either
 * opens ProPlanSkipActivity with a URL or starts ClientListActivity1 for a result. The callback
 * name it receives is kept in mCallbackName, so onActivityResult can return the chosen client id
 * to the page through that JavaScript function.
 */
package com.dallazo.baoxianwang.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.dallazo.baoxianwang.utils.Config;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.SpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ProPlanActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.wv_policy)
    WebView mWvPolicy;

    /**
     * Holds the "pid" extra after initIntent, or "" when that extra is missing or empty.
     */
    private String mPid = "";
    private String mId = "";
    private String mKey = "";
    private PolicyBean bean;
    /**
     * Name of the page's JavaScript function. clickOnAndroid sets it and onActivityResult calls
     * it; it stays "" if the page never used the bridge.
     */
    private String mCallbackName = "";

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
        //操作顶部view
        mTvTitle.setText("制作计划书");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        initIntent();
        //配置webview

        WebSettings webSetting = mWvPolicy.getSettings();
        //1 设置webview支持js脚本 否则不会加载页面的js脚本
        webSetting.setJavaScriptEnabled(true);
        //2 设置webview支持viewport
        webSetting.setUseWideViewPort(true);
        //3 设置webview支持页面自适应设备  否则加载的网页会依据网页的真实宽度显示
        webSetting.setLoadWithOverviewMode(true);
        //4 设置文字缩放比例为100%
        webSetting.setTextZoom(100);
        webSetting.setAllowFileAccess(true);
        //5 允许js自动打开窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        //6 设置WebView 渲染效率最大化
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //7 设置WebView 排版为单列   防止混乱
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //8 设置WebView 优先使用缓存
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //9 启用内置缩放控件
        webSetting.setBuiltInZoomControls(true);

        // Both values are read here, but only the uid goes into the page URL.
        mId = SpUtils.getInstance(mContext).getString(SpUtils.uid, "");
        mKey = SpUtils.getInstance(mContext).getString(SpUtils.key, "");

        //加载网页
        mWvPolicy.loadUrl("https://www.insure.example/yunplan/plan?pro_id=" + mPid + "&uid=" + mId + "&yun_id=47");

        mWvPolicy.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Https links on the plan host load inside this WebView. Other http or https links
                // open in an external app through ACTION_VIEW and are logged when no app can
                // handle them. Links with any other scheme are ignored. Every branch returns true,
                // so the WebView never navigates on its own.
                Uri uri = Uri.parse(url);
                if ("https".equals(uri.getScheme()) && "www.insure.example".equals(uri.getHost())) {
                    view.loadUrl(url);
                } else if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        Log.e("TAG", "no-handler-" + url);
                    }
                }
                return true;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                //在这个方法里实现 加载失败的处理
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.e("TAG", "fail-" + failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.e("TAG", "url_fin" + url);

            }
        });
        // Exposes DemoJavaScriptInterface to page scripts as window.demo. Only methods marked
        // @JavascriptInterface can be called.
        mWvPolicy.addJavascriptInterface(new DemoJavaScriptInterface(), "demo");
    }

    private void initIntent() {
        mPid = TextUtils.isEmpty(getIntent().getStringExtra("pid")) ? "" : getIntent().getStringExtra("pid");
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
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When no data intent is returned, the page's callback is skipped.
        if(data!=null){
            switch (requestCode) {
                case Config.PLAN:
                    try {
                        String pid = data.getStringExtra("pid");
                        JSONObject jsonObject = new JSONObject();
                        // For pid "8" and callback "cb", the page runs cb(null,'{"id":"8"}').
                        jsonObject.put("id", pid);
                        Log.e("TAG", jsonObject.toString() + "---" + mCallbackName);
                        mWvPolicy.loadUrl("javascript:" + mCallbackName + "(null,'" + jsonObject.toString() + "')");
                    } catch (JSONException e) {
                    }
                    break;
            }
        }
    }

    private class DemoJavaScriptInterface {

        /**
         * Called from page script on a WebView thread rather than the UI thread. It refreshes uid
         * and key, stores the callback name, parses json into PolicyBean and acts on its method.
         */
        @JavascriptInterface
        public void clickOnAndroid(String json, String callback) {
            mId = SpUtils.getInstance(mContext).getString(SpUtils.uid, "");
            mKey = SpUtils.getInstance(mContext).getString(SpUtils.key, "");
            Log.e("TAG", "a=" + json + "---" + callback);
            mCallbackName = callback;
            bean = JSONUtil.fromJson(json, PolicyBean.class);
            Log.e("TAG", bean.getMethod());
            // SkipAction with data name plandetail opens ProPlanSkipActivity. The url extra is
            // added only when urls is non-empty.
            if ("SkipAction".equals(bean.getMethod()) && "plandetail".equals(bean.getData().getName())) {
                Intent intent = new Intent(mContext, ProPlanSkipActivity.class);
                if (!TextUtils.isEmpty(bean.getData().getUrls()))
                    intent.putExtra("url", "" + bean.getData().getUrls());
                startActivity(intent);
            }
            // GetClientInfo opens the client list in plan mode, with Config.PLAN as the request
            // code that onActivityResult answers. The two checks are independent, so a method that
            // matches neither does nothing.
            if("GetClientInfo".equals(bean.getMethod())){
                Intent intent = new Intent(mContext, ClientListActivity1.class);
                intent.putExtra("flag", "plan");
                startActivityForResult(intent, Config.PLAN);
            }

        }
    }
}
