/*
 * Shows a child age, height and weight chart that arrives from the server as an HTML fragment and
 * is drawn in a WebView. initView sets the title, the back button and the WebView settings.
 * requestData posts to the child-detail endpoint and passes the body to parseData. parseData
 * either toasts the server's message or loads the first item's HTML with a paragraph colour style
 * in front of it. The loading indicator covers the request and is dismissed on both success and
 * error.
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
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ChildActivity extends BaseActivity {
  /**
   * Put in front of the server HTML so every p element renders in grey #666666.
   */
  public static final String CSS_STYLE = "<style>p {color:#666666;}</style>";
  @Bind(R.id.top_tv_title)
  TextView mTvTitle;
  @Bind(R.id.top_ll_back)
  LinearLayout mLLBack;
  @Bind(R.id.wv)
  WebView mWvPolicy;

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
    // Set here so the toasts in parseData have a context to show in.
    mContext = this;
    mTvTitle.setText("儿童年龄身高体重对照表");
    mLLBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

    mLLBack.setVisibility(View.VISIBLE);

    WebSettings webSettings = mWvPolicy.getSettings();
    // 设置支持javascript脚本
    webSettings.setJavaScriptEnabled(true);
    // A wide viewport together with overview mode makes the page fit the screen width when it
    // first loads.
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    //更改文字大小
    webSettings.setTextZoom(100);
    // Text zoom 100 keeps text at 100% of its size, and pages that set no font size fall back to
    // 30.
    webSettings.setDefaultFontSize(30);
    webSettings.setBlockNetworkImage(false);
    webSettings.setAllowFileAccess(true);
    // 支持缩放
    webSettings.setSupportZoom(true);
    webSettings.setBuiltInZoomControls(true);// 设置出现缩放工具
    webSettings.setDisplayZoomControls(false);// 隐藏缩放按钮
  }

  @Override
  protected void requestData() {
    // The indicator is dismissed in both callbacks, so it does not stay up after a failure. An
    // error is only logged.
    showLoading(getString(R.string.request_network));
    OkHttpUtils.post()
        .url("https://www.insurer.example/api/you/child_detail")
        .addHeader("client", "android")
        .addParams("kb", KB.kb("child_detail"))
        .addParams("yun_id", "YOUR_YUN_ID")
        .addParams("third_cid", "YOUR_THIRD_CID")
        .build()
        .execute(new StringCallback() {
          @Override
          public void onResponse(String response, int id) {

            Log.e("TAG", response.toString());
            // parseData catches its own exceptions, so dismissLoading is still reached when the
            // body cannot be parsed.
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
      // A non-zero err means the server refused the request, and its info text is shown instead of
      // the chart.
      if (mData.getErr() != 0) {
        ToastUtils.showToast(mContext, mData.getInfo());
      } else {
        // Only the first element of data is shown. If the list is empty, get(0) throws and the
        // catch below shows the data-error toast.
        mWvPolicy.loadDataWithBaseURL(null, CSS_STYLE + mData.getData().get(0).getDiv_test(), "text/html", "utf-8", null);
        mWvPolicy.setWebViewClient(new WebViewClient() {
          @Override
          public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Measure specs of size 0 with UNSPECIFIED let the WebView measure itself to its full
            // content size once the page has finished loading.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mWvPolicy.measure(w, h);
          }

        });
      }
    } catch (Exception e) {
      // Catches any failure in parsing or in reading the first item, such as malformed JSON or a
      // missing data list.
      ToastUtils.showToast(mContext, getString(R.string.data_error));
    }

  }
}
