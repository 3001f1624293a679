/*
 * Shows one second-level news category as a list fetched from a remote news_list_v1 endpoint, and
 * opens a detail screen when an item is tapped. onCreateView reads the category ids and title from
 * the arguments, marks the view ready and calls lazyLoad, which does nothing until the inherited
 * isVisible flag is also true. lazyLoad wires the list, adapter and listeners and fires
 * requestData. The asynchronous reply goes through parseData, which replaces or appends the
 * adapter's items depending on mLoadMore. mPage and mLoadMore are shared between the load-more
 * listener and parseData.
 */
package com.dallazo.baoxianwang.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.TypeFirstAdapter;
import com.dallazo.baoxianwang.base.LazyFragment;
import com.dallazo.baoxianwang.bean.LpzsTypeBean;
import com.dallazo.baoxianwang.ui.NewsDetailActivity;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TypeSecondFragment extends LazyFragment {

    private View view;
    private Context mContext;
    private XRecyclerView mXrv;
    private TypeFirstAdapter mAdapter;
    /**
     * Set once a load-more has been triggered; parseData then appends instead of replacing, and
     * skips clearing the list on an end-of-data error.
     */
    private boolean mLoadMore = false;
    /**
     * 1-based page number sent as the p parameter; incremented before each load-more request.
     */
    private int mPage = 1;
    private boolean isPrepared = false;
    private String id = "";
    private String pid = "";
    private String title = "";
    /**
     * Holds the adapter's current list while a new page is appended to it.
     */
    private List<LpzsTypeBean.DataBean> mTempProList = new ArrayList<LpzsTypeBean.DataBean>();

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated here instead of through getLayoutId, which is why that returns 0
        // and initView is left empty.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_type_first, null);
        // Must be set before lazyLoad runs, otherwise its guard returns early and nothing is
        // loaded.
        isPrepared = true;
        // Arguments are required: these values become cate_second, cate_first and the
        // detail-screen title, and a fragment created without arguments fails here.
        id = getArguments().getString("id");
        pid = getArguments().getString("pid");
        title = getArguments().getString("title");
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        mXrv = (XRecyclerView) view.findViewById(R.id.xrv_pros);
        mXrv.setLayoutManager(new LinearLayoutManager(mContext));
        mXrv.setLoadingMoreEnabled(false);
        mXrv.setPullRefreshEnabled(false);
        // Only starts the request; parseData runs later in the callback, after the adapter below
        // has been created and attached.
        requestData();
        mAdapter = new TypeFirstAdapter(mContext);
        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Example: after the first page (p=1), a load-more asks for p=2 and sets mLoadMore
                // so the results are appended.
                mPage++;
                mLoadMore = true;
                requestData();
            }
        });
        mXrv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new TypeFirstAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View view, String mypid) {
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                intent.putExtra("id", mypid);
                // Sends the tapped item's own id together with this fragment's category title.
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    private void requestData() {
        // The dialog is dismissed in both callbacks, whether the request fails or succeeds.
        showLoading(getString(R.string.request_network));
        // kb is a value computed by KB for this endpoint name; pagesize asks for up to 100 items
        // per page.
        OkHttpUtils.post().url("https://www.insurance-app.example/api/you/news_list_v1")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("news_list_v1"))
                .addParams("cate_first", pid)
                .addParams("cate_second", id)
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .addParams("p", "" + mPage)
                .addParams("pagesize", "100")
                .build().execute(new StringCallback() {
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
            // A non-zero err is an error reply: its info text is shown, and codes 1400 or 1401
            // also end paging; on the first page they clear the list as well.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                if (mData.getErr() == 1400 || mData.getErr() == 1401) {
                    if (!mLoadMore){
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
                    // A page with fewer than 20 items, e.g. 15, tells the list widget there is
                    // nothing more to load.
                    if (mData.getData().size() < 20) {
                        mXrv.setIsnomore(true);
                    }
                    mTempProList = mAdapter.getData();
                    if (null != mTempProList && null != mData) {
                        mTempProList.addAll(mTempProList.size(), mData.getData());
                        mAdapter.setData(mTempProList);
                    }
                } else {
                    // An empty first page returns early, leaving the adapter and the refresh state
                    // untouched.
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
            // Any failure while parsing or applying the reply, including a null data list, ends
            // here with a generic data-error toast.
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }
}
