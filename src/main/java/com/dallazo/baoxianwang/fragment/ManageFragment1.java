/*
 * Shows the articles returned by the compensate endpoint for one first-level category and opens
 * TypeFirstDetailActivity for a tapped item. onCreateView reads the category id from the
 * arguments, then lazyLoad builds the list only once the view exists and the fragment is visible,
 * requests data and attaches the adapter. The callback passes the JSON to parseData, which
 * replaces the adapter's data.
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
import com.dallazo.baoxianwang.ui.TypeFirstDetailActivity;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ManageFragment1 extends LazyFragment {
    /**
     * Inflated in onCreateView; lazyLoad finds the list inside it.
     */
    private View view;
    private boolean mLoadMore = false;
    private int mPage = 1;
    private XRecyclerView mXrv;
    private TypeFirstAdapter mAdapter;
    private Context mContext;
    /**
     * Set after inflation; together with the inherited isVisible it gates lazyLoad.
     */
    private boolean isPrepared = false;
    /**
     * Category id sent as cate_first; stays "" until onCreateView reads the arguments.
     */
    private String id = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_type_first, null);
        isPrepared = true;
        // Needs arguments set before the view is created; a missing Bundle throws here, and a
        // missing "id" key yields null.
        id = getArguments().getString("id");
        lazyLoad();
        return view;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void lazyLoad() {
        // Both flags must be true; each passing call builds a new adapter and sends a request.
        if (!isPrepared || !isVisible) {
            return;
        }

        mXrv = (XRecyclerView) view.findViewById(R.id.xrv_pros);
        mXrv.setLayoutManager(new LinearLayoutManager(mContext));
        mXrv.setLoadingMoreEnabled(false);
        mXrv.setPullRefreshEnabled(false);
        // The request is asynchronous, so the adapter created below exists when parseData runs.
        requestData();
        mAdapter = new TypeFirstAdapter(mContext);
        // onLoadMore increments mPage, sets mLoadMore and calls requestData; loading more is
        // disabled on mXrv above.
        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                mPage++;
                mLoadMore = true;
                requestData();
            }
        });
        mXrv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new TypeFirstAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View view, String mypid) {
                Intent in1 = new Intent(mContext, TypeFirstDetailActivity.class);
                in1.putExtra("id", mypid);
                startActivity(in1);
            }

        });
    }

    /**
     * Posts only the category id and fixed values, with kb computed by KB.kb from the endpoint
     * name; no uid or token is sent. Errors only log and hide the loading indicator.
     */
    private void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url("https://www.appservice.example/api/you/compensate")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("compensate"))
                .addParams("cate_first", id)
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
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
    /**
     * A non-zero err toasts the server's info, otherwise the articles go to the list; an exception
     * toasts data_error.
     */
    private void parseData(String response) {
        try {
            // A null parse result fails at getErr and ends in the catch.
            LpzsTypeBean mData = JSONUtil.fromJson(response, LpzsTypeBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext,mData.getInfo());
            } else {
                // Unlike the other list screens, an empty result is passed to setData too.
                mAdapter.setData(mData.getData());
                mAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            ToastUtils.showToast(mContext,getString(R.string.data_error));
        }

    }
}
