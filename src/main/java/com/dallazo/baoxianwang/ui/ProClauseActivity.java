/*
 * Shows one insurance clause: its name in a TextView and its rule text as HTML in a WebView.
 * initView reads the clause id from the "pid" extra into mPid. requestData posts that id, along
 * with the stored uid and token, and passes the response string to parseData, which fills the
 * views from the first data entry. The parsed bean stays in mData so the reading-guide click can
 * pass that entry's file and id to ReadGuideActivity.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.ClauseDetailBean;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 条款详情页
 */
public class ProClauseActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.rl_read_guide)
    RelativeLayout mRlGuide;//阅读指导
    @Bind(R.id.ftv_left_delete)
    FontTextView mTvDelete;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.wv_datail)
    WebView mWvDetail;
    private ClauseDetailBean mData;

    /**
     * Prepended to the rule HTML in parseData so that p elements render gray.
     */
    public static final String CSS_STYLE = "<style>" +
            "p {color:#797979;}" +
            "</style>";

    private String mPid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_clause_detail);
    }

    @Override
    protected void initView() {
        mContext = this;
        //操作顶部view
        mTvTitle.setText("条款详情");
        //获取intent中的id
        initIntent();
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mRlGuide.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        mTvDelete.setVisibility(View.GONE);
    }

    private void initIntent() {
        // getStringExtra gives null for a missing key. The ternary turns that null, or an empty
        // string, into "", so mPid is never null.
        mPid = TextUtils.isEmpty(getIntent().getStringExtra("pid")) ? "" : getIntent().getStringExtra("pid");
    }

    @Override
    protected void requestData() {
        // dismissLoading is called in both callbacks, so the dialog closes after every request,
        // whether it succeeds or fails.
        showLoading(getString(R.string.request_network));

        OkHttpUtils.post()//
                .url("https://www.insure.example/api/youbao/AppGetClause")//
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("AppGetClause"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("clause_id", mPid)
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        // parseData catches its own exceptions, so dismissLoading still runs when
                        // the response cannot be parsed.
                        parseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only the log and the dialog change; mData keeps its earlier
                        // value, which is null on the first load.
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });

    }

    private void parseData(String response) {
        try {
            mData = JSONUtil.fromJson(response, ClauseDetailBean.class, mContext);
            // A nonzero err is shown to the user as its info toast, and the views are left
            // unfilled.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {
                // Only the first entry is shown. An empty list or a null bean throws here, and the
                // catch below turns that into the data_error toast.
                mTvName.setText(mData.getData().get(0).getName());
                // With a null base URL, the string is loaded as inline HTML. For a rule of
                // "<p>x</p>", the loaded markup is the style block followed by that paragraph.
                mWvDetail.loadDataWithBaseURL(null, CSS_STYLE
                        + mData.getData().get(0).getRule(), "text/html", "utf-8", null);
                mWvDetail.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Measuring with UNSPECIFIED specs of size 0 lets the WebView report its
                        // full content height instead of being bounded by its parent.
                        int w = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);
                        int h = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);
                        mWvDetail.measure(w, h);
                    }
                });
            }


        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.rl_read_guide:
                Intent intent = new Intent(mContext, ReadGuideActivity.class);
                // The guide opens even without data. The url and pid extras are added only after a
                // response with at least one entry has been parsed, and pid is sent as a string
                // via id + "".
                if (mData != null && mData.getData().size() > 0) {
                    intent.putExtra("url", mData.getData().get(0).getDetail_file());
                    intent.putExtra("pid", mData.getData().get(0).getId() + "");
                }
                startActivity(intent);
                break;
        }
    }
}
