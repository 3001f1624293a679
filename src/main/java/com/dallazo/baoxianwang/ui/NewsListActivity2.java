/*
 * Lists news for one category. initView takes the category id and name from the intent, shows the
 * name as the title, and sets up a vertical XRecyclerView with a TypeFirstAdapter whose clicks
 * open NewsDetailActivity. requestData shows a loading indicator and posts the category with page
 * mPage and page size 100. parseData then either replaces the adapter's rows or, once mLoadMore is
 * set, appends to them. The end of the list is signalled through XRecyclerView's no-more flag.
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
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewsListActivity2 extends BaseActivity {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    private boolean mLoadMore = false;
    private int mPage = 1;
    private boolean isPrepared = false;
    private String pid = "";
    private String name;
    private TypeFirstAdapter mAdapter;
    @Bind(R.id.xrv_news)
    XRecyclerView mXrv;
    private View view;
    private List<LpzsTypeBean.DataBean> mTempProList = new ArrayList<>();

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
        // Missing or empty extras become "", so pid is never null when sent as cate_first and name
        // is never null as the title.
        pid = (TextUtils.isEmpty(getIntent().getStringExtra("pid"))) ? "" : getIntent().getStringExtra("pid");
        name = (TextUtils.isEmpty(getIntent().getStringExtra("name"))) ? "" : getIntent().getStringExtra("name");

        mTvTitle.setText(name);
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mXrv.setLayoutManager(new LinearLayoutManager(mContext));
        mXrv.setLoadingMoreEnabled(false);
        mXrv.setPullRefreshEnabled(false);
        mAdapter = new TypeFirstAdapter(mContext);
        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Each load-more bumps mPage before requesting, so the first append asks for page
                // 2; mLoadMore stays true for all later responses.
                mPage++;
                mLoadMore = true;
                requestData();
            }
        });
        mXrv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new TypeFirstAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View v, String mypid) {
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                intent.putExtra("id", mypid);
                // The detail screen gets the category name as its title, and no flag extra is
                // sent.
                intent.putExtra("title", name);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void requestData() {
        /**
         * 	android资讯列表
         */
        showLoading(getString(R.string.request_network));
        // p carries mPage as text, for example "2" after one load-more.
        OkHttpUtils.post().url("https://www.app-service.example/api/you/news_list_v1").addHeader("client", "android")
                .addParams("kb", KB.kb("news_list_v1"))
                .addParams("cate_first", pid)
                .addParams("cate_second", "")
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .addParams("p", mPage + "").addParams("pagesize", "100")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
                dismissLoading();
                // On a network error the indicator is dismissed and a generic message shown; mPage
                // keeps its advanced value.
                ToastUtils.showToast(mContext, getString(R.string.data_error));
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
        // Any exception, including a parse failure or a null data list on err 0, ends in the
        // data_error toast.
        try {
            LpzsTypeBean mData = JSONUtil.fromJson(response, LpzsTypeBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                // Codes 1400 and 1401 end the list: a first load empties the adapter and completes
                // both loading states, while a load-more keeps the rows already shown. Other
                // non-zero codes only show the server's message.
                if (mData.getErr() == 1400 || mData.getErr() == 1401) {
                    if (!mLoadMore) {
                        mAdapter.setData(null);
                        mAdapter.notifyDataSetChanged();
                        mXrv.refreshComplete();
                        mXrv.loadMoreComplete();
                    }
                    mXrv.setIsnomore(true);
                }
            } else {
                if (mLoadMore) {
                    if (mData.getData().size() == 0) {
                        ToastUtils.showToast(mContext, "暂无更多数据");
                    }
                    // Fewer than 20 new items marks the end; for example, a page of 12 appends all
                    // 12 and then stops further loading.
                    if (mData.getData().size() < 20) {
                        mXrv.setIsnomore(true);
                    }
                    // The adapter's own list is extended at its end and set back, so existing rows
                    // keep their positions and the new rows follow them.
                    mTempProList = mAdapter.getData();
                    if (mTempProList != null && mData != null) {
                        mTempProList.addAll(mTempProList.size(), mData.getData());
                        mAdapter.setData(mTempProList);
                    }
                } else {
                    // An empty first page returns before notify and the completion calls, leaving
                    // the adapter as it was.
                    if (mData.getData().size() == 0) {
                        return;
                    }
                    mAdapter.setData(mData.getData());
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
