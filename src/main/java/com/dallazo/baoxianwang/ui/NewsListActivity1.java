/*
 * Shows a "头条资讯" headline list. initView sets up the title bar, a vertical XRecyclerView with
 * pull-to-refresh and load-more both switched off, and a TypeFirstAdapter whose item clicks open
 * NewsDetailActivity. requestData posts a single request and passes the response text to
 * parseNewsData. parseNewsData fills the adapter only when the parsed err is 0 and the data list
 * is non-empty. The loading indicator is dismissed on both success and error.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.TypeFirstAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.LpzsTypeBean;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class NewsListActivity1 extends BaseActivity {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    private boolean mLoadMore = false;
    private int mPage = 1;
    private boolean isPrepared = false;
    private String id = "";
    private TypeFirstAdapter mAdapter;
    @Bind(R.id.xrv_news)
    XRecyclerView mXrv;
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_news_list);
    }

    @Override
    protected void initView() {
        mContext = this;
        String myId = (TextUtils.isEmpty(getIntent().getStringExtra("pid"))) ? "" : getIntent().getStringExtra("pid");
        String name = (TextUtils.isEmpty(getIntent().getStringExtra("name"))) ? "" : getIntent().getStringExtra("name");

        mTvTitle.setText("头条资讯");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mXrv.setLayoutManager(new LinearLayoutManager(mContext));
        // With load-more disabled, XRecyclerView does not call onLoadMore from scrolling, so the
        // list comes from one response.
        mXrv.setLoadingMoreEnabled(false);
        mXrv.setPullRefreshEnabled(false);
        mAdapter = new TypeFirstAdapter(mContext);
        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Advances the page counter and marks the next response as an appended page before
                // requesting again.
                mPage++;
                mLoadMore = true;
                requestData();
            }
        });
        mXrv.setAdapter(mAdapter);
        // A clicked item's id goes to the detail screen together with the fixed title and the
        // "top" flag.
        mAdapter.setOnItemClickListener(new TypeFirstAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View v, String mypid) {
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                intent.putExtra("id", mypid);
                intent.putExtra("title", "头条资讯");
                intent.putExtra("flag", "top");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void requestData() {
        // Sends a client header and a key that KB.kb computes from the endpoint name; on success
        // the response is parsed before the indicator is dismissed.
        OkHttpUtils.post().url("https://www.app-service.example/api/you/index_top_more").addHeader("client", "android")
                .addParams("kb", KB.kb("index_top_more"))
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged, and the list keeps whatever it already shows.
                Log.e("TAG", e.toString());
                dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response);
                parseNewsData(response);
                dismissLoading();
            }
        });
    }

    /**
     * Any exception during parsing is swallowed, and a non-zero err or a null or empty data list
     * leaves the adapter untouched, so the screen keeps its previous rows or stays empty.
     */
    private void parseNewsData(String response) {
        try {
            LpzsTypeBean mNewData = JSONUtil.fromJson(response, LpzsTypeBean.class);
            if (mNewData.getErr() == 0) {
                if (mNewData.getData() != null && mNewData.getData().size() > 0) {
                    // The parsed list goes to the adapter, then notifyDataSetChanged redraws every
                    // row.
                    mAdapter.setData(mNewData.getData());
                    mAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
        }
    }
}
