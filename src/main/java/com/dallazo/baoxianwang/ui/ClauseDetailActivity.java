/*
 * Shows the rights text of one insurance product, identified by the "pid" extra of the launching
 * Intent. initView reads that pid and wires the header buttons. requestData posts the pid to the
 * server, and parseData puts the first returned item's name into a TextView and its rights HTML,
 * prefixed with CSS_STYLE, into a WebView. The delete-styled header button asks for confirmation,
 * then closes every activity AppManager tracks and opens MainActivity.
 */
package com.dallazo.baoxianwang.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.dallazo.baoxianwang.base.AppManager;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.ClauseDetailBean;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ClauseDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.rl_read_guide)
    RelativeLayout mRlGuide;
    @Bind(R.id.ftv_left_delete)
    FontTextView mTvDelete;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.wv_datail)
    WebView mWvDetail;

    /**
     * The empty default means the "pid" form parameter is posted as "" rather than null when no
     * pid was read.
     */
    private String mPid = "";

    private ClauseDetailBean mData;

    /**
     * 条款内容网页的样式
     */
    public final static String CSS_STYLE = "<style>" + "p {color:#797979;}" + "</style>";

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
        // The inherited mContext is set here because the HTTP callbacks, toasts and the dialog
        // builder all use it.
        mContext = this;
        mTvTitle.setText("条款详情");
        // Fills mPid, the only value requestData sends to identify the product.
        initIntent();
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mRlGuide.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        mTvDelete.setVisibility(View.VISIBLE);
    }

    private void initIntent() {
        // A missing extra and an empty one both end up as "". For example, an Intent with no "pid"
        // gives mPid = "".
        mPid = TextUtils.isEmpty(getIntent().getStringExtra("pid")) ? "" : getIntent().getStringExtra("pid");
    }

    @Override
    protected void requestData() {
        // Both callbacks dismiss this indicator; on success that happens only after parseData has
        // finished updating the views.
        showLoading(getString(R.string.request_network));

        OkHttpUtils.post().url("https://www.insurance-api.example/api/kuai/pro_rights")
                .addHeader("client", "android")
                .addParams("pid", mPid)
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response.toString());
                parseData(response);
                dismissLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only hides the loading indicator, so the name and the WebView
                // stay empty and no toast is shown.
                Log.e("TAG", e.toString());
                dismissLoading();
            }
        });
    }

    private void parseData(String response) {
        // Any exception in this block ends in the generic data_error toast. For example, err 0
        // with an empty data list makes get(0) throw, and the toast follows.
        try {
            mData = JSONUtil.fromJson(response, ClauseDetailBean.class, mContext);
            // A non-zero err means the server refused the request, and its info text is shown as
            // the toast.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {
                // Only the first element of data is used; any further elements are ignored.
                mTvName.setText(mData.getData().get(0).getName());

                // With null base and history URLs, the CSS-prefixed string is loaded directly as
                // UTF-8 text/html.
                mWvDetail.loadDataWithBaseURL(null, CSS_STYLE + mData.getData().get(0).getRights(), "text/html", "utf-8", null);
                // When the page finishes loading, the WebView is measured again with zero-size
                // UNSPECIFIED specs, so it reports the size its content asks for.
                mWvDetail.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        mWvDetail.measure(w, h);
                    }
                });
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            // The "确定" label sits on the negative button and confirms, while "取消" on the positive
            // button only dismisses. setCancelable(false) means the dialog can only be closed with
            // one of these two buttons.
            case R.id.ftv_left_delete:
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("确认返回首页吗？");
                builder.setCancelable(false);
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {
                            // Every activity AppManager tracks, this one included, is finished
                            // before MainActivity starts. Any exception is only printed.
                            AppManager.getAppManager().finishAllActivity();
                            startActivity(new Intent(ClauseDetailActivity.this, MainActivity.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.create();
                builder.show();
                break;
            default:
                break;
        }
    }
}
