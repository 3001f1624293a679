/*
 * Shows one message's content in a WebView. initView reads the message id and an optional
 * notificationId from the launching intent, clears the launcher badge when notificationId is not
 * positive, and sets up the WebView. requestData posts the id to message_detail. parseData then
 * loads the first item's content, with CSS_STYLE prepended, as HTML, and re-measures the WebView
 * once the page finishes.
 */
package com.dallazo.baoxianwang.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.NewsBean;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.Call;

public class MessageDetailActivity extends BaseActivity{
    /**
     * Placed before the content so that paragraph text in the message shows as gray.
     */
    public static final String CSS_STYLE = "<style>" +
            "p {color:#8b8b8b;}" +
            "</style>";
    @Bind(R.id.top_ll_back)
    LinearLayout mLLBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.wv)
    WebView mWvPolicy;
    /**
     * Replaced in initView by the "id" extra, which is null if the launching intent has none.
     */
    private String id = "";
    private int notificationId=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_child);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("消息详情");
        id = getIntent().getStringExtra("id");
        // The default is 0 when the extra is absent, as when MessageActivity starts this screen.
        // That case, or any value up to 0, clears the badge count. A positive id such as 7 leaves
        // the badge.
        notificationId = getIntent().getIntExtra("notificationId",0);
        if(notificationId<=0){
            ShortcutBadger.removeCount(mContext);
        }
        mLLBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mLLBack.setVisibility(View.VISIBLE);
        // JavaScript, wide viewport, overview mode and pinch zoom without on-screen buttons apply
        // to every message loaded here.
        WebSettings webSettings = mWvPolicy.getSettings();
        webSettings.setJavaScriptEnabled(true);//网页中的js功能可以使用
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);//缩小内容以适应屏幕宽度
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);//正常大小
        webSettings.setSupportZoom(true);// 设置可以支持缩放
        webSettings.setBuiltInZoomControls(true); // 设置出现缩放工具
        webSettings.setDisplayZoomControls(false);//去除默认缩放按钮
        webSettings.setBlockNetworkImage(false);
        webSettings.setAllowFileAccess(true); //设置可以访问文件
    }

    @Override
    protected void requestData() {
        // The dialog opened here closes in both callbacks, and in onResponse only after parseData
        // returns.
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.insurer.example/api/app/message_detail")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("message_detail"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("message_id", id)
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        parseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    private void parseData(String response) {
        try {
            NewsBean mData = JSONUtil.fromJson(response, NewsBean.class);
            // A reply with nonzero err only toasts the server's info. This screen has no redirect
            // to login.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {
                // Only item 0 of the reply's list is shown. An empty list throws here and ends in
                // the data_error toast. The null base URL means relative links in the content have
                // no base.
                mWvPolicy.loadDataWithBaseURL(null,CSS_STYLE+mData.getData().get(0).getContent(), "text/html", "utf-8", null);
                // 页面加载完成后重新测量
                mWvPolicy.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);

                        //重新测量
                        int w = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);
                        int h = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);
                        mWvPolicy.measure(w, h);
                    }
                });
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }
}
