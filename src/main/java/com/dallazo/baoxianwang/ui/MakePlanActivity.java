/*
 * Shows the plan-making web page in a WebView and bridges it to native screens. The page URL
 * carries the stored uid and key, plus the plan pid when the starting intent has one. The page
 * calls `clickOnAndroid` on the `demo` object with a JSON command and a callback name. That opens
 * the client list or the product chooser for a result, or opens the plan preview.
 * `onActivityResult` then calls the saved callback in the page with a JSON string. The callback
 * name is shared state: a result always goes to the callback from the most recent bridge call.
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
import com.dallazo.baoxianwang.bean.ProsPlanBean;
import com.dallazo.baoxianwang.utils.Config;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:         制作计划书
 */
public class MakePlanActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.wv_policy)
    WebView mWvPolicy;
    /**
     * Replaced by the list the product chooser returns; it starts empty.
     */
    private List<ProsPlanBean.DataBean> selectList = new ArrayList<>();//已选产品
    private String mPid = "";
    private String mId = "";
    private String mKey = "";
    private PolicyBean bean;
    /**
     * Set by each `clickOnAndroid` call and read in `onActivityResult`; it stays "" until the page
     * has called the bridge.
     */
    private String jsCallbackName = "";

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
        mLlBack.setOnClickListener(this);
        //读取计划书id
        initIntent();
        WebSettings webSettings = mWvPolicy.getSettings();
        webSettings.setJavaScriptEnabled(true);//是否可以执行JavaScript脚本
        webSettings.setUseWideViewPort(true);//将图片调整吧合适的webview大小
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webSettings.setTextZoom(100);//不根据文字大小调整字体大小
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setBuiltInZoomControls(true);//设置支持缩放
        mId = SpUtils.getInstance(mContext).getString(SpUtils.uid, "");
        mKey = SpUtils.getInstance(mContext).getString(SpUtils.key, "");
        // When there is no pid the `pid` parameter is left out of the URL entirely.
        if (TextUtils.isEmpty(mPid)) {
            mWvPolicy.loadUrl("https://www.plans.example/app/plan?" + "&uid=" + mId + "&key=" + mKey);
        } else {
            mWvPolicy.loadUrl("https://www.plans.example/app/plan?" + "&uid=" + mId + "&key=" + mKey + "&pid=" + mPid);
        }
        // Links to the plan host load inside this WebView; any other link goes to an outside app.
        // Returning true stops the WebView's own navigation. For example, a `tel:` link has no
        // host, so the host compare is false and a view intent is sent. If no app handles it, only
        // a log line results.
        mWvPolicy.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("TAG", url);
                Uri uri = Uri.parse(url);
                if ("www.plans.example".equalsIgnoreCase(uri.getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        Log.e("TAG", "no handler for " + url);
                    }
                }
                return true;
            }
        });
        // The page reaches the bridge as `window.demo`, and only methods marked
        // `@JavascriptInterface` can be called.
        mWvPolicy.addJavascriptInterface(new DemoJavaScriptInterface(), "demo");

    }

    private void initIntent() {
        // A missing or empty `pid` extra becomes "", which the URL choice in `initView` relies on.
        mPid = TextUtils.isEmpty(getIntent().getStringExtra("pid")) ? "" : getIntent().getStringExtra("pid");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen closed without returning data sends nothing back to the page.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case Config.POLICY_SELECT_PID://选择产品
                // Builds a comma list with a trailing comma. For example, pids 12 and 34 give
                // "12,34,", and the page receives `cb(null,'{"pid":"12,34,"}')`. The `null` in the
                // string is the literal word `null`.
                selectList = (List<ProsPlanBean.DataBean>) data.getSerializableExtra("select");
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < selectList.size(); i++) {
                    sb.append(selectList.get(i).getPid());
                    sb.append(",");
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("pid", sb.toString());
                    Log.e("TAG", "plan=" + jsonObject.toString() + "---" + jsCallbackName);
                    mWvPolicy.loadUrl("javascript:" + jsCallbackName + "(" + null + ","
                            + "'" + jsonObject.toString() + "'" + ")");
                } catch (JSONException e) {
                }
                break;
            case Config.POLICY_SELECT_CONTACTS://导入被保人
                try {
                    // The chosen client id comes back in the `pid` extra and is sent to the page
                    // under the key `kehuid`.
                    String pid = data.getStringExtra("pid");
                    JSONObject jo = new JSONObject();
                    jo.put("kehuid",pid);
                    Log.e("TAG", "plan=" + jo.toString() + "---" + jsCallbackName);
                    String url = "javascript:" + jsCallbackName + "(" + null + "," + "'" + jo.toString() + "'"+ ")";
                    mWvPolicy.loadUrl(url);
                } catch (JSONException e) {
                }
                break;
        }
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


    //js方法
    private class DemoJavaScriptInterface {
        @JavascriptInterface
        public void clickOnAndroid(String json, String callbackName) {
            mId = SpUtils.getInstance(mContext).getString(SpUtils.uid, "");
            mKey = SpUtils.getInstance(mContext).getString(SpUtils.key, "");
            Log.e("TAG", "click--" + mId + mKey);
            Log.e("TAG", "a=" + json + "---" + callbackName);
            jsCallbackName = callbackName;
            bean = JSONUtil.fromJson(json, PolicyBean.class);
            Log.e("TAG", bean.getMethod());
            if ("ImportInsured".equals(bean.getMethod())) {//导入被保人
                Intent kehu = new Intent(mContext, ClientListActivity1.class);
                kehu.putExtra("flag", "ImportInsured");
                // The `select_id` extra is added only when the page sends a non-empty id.
                if (!TextUtils.isEmpty(bean.getData().getId())) {
                    //保单pid
                    kehu.putExtra("select_id", bean.getData().getId());
                }
                startActivityForResult(kehu, Config.POLICY_SELECT_CONTACTS);
            }
            if ("Selectpro".equals(bean.getMethod())) {//导入产品
                Intent intent = new Intent(mContext, ChooseProsActivity.class);
                if (!TextUtils.isEmpty(bean.getData().getId())) {
                    //保单pid
                    intent.putExtra("select_id", bean.getData().getId());
                }
                startActivityForResult(intent, Config.POLICY_SELECT_PID);
            }

            if ("PlanId".equals(bean.getMethod())) {//计划书预览
                Intent intent = new Intent(mContext, PlanSkipActivity.class);
                if (!TextUtils.isEmpty(bean.getData().getId())) {
                    //保单pid
                    intent.putExtra("pid", "" + bean.getData().getId());
                }
                startActivity(intent);
            }
        }
    }
}
