/*
 * Shows a paged list from one POST endpoint, sending the latitude and longitude passed in the
 * intent along with a page number. initView reads the coordinates first, because the adapter is
 * built with them, then sets up the list with load-more on and pull-refresh off. requestData posts
 * the current page with a page size of 20 and passes the reply to parseData. On the first page
 * parseData replaces the rows; on later pages it appends them. mPage and mLoadMore are shared by
 * the scroll listener, the callbacks and parseData. A network or parse failure during load-more
 * steps mPage back so the same page is asked for again.
 */
package com.dallazo.baoxianwang.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocationClient;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.LjypAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.LjypBean;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 连接优赔
 */
public class LjypActivity extends BaseActivity{
    private AMapLocationClient mlocationClient;    //定位
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.xrv_pro)
    XRecyclerView mXrv;
    private LjypAdapter mAdapter;
    /**
     * Coordinates from the intent, kept as empty strings when the extra is missing or empty.
     */
    private String lat,lng;
    private boolean mLoadMore=false;
    private int mPage=1;
    private List<LjypBean.DataBean> mTempProList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_ljyp);
    }

    @Override
    protected void initView() {
        mContext=this;
        initIntent();
        mTvTitle.setText("连接优赔");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must follow initIntent, since the adapter takes the coordinates when it is constructed.
        mAdapter=new LjypAdapter(mContext,lat,lng);
        mXrv.setLayoutManager(new LinearLayoutManager(mContext));
        /*是否开启上拉加载功能*/
        mXrv.setLoadingMoreEnabled(true);
             //是否开启下拉刷新功能
        mXrv.setPullRefreshEnabled(false);
        //下拉刷新的监听回调
         mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //若开启了下拉刷新功能。这里需做网络请求刷新处理
            }

            @Override
            public void onLoadMore() {
                // Advances the page before requesting; onError and the parse-failure path undo
                // this if the request does not succeed.
                mPage=mPage+1;
                /*标记 上拉加载事件*/
                mLoadMore = true;
                requestData();
            }
        });
        /* XRecyclerView 设置适配器 */
        mXrv.setAdapter(mAdapter);
    }

    private void initIntent() {
        // TextUtils.isEmpty treats a missing extra (null) and an empty one alike, so lat is never
        // null afterward.
        lat=TextUtils.isEmpty(getIntent().getStringExtra("lat"))?"":getIntent().getStringExtra("lat");
        lng=TextUtils.isEmpty(getIntent().getStringExtra("lng"))?"":getIntent().getStringExtra("lng");
    }

    @Override
    protected void requestData() {
        // Shown for every request, including load-more, and dismissed in both callbacks.
        showLoading(getString(R.string.request_network));
        // p carries the page, and pagesize 20 matches the 20 parseData uses to detect the last
        // page.
        OkHttpUtils.post()
                .url("https://www.insurance-platform.example/api/you/compensate_link")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("compensate_link"))
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .addParams("lat",lat)
                .addParams("lng",lng)
                .addParams("p",""+mPage)
                .addParams("pagesize","20")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG",e.toString());
                // Only load-more failures step back; e.g. page 4 failing returns mPage to 3, so
                // the next onLoadMore asks for page 4 again.
                if (mLoadMore) {
                    mPage=mPage-1;
                    mXrv.loadMoreComplete();
                }
                dismissLoading();
            }

            @Override
            public void onResponse(String response, int i) {
                Log.e("TAG", response);
                parseData(response);
                dismissLoading();
            }
        });
    }

    /**
     * err 0 is success. An empty first page returns without touching the list or its loading
     * state. Codes 1400 and 1401 end paging; on the first page they also clear the list. Any other
     * error code shows the server's info text and, during load more, steps the page back.
     */
    private void parseData(String response) {
        try {
            LjypBean mData = JSONUtil.fromJson(response, LjypBean.class);
            if (mData.getErr() == 0) {
                /*判断是否能继续加载*/
                if (mLoadMore) {
                    if (mData.getData().size() == 0) {
                        ToastUtils.showToast(mContext, "暂无更多数据");
                    }
                    // A short page ends paging; e.g. 7 rows after two full pages means 47 rows in
                    // total and no further loads.
                    if (mData.getData().size() < 20) {
                        mXrv.setIsnomore(true);
                    }
                    // Appends to the adapter's current rows so earlier pages stay in place.
                    mTempProList = mAdapter.getData();
                    mTempProList.addAll(mTempProList.size(), mData.getData());
                    mAdapter.setData(mTempProList);
                } else {
                    if (mData.getData().size() == 0) {
                        return;
                    } else {
                        mAdapter.setData(mData.getData());
                    }
                }

                mAdapter.notifyDataSetChanged();
                mXrv.refreshComplete();
                mXrv.loadMoreComplete();
            } else {
                ToastUtils.showToast(mContext, mData.getInfo());
                if (mData.getErr() == 1400 || mData.getErr() == 1401) {
                    if (!mLoadMore) {
                        mAdapter.setData(null);
                        mAdapter.notifyDataSetChanged();
                        mXrv.refreshComplete();
                        mXrv.loadMoreComplete();
                    }
                    mXrv.setIsnomore(true);
                } else if (mLoadMore) {
                    mPage=mPage-1;
                    mXrv.loadMoreComplete();
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
            // A parse failure on load-more is handled like a network error: the page steps back so
            // it is requested again.
            if (mLoadMore) {
                mPage=mPage-1;
                mXrv.loadMoreComplete();
            }
        }
    }
}
