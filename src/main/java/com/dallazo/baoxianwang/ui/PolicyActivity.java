/*
 * Shows the policy-check page in a web view and lets that page open native screens and get their
 * results back. initView loads the page with the stored uid and key, keeps same-host https links
 * inside the view, hands other links to the system and exposes DemoJavaScriptInterface to script
 * as "demo". A page call to clickOnAndroid stores a callback name and starts a picker or detail
 * screen chosen by the method in its JSON. onActivityResult turns a picker's result into a JSON
 * object, and callbackToPage passes it to the stored callback, so clickOnAndroid must have set a
 * callback name before any result can reach the page.
 */
package com.dallazo.baoxianwang.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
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
import com.dallazo.baoxianwang.weight.ProgressWebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PolicyActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.wv_policy)
    ProgressWebView mWvPolicy;
    /**
     * Login id and key from SpUtils; both are read again in initView and on every page call, so
     * they follow the latest stored values.
     */
    private String mId="";
    private String mKey="";
    /**
     * Page function to call with the next picker result; each clickOnAndroid call replaces it, and
     * callbackToPage checks it before use.
     */
    private String jsCallbackName="";
    private PolicyBean bean;
    private List<ProsPlanBean.DataBean> selectList = new ArrayList<>();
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
        mTvTitle.setText("保单年检");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mId = SpUtils.getInstance(mContext).getString(SpUtils.uid, "");

        //重点：启用Javascript
        WebSettings webSettings = mWvPolicy.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //使用宽视口
        webSettings.setUseWideViewPort(true);
        // 缩放页面至屏幕宽度
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(100);
        webSettings.setBlockNetworkImage(false);// 不阻止加载网络图片
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setBuiltInZoomControls(true); // 是否支持缩放
        // 混合内容兼容模式（https页面加载http图片，不加载http脚本）
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mId = SpUtils.getInstance(mContext).getString(SpUtils.uid, "");
        mKey = SpUtils.getInstance(mContext).getString(SpUtils.key, "");
        // Both values default to empty strings, giving uid=&key= when nothing is stored.
        mWvPolicy.loadUrl("https://www.policyapp.example/check/info?uid="+mId+"&key="+mKey);
        //WebViewClient帮助WebView去处理一些页面控制和请求通知
        mWvPolicy.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("TAG",url);
                Uri uri = Uri.parse(url);
                // Only https links on the page's own host stay in this view; any other scheme or
                // host, such as a tel: link, goes to an outside app through ACTION_VIEW.
                if ("https".equals(uri.getScheme()) && "www.policyapp.example".equals(uri.getHost())) {
                    view.loadUrl(url);
                } else {
                    // When no app can handle the link, ActivityNotFoundException is caught and the
                    // click does nothing; returning true means the WebView never loads the link on
                    // its own.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                    }
                }
                //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                return true;
            }
        });

        //定义Javascript方法暴露的类
        mWvPolicy.addJavascriptInterface(new DemoJavaScriptInterface(), "demo");
    }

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

    private class DemoJavaScriptInterface {
        @JavascriptInterface()
        public void clickOnAndroid(String json,String callback) {
            // PolicyBean supplies a method name and a data id; the three checks compare against
            // different strings, so at most one branch runs.
            mId = SpUtils.getInstance(mContext).getString(SpUtils.uid, "");
            mKey = SpUtils.getInstance(mContext).getString(SpUtils.key, "");
            Log.e("TAG","click--"+mId);
            Log.e("TAG","a="+json+"---"+callback);
            // Stored before branching so onActivityResult can reply to this same page function
            // once the picker returns.
            jsCallbackName=callback;
            bean = JSONUtil.fromJson(json, PolicyBean.class);
            Log.e("TAG",bean.getMethod());
            if ("ImportInsured".equals(bean.getMethod())){
                Intent intent=new Intent(mContext,ClientListActivity1.class);
                intent.putExtra("flag","ImportInsured");
                // The id goes in as select_id only when non-empty; otherwise the picker starts
                // without it.
                if (!TextUtils.isEmpty(bean.getData().getId())){
                    intent.putExtra("select_id",bean.getData().getId());
                }
                startActivityForResult(intent,Config.POLICY_SELECT_CONTACTS);
            }
            if ("Selectpro".equals(bean.getMethod())) {
                Intent intent = new Intent(mContext, ChooseProsActivity.class);
                if (!TextUtils.isEmpty(bean.getData().getId())){
                    intent.putExtra("select_id",bean.getData().getId());
                }
                startActivityForResult(intent, Config.POLICY_SELECT_PID);
            }
            // SendId opens the detail screen without any callback; flag "policy" makes
            // PolicyDetailActivity send the id as policy_ids.
            if ("SendId".equals(bean.getMethod())){
                Intent intent=new Intent(mContext,PolicyDetailActivity.class);
                if (!TextUtils.isEmpty(bean.getData().getId())){
                    intent.putExtra("pid",""+bean.getData().getId());
                    intent.putExtra("flag","policy");
                }
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent is ignored and the page gets no callback; only requestCode picks the
        // branch.
        if (data!=null){
            switch (requestCode){
                case Config.POLICY_SELECT_PID:
                    selectList= (List<ProsPlanBean.DataBean>) data.getSerializableExtra("select");
                    StringBuffer sb=new StringBuffer();
                    // Joins pids with a trailing comma: pids 3 and 7 give "3,7,", and an empty
                    // list gives "".
                    for (int i=0;i<selectList.size();i++){
                        sb.append(selectList.get(i).getPid());
                        sb.append(",");
                    }
                    Log.e("TAG",sb.toString());
                    try {
                        JSONObject jsonObject=new JSONObject();
                        jsonObject.put("pid",sb.toString());
                        Log.e("TAG",jsonObject.toString()+"---"+jsCallbackName);
                        callbackToPage(jsonObject);
                    } catch (JSONException e) {
                    }
                    break;
                case Config.POLICY_SELECT_CONTACTS:
                    try {
                        // The contacts picker returns its choice in the pid extra, and the page
                        // receives it under the key kehuid.
                        String pid=data.getStringExtra("pid");
                        JSONObject jsonObject=new JSONObject();
                        jsonObject.put("kehuid",pid);
                        Log.e("TAG",jsonObject.toString()+"---"+jsCallbackName);
                        callbackToPage(jsonObject);
                    } catch (JSONException e) {
                    }
                    break;
            }
        }
    }

    private void callbackToPage(JSONObject jsonObject) {
        // Calls back only when the name is a dotted identifier path such as app.onResult; anything
        // else, including the initial empty string, is dropped without a call.
        if (jsCallbackName == null || !jsCallbackName.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
            return;
        }
        // The JSON goes in as a quoted string literal, not an object: for app.onResult and
        // {"pid":"3,7,"} the loaded URL is javascript:app.onResult(null,"{\"pid\":\"3,7,\"}").
        mWvPolicy.loadUrl("javascript:"+jsCallbackName+"(null,"+JSONObject.quote(jsonObject.toString())+")");
    }
}
