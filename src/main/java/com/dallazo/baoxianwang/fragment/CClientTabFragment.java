/*
 * Base for client-detail tabs that fetch once the page is both built and visible, and again on
 * each resume. onCreateView inflates the subclass layout, reads the client id, lets initView bind
 * views and then tries lazyLoad. requestData posts customer_info with the stored uid and token,
 * and parseData hands the first record to showClient. Subclasses supply getLayoutId and initView,
 * and either override showClient or replace requestData with their own query.
 */
package com.dallazo.baoxianwang.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.LazyFragment;
import com.dallazo.baoxianwang.bean.ClientBean1;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * A tab of ClientDetailActivity1 (CZiliaoFragment, CFujianFragment, CDongtaiFragment) for the
 * client id in its "mid" argument: it loads when first shown and again on every resume, so an
 * edit made in another screen shows on return. By default it loads the client's record
 * (customer_info) and hands it to showClient.
 */
public abstract class CClientTabFragment extends LazyFragment {

    protected Context mContext;
    protected String mid = "";
    protected boolean isPrepared = false;

    public CClientTabFragment() {

    }

    @SuppressLint("ValidFragment")
    public CClientTabFragment(String pid) {
        // onCreateView overwrites this with the "mid" argument, so the value given here lasts only
        // until the view is built.
        mid = pid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        // The arguments must be present and carry "mid". It is read before initView, so subclasses
        // and the first request already see it.
        mid = getArguments().getString("mid");
        initView(view, savedInstanceState);
        // Set only after initView, so neither lazyLoad nor onResume starts a request whose
        // callback would touch views not yet found.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPrepared) {
            requestData();
        }
    }

    protected void requestData() {
        OkHttpUtils.post()
                .url("https://www.clientapp.example/api/youbao/customer_info")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("customer_info"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("mid", mid)
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        parseData(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                    }
                });
    }

    private void parseData(String response) {
        try {
            ClientBean1 data = JSONUtil.fromJson(response, ClientBean1.class);
            // A non-zero err shows the server's info text and leaves the views as they were.
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
            } else {
                showClient(data.getData().get(0));
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
        }
    }

    /**
     * Empty by default. It runs only with the first record of a response whose err is 0.
     */
    protected void showClient(ClientBean1.DataBean c) {

    }
}
