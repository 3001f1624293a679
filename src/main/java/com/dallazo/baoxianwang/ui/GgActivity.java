/*
 * Lists announcements page by page in an XRecyclerView that loads more as the user scrolls.
 * requestData posts the current page number and session values from SpUtils, and parseData turns
 * the JSON reply into NewsBean items that either replace the adapter's list or are appended to it.
 * mPage and mLoadMore are shared by the scroll listener, the request callbacks and parsing.
 * Tapping an item opens ReadGuideActivity.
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
import com.dallazo.baoxianwang.adapter.GgAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.NewsBean;
import com.dallazo.baoxianwang.utils.DialogUtils;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class GgActivity extends BaseActivity {

    @Bind(R.id.xrv_pro)
    XRecyclerView mXrv;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    /**
     * True once a load-more has been requested; it decides whether a reply replaces or extends the
     * list and whether a failed request rolls back mPage.
     */
    private boolean mLoadMore = false;
    /**
     * Page number sent as 'p', starting at 1; it is incremented before each load-more request and
     * decremented again if that request fails.
     */
    private int mPage = 1;
    private GgAdapter mAdapter;
    private List<NewsBean.DataBean> mTempProList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_gg);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("公司公告");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mXrv.setLayoutManager(new LinearLayoutManager(mContext));
        mXrv.setLoadingMoreEnabled(true);
        // Only load-more is active; pull-to-refresh is off, so pulling never reaches the empty
        // onRefresh.
        mXrv.setPullRefreshEnabled(false);
        mAdapter = new GgAdapter(mContext);
        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page is bumped before the request so requestData asks for the next page,
                // e.g. 1 becomes 2.
                mPage++;
                mLoadMore = true;
                requestData();
            }
        });
        mXrv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new GgAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View view, String mypid, String cid) {
                Intent intent = new Intent(mContext, ReadGuideActivity.class);
                intent.putExtra("url", cid);
                intent.putExtra("pid", mypid);
                intent.putExtra("title", "公告阅读");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void requestData() {
        // The loading dialog is dismissed in both callbacks, after parsing on success.
        showLoading(getString(R.string.request_network));
        // Page size is fixed at 20, which parseData compares against to detect the last page.
        OkHttpUtils
                .post()
                .url("https://www.insurance-portal.example/api/youbao/notice_list")
                .addHeader("client","android")
                .addParams("kb", KB.kbj("notice_list"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .addParams("p", mPage + "")
                .addParams("pagesize", "20")
                .addParams("yun_id","429")
                .addParams("third_cid","34027")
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
                        // Undoes the increment from onLoadMore so the same page is requested next
                        // time, e.g. a failed page 2 leaves mPage at 1.
                        if (mLoadMore) mPage--;
                        if (mXrv != null) mXrv.loadMoreComplete();
                        dismissLoading();
                    }
                });

    }

    /**
     * Any exception while parsing or updating the list, such as a reply that is not valid JSON, is
     * caught and shown as a data-error toast.
     */
    private void parseData(String response) {
        try {
            NewsBean mData = JSONUtil.fromJson(response, NewsBean.class);
            // A non-zero err shows the server's info text. Code 1304 also opens the login prompt,
            // and 1400 or 1401 ends paging, clearing the list first when the request was not a
            // load-more.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                if (mData.getErr() == 1304) {
                    DialogUtils.goLogin(mContext);
                }else if (mData.getErr() == 1400 || mData.getErr() == 1401){
                    if (!mLoadMore){
                        if (mXrv != null){
                            mAdapter.setData(null);
                            mAdapter.notifyDataSetChanged();
                            mXrv.refreshComplete();
                            mXrv.loadMoreComplete();
                        }
                    }
                    if (mXrv != null) mXrv.setIsnomore(true);
                }
            } else {
                // A load-more page shorter than 20 items marks the end of the list, e.g. 7 items;
                // the new items are appended to the adapter's current list.
                if (mLoadMore) {
                    if (mData.getData().size() == 0) ToastUtils.showToast(mContext, "暂无更多数据");
                    if (mData.getData().size() < 20) mXrv.setIsnomore(true);
                    mTempProList = mAdapter.getData();
                    mTempProList.addAll(mTempProList.size(), mData.getData());
                    mAdapter.setData(mTempProList);
                } else {
                    // On a first load, an empty page clears the adapter with null rather than with
                    // an empty list.
                    if (mData.getData().size() == 0) {
                        mAdapter.setData(null);
                    }else {
                        mAdapter.setData(mData.getData());
                    }
                }
                mAdapter.notifyDataSetChanged();
                mXrv.refreshComplete();
                mXrv.loadMoreComplete();
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

}
