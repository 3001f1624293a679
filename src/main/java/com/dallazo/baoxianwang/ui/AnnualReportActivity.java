/*
 * Shows a paged list of the user's reports from the my_report endpoint, ten rows per request.
 * requestData posts the stored uid with page number mPage. parseData replaces the adapter's rows
 * on a first load, or appends them when a scroll to the end has set mLoadMore. A failed load-more
 * request steps mPage back, so the same page is asked for next time. Tapping a row opens
 * PolicyDetailActivity with that row's pid.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.MyReportAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.AnnualReportBean;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 年检报告
 */
public class AnnualReportActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.xrv_news)
    XRecyclerView mXrv;
    /**
     * Page number sent as p, starting at 1. It is raised before each load-more and lowered again
     * if that request fails.
     */
    private int mPage = 1;
    private MyReportAdapter mAdapter;
    private boolean mLoadMore = false;//是否是加载更多
    /**
     * During an append this holds the adapter's own list; the new page is added to it and the list
     * is handed back to the adapter.
     */
    private List<AnnualReportBean.DataBean> mTempList = new ArrayList<AnnualReportBean.DataBean>();//数据临时集合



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
        mTvTitle.setText("年检报告");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mAdapter = new MyReportAdapter(mContext);
        mXrv.setLayoutManager(new LinearLayoutManager(mContext));
        mXrv.setLoadingMoreEnabled(true);
        // Pull-to-refresh is off, so only onLoadMore asks for more rows from the list.
        mXrv.setPullRefreshEnabled(false);
        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page goes up first so requestData sends the next one, e.g. from 1 to 2 on
                // the first scroll to the end.
                mPage = mPage + 1;
                mLoadMore = true;
                requestData();
            }
        });

        mXrv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyReportAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View view, String pid) {
                startActivity(new Intent(mContext,PolicyDetailActivity.class).putExtra("pid",pid));
            }
        });
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.insurer.example/api/bao/my_report")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).get(SpUtils.uid, ""))
                .addParams("p", mPage + "")
                .addParams("pagesize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG",e.toString());
                        // Only a load-more raised mPage, so only then is it stepped back; e.g. a
                        // failed request for page 3 leaves mPage at 2.
                        if (mLoadMore) {
                            mPage = mPage - 1;
                        }
                        mXrv.loadMoreComplete();
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG",response);
                        parseData(response);
                        dismissLoading();
                    }
                });
    }

    private void parseData(String response) {
        try {
            AnnualReportBean mData = JSONUtil.fromJson(response, AnnualReportBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext,mData.getInfo());
                // Errors 1400 and 1401 end the list. During load-more they only show the message and
                // keep the loaded rows. On a first load they clear the list, like any other error.
                if (mData.getErr() == 1400 || mData.getErr() == 1401) {
                    if (!mLoadMore) {
                        mAdapter.setData(null);
                        mAdapter.notifyDataSetChanged();
                        mXrv.refreshComplete();
                        mXrv.loadMoreComplete();
                    }
                    mXrv.setIsnomore(true);
                } else {
                    mAdapter.setData(null);
                    mAdapter.notifyDataSetChanged();
                    mXrv.refreshComplete();
                    mXrv.loadMoreComplete();
                }
                return;
            }
            if (mLoadMore) {
                // An empty page ends loading with a message and returns before the adapter is
                // notified, so the shown rows stay as they were.
                if (mData.getData().size() == 0) {
                    ToastUtils.showToast(mContext, "暂无更多数据");
                    mXrv.setIsnomore(true);
                    return;
                }
                // A short page is the last one: e.g. 7 rows on page 3 are appended and no further
                // load-more is offered.
                if (mData.getData().size() < 10) {
                    mXrv.setIsnomore(true);
                }
                // Appends after the rows the adapter already holds, so earlier pages keep their
                // order ahead of the new rows.
                mTempList = mAdapter.getData();
                mTempList.addAll(mTempList.size(), mData.getData());
                mAdapter.setData(mTempList);
            } else {
                if (mData.getData().size() == 0) {
                    ToastUtils.showToast(mContext, "暂无数据");
                }
                // A first load replaces the rows; an empty result shows its message along with an
                // empty list.
                mAdapter.setData(mData.getData());
            }

            mAdapter.notifyDataSetChanged();
            mXrv.refreshComplete();
            mXrv.loadMoreComplete();

        } catch (Exception e) {
            // A response that cannot be parsed or read only shows the generic data error message.
            ToastUtils.showToast(mContext,getString(R.string.data_error));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.top_ll_back:
                finish();
                break;
        }
    }
}
