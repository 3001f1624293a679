/*
 * Opens the web page named by the intent's "url" extra under its "title" extra, in a WebView with
 * JavaScript, storage and caching turned on. The back bar steps through the page history before
 * closing the screen. Links with the listed app schemes go to other apps, and all other links load
 * in the same view. File inputs on the page start a chooser activity; the pending callback is held
 * in a field until onActivityResult passes the pick back to the page.
 */
package com.dallazo.baoxianwang.ui;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class MarketActivity extends BaseActivity {
    @Bind(R.id.top_ll_back)
    LinearLayout mLLBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.wv)
    WebView mWv;
    /**
     * Kept as a field because onPageFinished changes it again after each page.
     */
    private WebSettings webSettings;
    /**
     * Single-Uri callback from the older openFileChooser path, answered when a result arrives with
     * FILECHOOSER_RESULTCODE.
     */
    private ValueCallback<Uri> mUploadMessage;
    private final static int FILECHOOSER_RESULTCODE = 2;
    /**
     * Uri-array callback from onShowFileChooser, answered for REQUEST_SELECT_FILE; it is null
     * while no pick is pending.
     */
    public ValueCallback<Uri[]> uploadMessage;
    public static final int REQUEST_SELECT_FILE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.fragment_web1);
    }

    @Override
    protected void initView() {
        mContext = this;
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        mTvTitle.setText(title);
        mLLBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("TAG", "mv-" + mWv.canGoBack());

                // Back first steps through the page history, and closes the activity only when
                // there is no history left.
                if (mWv.canGoBack()) {
                    mWv.goBack();
                } else {
                    finish();
                }

            }
        });

        mLLBack.setVisibility(View.VISIBLE);

        webSettings = mWv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);//设置是否显示缩放按钮

        webSettings.setSupportZoom(false);//设置是否支持缩放

        webSettings.setAllowFileAccess(true);


        webSettings.setDatabaseEnabled(true);

        // The app cache is kept in the app's private "cache" directory.
        String dir = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();

        webSettings.setAppCachePath(dir);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setGeolocationEnabled(true);

        webSettings.setBlockNetworkImage(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Mixed-content mode exists only from API 21. HTTPS pages load HTTP images but no HTTP scripts.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWv.loadUrl(url);
        // resumeTimers resumes the JavaScript timers, which every WebView in the process shares.
        mWv.resumeTimers();
        mWv.setWebChromeClient(new WebChromeClient() {
            // Older WebView versions call one of these openFileChooser overloads instead of
            // onShowFileChooser. Each one keeps the single-Uri callback and opens an image chooser
            // under FILECHOOSER_RESULTCODE.
            protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                MarketActivity.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(
                    WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A callback still waiting is first answered with null, so the page's earlier
                // request completes before the new one replaces it.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                // createIntent builds the picker intent from the accept types the page asked for.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    // If no app can pick a file, the callback is dropped, and returning false
                    // tells the WebView that no chooser was shown.
                    uploadMessage = null;
                    return false;
                }
                return true;
            }


            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                MarketActivity.this.startActivityForResult(Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);
            }


            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                MarketActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }
        });

        mWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("TAG", url);
                try {
                    // Only these four schemes leave the WebView. The intent is marked browsable
                    // and its component cleared, so the system's normal resolution picks the
                    // target app.
                    if (url.startsWith("weixin://") //微信
                            || url.startsWith("alipays://") //支付宝
                            || url.startsWith("mailto:") //邮件
                            || url.startsWith("tel:")//电话
                    ) {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    // If parsing or starting fails, for example when no app handles tel:,
                    // returning false lets the WebView handle the URL itself.
                    Log.e("TAG", "err");
                    return false;
                }
                // Every other URL loads in this same view, so it joins the history that the back
                // bar steps through.
                mWv.loadUrl(url);
                return true;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A hardware layer is used while the page loads and is removed again in
                // onPageFinished.
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                view.setLayerType(View.LAYER_TYPE_NONE, null);
                super.onPageFinished(view, url);
                // Network images are allowed again after every page finishes.
                webSettings.setBlockNetworkImage(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.e("TAG", "fail-" + failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On any certificate error the load is cancelled, so such pages are not shown.
                handler.cancel();
            }
        });


    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // From API 21 only REQUEST_SELECT_FILE is handled. parseResult turns the result into a Uri
        // array, or null when the pick is cancelled. The callback is then cleared so the next
        // chooser starts fresh.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null)
                    return;
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                uploadMessage = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            // Below API 21, a cancelled pick or missing data sends null, so the page still gets an
            // answer.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else {
            // Reached only below API 21, for a request code other than FILECHOOSER_RESULTCODE.
            Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
        }
    }
}
