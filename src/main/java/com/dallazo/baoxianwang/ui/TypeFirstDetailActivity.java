/*
 * Fetches one record, chosen by the "id" extra, from a remote API and shows its name, creation
 * time, count and HTML content, with back and share buttons in the title bar. initView reads the
 * id and sets up the web view and buttons. requestData posts the request through OkHttpUtils while
 * a loading dialog shows. parseData turns the JSON reply into an LpzsTypeBean and fills the views
 * from the first data item. Sharing does nothing until a parse has stored a non-empty list in
 * mDatas.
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
import com.dallazo.baoxianwang.bean.LpzsTypeBean;
import com.dallazo.baoxianwang.utils.DateUtil;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.ShareUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class TypeFirstDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.title_tv)
    TextView mTvName;
    @Bind(R.id.count_tv)
    TextView count_tv;
    @Bind(R.id.webview)
    WebView mWebView;
    @Bind(R.id.ftv_top_right)
    FontTextView mTvRight;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_count)
    TextView mTvCount;
    /**
     * Holds the data list from the last successful reply. It is null until then, and onClick
     * checks it to decide whether sharing can run.
     */
    private List<LpzsTypeBean.DataBean> mDatas;
    /**
     * Set only by initIntent from the "id" extra, which leaves it null if the extra is absent.
     * requestData sends it as compensate_mid, and onClick appends it to the share link.
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_type_first_detail);
    }

    @Override
    protected void initView() {
        mContext = this;
        initIntent();
        mLlBack.setVisibility(View.VISIBLE);
        WebSettings settings = mWebView.getSettings();
        mWebView.setVerticalScrollBarEnabled(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setTextZoom(100);
        settings.setBlockNetworkImage(false);
        settings.setAllowFileAccess(true);
        //      设置文本大小
        settings.setDefaultFontSize(30);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(R.string.share);
        mTvRight.setTextColor(getResources().getColor(R.color.red));
        mTvRight.setOnClickListener(this);
        mLlBack.setOnClickListener(this);
    }

    private void initIntent() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ftv_top_right:
                // If no reply has been parsed yet, or the reply held an empty list, the share
                // click does nothing.
                if (mDatas == null || mDatas.isEmpty()) {
                    break;
                }
                // The share title is the first item's name, while the link is built from the id
                // extra.
                ShareUtils.share(mContext, mDatas.get(0).getName(), "问保险,买保险,聊保险,点击进入无所不能的优保理财中心", "https://www.kuaibao365.com/share/knowledge_share?compensate_mid=" + id);
                Log.e("TAG", "https://www.kuaibao365.com/share/knowledge_share?compensate_mid=" + mDatas.get(0).getId());
                break;
            case R.id.top_ll_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void requestData() {
        // dismissLoading runs in both callbacks, and parseData catches its own exceptions, so the
        // dialog closes whether the request fails, succeeds or returns a reply that cannot be
        // parsed.
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.kuaibao365.com/api/you/compensate_detail")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("compensate_detail"))
                .addParams("compensate_mid", id)
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        parseData(response);
                        dismissLoading();
                    }
                });
    }

    private void parseData(String response) {
        try {
            LpzsTypeBean mData = JSONUtil.fromJson(response, LpzsTypeBean.class);
            // A non-zero err field shows the reply's info text as a toast, and the views and
            // mDatas stay as they were.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {
                mDatas = mData.getData();
                // Every view is filled from element 0 only. An empty list throws here and ends in
                // the data_error toast below, with mDatas left as that empty list.
                mTvTitle.setText(mDatas.get(0).getName());
                mTvTitle.setMaxEms(12);
                mTvTitle.setMaxLines(1);
                mTvName.setText(mDatas.get(0).getName());
                mTvTime.setText(DateUtil.timesTwo("" + mDatas.get(0).getCreate_timed().getSec()));
                mTvCount.setText("" + mDatas.get(0).getView());
                mWebView.loadDataWithBaseURL(null, mDatas.get(0).getContent(), "text/html", "utf-8", null);
                mWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // After the page finishes, the web view is measured with unspecified width
                        // and height, so it takes the size its content asks for.
                        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        mWebView.measure(w, h);
                    }

                });
            }
        } catch (Exception e1) {
            // Any exception while parsing or filling the views, such as malformed JSON, a missing
            // field or an empty data list, ends here with a generic error toast.
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

}
