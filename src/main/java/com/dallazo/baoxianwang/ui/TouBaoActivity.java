/*
 * Shows the web page named by the "url" extra in a web view, under a title bar with a back button
 * that closes the screen and a share button. JavaScript and DOM storage are on, while all file
 * access is off. The page's links stay inside the web view, except payment, mail and phone links,
 * which are handed to other apps. Pages with SSL errors are not loaded.
 */
package com.dallazo.baoxianwang.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.utils.ShareUtils;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.dallazo.baoxianwang.weight.ProgressWebView;

public class TouBaoActivity extends BaseActivity {

    @Bind(R.id.wv_policy)
    ProgressWebView mWvPolicy;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_left)
    FontTextView mTvLeft;
    @Bind(R.id.ftv_top_right)
    FontTextView mTvRight;

    private String mId = "";
    private String url = "";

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
        url = getIntent().getStringExtra("url");
        // titleStr falls back to a default when the extra is missing or empty. It is copied into
        // the final local title so the share click listener below can use it as the share title.
        String titleStr = TextUtils.isEmpty(getIntent().getStringExtra("title")) ? "投保" :
                getIntent().getStringExtra("title");
        mTvTitle.setText("投保");
        mTvLeft.setText(getString(R.string.delete));
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(R.string.share);
        final String title = titleStr;
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtils.share(mContext, title, "专业保险定制服务平台，寿险、财产险、意健险一应" +
                        "俱全，示例保的超强展业工具。", url);
            }
        });
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mId = SpUtils.getInstance(mContext).getString(SpUtils.uid, "");
        WebSettings webSettings = mWvPolicy.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A wide viewport together with overview mode lets pages laid out for a wider screen open
        // zoomed out to fit.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(100);//设置文本缩放百分比

        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        // All three file-access switches are off, so pages cannot read local files through file
        // URLs.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setBuiltInZoomControls(true);
        // setMixedContentMode exists only from API 21, hence the guard. In compatibility mode,
        // HTTPS pages load HTTP images but no HTTP scripts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mId = SpUtils.getInstance(mContext).getString(SpUtils.uid, "");
        mWvPolicy.loadUrl(url);
        mWvPolicy.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("TAG", url);
                // 支付、邮件、电话等链接交给外部应用处理
                if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith
                        ("mailto:") || url.startsWith("tel:") || url.startsWith
                        ("https://wx.tenpay.com")) {
                    // A matching link is offered to any app that handles ACTION_VIEW for it. If no
                    // app can, the link is only logged and the current page stays.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e("TAG", "No activity to handle " + url);
                    }
                } else {
                    view.loadUrl(url);
                }
                // Returning true means the web view never follows a link by itself: each link
                // either leaves by Intent or is loaded again here with loadUrl.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops any page whose certificate fails verification from
                // loading, with no prompt to the user.
                handler.cancel();
            }
        });
    }

    @Override
    protected void requestData() {
    }
}
