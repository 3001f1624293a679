/*
 * Shows one news article: a WebView loads the article's share page while a POST request fetches
 * its detail record for the heading, view count, date, image list and is_col value. initView reads
 * id and flag from the intent and configures the WebView, and the flag picks between the "top" and
 * regular news endpoints for both the page and the request. The WebViewClient injects a script
 * that routes image taps to a JavaScript bridge, which opens PhotoBrowserActivity with the parsed
 * image URLs. The loading indicator hides when the page finishes or the request fails, and sharing
 * waits until a detail record has arrived.
 */
package com.dallazo.baoxianwang.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.NewsBean;
import com.dallazo.baoxianwang.utils.DateUtil;
import com.dallazo.baoxianwang.utils.FileUtil;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.ShareUtils;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_date)
    TextView mTvDate;
    @Bind(R.id.tv_num)
    TextView mTvNum;
    /**
     * News id from the intent, empty if absent; appended to the page URL and sent as news_mid.
     */
    private String id = "";
    /**
     * "top" selects the top-detail page, request and share link; any other value, empty included,
     * selects the news-detail ones.
     */
    private String flag = "";
    /**
     * Image URLs pulled from the article HTML by parseData; null until a parse succeeds.
     */
    private String[] imageUrls;
    private List<NewsBean.DataBean> mDatas;
    /**
     * The record's is_col value as a string; stays empty until parsing succeeds.
     */
    private String mIsCollect = "";

    @Bind(R.id.ftv_top_right1)
    FontTextView mTvRight1;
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

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_news_detail);
    }

    @Override
    protected void initView() {
        mContext = this;
        showLoading("正在加载中");
        // Must run before the URL choice below, since it fills id and flag.
        initIntent();
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mFtvRight.setVisibility(View.VISIBLE);
        mFtvRight.setTextColor(getResources().getColor(R.color.blue));
        mFtvRight.setText(getString(R.string.share));
        mFtvRight.setOnClickListener(this);
        mTvRight1.setVisibility(View.VISIBLE);
        mTvRight1.setText(R.string.star);
        mTvRight1.setOnClickListener(this);
        // Left INVISIBLE, so the star keeps its space in the bar but is not drawn.
        mTvRight1.setVisibility(View.INVISIBLE);
        mTvRight1.setTextColor(getResources().getColor(R.color.yellow));
        WebSettings settings = mWebView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setUseWideViewPort(true);//设定支持viewport
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        //是否应该支持使用其屏幕缩放控件和手势缩放
        settings.setBuiltInZoomControls(true);
        //设置WebView是否存在缩放工具显示
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);
        // 不使用缓存,始终从网络加载
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from Lollipop (API 21); compatibility mode lets an HTTPS
        // page load some HTTP content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // These later calls set the final zoom state: built-in zoom stays on, and the earlier
        // setDisplayZoomControls(false) is overridden, so the on-screen controls show.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(true);
        // For example, flag "" with id 42 loads the news-detail page for news_mid 42 and calls
        // requestDatas; flag "top" uses the top-detail page and requestTopDatas.
        if ("top".equals(flag)) {
            mWebView.loadUrl("https://www.news-portal.example/share/top_detail_v1?news_mid=" + id);
            requestTopDatas();
        } else {
            mWebView.loadUrl("https://www.news-portal.example/share/news_detailv1?news_mid=" + id);
            requestDatas();
        }
        // Exposes MJavascriptInterface to page scripts as window.imagelistener, the name the
        // injected click script calls.
        mWebView.addJavascriptInterface(new MJavascriptInterface(), "imagelistener");
        mWebView.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Posts the news id and the stored uid (empty when none is saved) to the top-detail API.
     * Success hands the body to parseData without hiding the loader, which the WebViewClient hides
     * when the page finishes. Failure only logs and hides the loader.
     */
    private void requestTopDatas() {
        OkHttpUtils
                .post()
                .url("https://www.news-portal.example/api/you/top_detail")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("top_detail"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .addParams("news_mid", id)
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onResponse(String response, int id) {
                                 Log.e("TAG", response.toString());
                                 parseData(response);
                             }

                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 Log.e("TAG", e.toString());
                                 dismissLoading();
                             }
                         }
                );
    }

    /**
     * Same request shape as requestTopDatas, but against the news-detail API and with
     * "news_detail" passed to KB.kb.
     */
    private void requestDatas() {
        OkHttpUtils
                .post()
                .url("https://www.news-portal.example/api/you/news_detail")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("news_detail"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .addParams("news_mid", id)
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onResponse(String response, int id) {
                                 Log.e("TAG", response.toString());
                                 parseData(response);
                             }

                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 Log.e("TAG", e.toString());
                                 dismissLoading();
                             }
                         }
                );
    }

    /**
     * A missing or empty id or flag becomes "", so later concatenation and equals calls never see
     * null. The title extra is shown as given.
     */
    private void initIntent() {
        String titles = getIntent().getStringExtra("title");
        id = TextUtils.isEmpty(getIntent().getStringExtra("id")) ? "" : getIntent().getStringExtra("id");
        flag = TextUtils.isEmpty(getIntent().getStringExtra("flag")) ? "" : getIntent().getStringExtra("flag");
        Log.e("TAG", "id" + id);
        mTvTitle.setText(titles);
    }

    /**
     * Left empty because this screen starts its detail request from initView, after the intent
     * extras are read.
     */
    @Override
    protected void requestData() {

    }

    /**
     * 解析数据
     *
     * @param response
     */
    private void parseData(String response) {
        // Reads only the first record. A non-zero err shows the server's info text and leaves
        // mDatas untouched. Any exception falls to the catch and shows the data_error toast, such
        // as a null bean, an empty data list or a missing create time. With an empty list, mDatas
        // is still stored, and onClick's isEmpty check covers that case.
        try {
            NewsBean mData = JSONUtil.fromJson(response, NewsBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {
                mDatas = mData.getData();
                mTvNewTitle.setText(mDatas.get(0).getName());
                mTvNum.setText("" + mDatas.get(0).getView());
                mTvDate.setText(DateUtil.timesFive(mDatas.get(0).getCreate_timed().getSec()));
                // Image URLs come from the record's HTML content, not the rendered page; the photo
                // browser receives this list.
                imageUrls = FileUtil.returnImageUrlsFromHtml(mDatas.get(0).getContent());
                mIsCollect = mDatas.get(0).getIs_col() + "";
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Share needs the title of the first record, so it does nothing until parseData has
            // stored a non-empty list.
            case R.id.ftv_top_right:
                // 数据尚未加载完成时无法分享
                if (mDatas == null || mDatas.isEmpty()) {
                    break;
                }
                // The share link mirrors the page URL chosen in initView, built from the same flag
                // and id.
                if ("top".equals(flag)) {
                    ShareUtils.share(mContext,
                            mDatas.get(0).getName(),
                            mContext.getString(R.string.app_share),
                            "https://www.news-portal.example/share/top_detail_v1?news_mid=" + id);
                } else {
                    ShareUtils.share(mContext,
                            mDatas.get(0).getName(),
                            mContext.getString(R.string.app_share),
                            "https://www.news-portal.example/share/news_detailv1?news_mid=" + id);
                }
                break;
            case R.id.top_ll_back:
                finish();
                break;
        }
    }

    /**
     * Empties the window's decor view before finishing, so the activity's content, WebView
     * included, is taken off screen before the exit proceeds.
     */
    @Override
    public void finish() {
        ViewGroup view = (ViewGroup) getWindow().getDecorView();
        view.removeAllViews();
        super.finish();
    }


    /**
     * The null check covers a destroy before binding. The WebView leaves its parent and loses its
     * bridge before destroy(), after which no further calls may be made on it.
     */
    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.removeJavascriptInterface("imagelistener");
            mWebView.destroy();
        }
        super.onDestroy();
    }


    private class MJavascriptInterface {
        @JavascriptInterface
        public void openImage(String img) {
            Log.e("TAG", "img-" + img);
            Intent intent = new Intent(mContext, PhotoBrowserActivity.class);
            intent.putExtra("imageUrls", imageUrls);
            intent.putExtra("curImageUrl", img);
            startActivity(intent);
        }
    }

    /**
     * Injects the image-click script twice per load: at page start few images exist yet, and at
     * finish every img element gets a handler. Because the script assigns onclick rather than
     * adding listeners, the second run replaces handlers instead of stacking them.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            addImageClickListener(view);//待网页加载完全后设置图片点击的监听方法

            dismissLoading();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            addImageClickListener(view);
        }

        // 注入js函数监听
        private void addImageClickListener(WebView webView) {
            // Each handler passes this.src, the image's resolved URL, to
            // window.imagelistener.openImage.
            webView.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{    objs[i].onclick=function()      " +
                    "{          window.imagelistener.openImage(this.src);      " +
                    "}  }" +
                    "})()");
        }
    }

    /**
     * Request code for the chooser result on Lollipop and up; FILECHOOSER_RESULTCODE serves older
     * versions.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    private final static int FILECHOOSER_RESULTCODE = 2;
    /**
     * Pending chooser callbacks, Uri[] for Lollipop and up and a single Uri below. Each is nulled
     * after one delivery so it is answered only once.
     */
    public ValueCallback<Uri[]> uploadMessage;
    private ValueCallback<Uri> mUploadMessage;

    /**
     * Branches on platform version first, then on request code. On API 21 and up, a code other
     * than 100 is ignored silently; below 21, a code other than 2 shows the upload-failure toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
            // A cancelled pick or a missing intent yields null, which still answers the callback.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        } else
            Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
    }


}
