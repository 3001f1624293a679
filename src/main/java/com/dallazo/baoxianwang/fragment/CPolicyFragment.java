/*
 * Lists one customer's policies and opens CPolicyDetailActivity for a tapped policy. onCreateView
 * takes the customer id from the "mid" argument and runs lazyLoad, which binds the list, requests
 * the customer_policy endpoint and wires item taps. responData stores a successful result in mData
 * and builds the adapter from it, and taps read the same mData by position. Error 1304
 * additionally calls DialogUtils.goLogin.
 */
package com.dallazo.baoxianwang.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.CPolicyAdapter;
import com.dallazo.baoxianwang.base.LazyFragment;
import com.dallazo.baoxianwang.bean.CPolicyBean;
import com.dallazo.baoxianwang.ui.CPolicyDetailActivity;
import com.dallazo.baoxianwang.utils.DialogUtils;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Lists the policies of the customer id in the "mid" argument. The no-arg constructor lets the
 * system restore the tab.
 */
@SuppressLint("ValidFragment")
public class CPolicyFragment extends LazyFragment {


    /**
     * Captured in onAttach. requestData and the adapter need it, so requests must follow
     * attachment.
     */
    private Context mContext;
    private ListView mLv;
    private String mid = "";
    private View view;
    private boolean isPrepared = false;

    public CPolicyFragment() {

    }

    public CPolicyFragment(String pid) {
        mid = pid;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_c_policy, null);
        // Overrides any id from the one-argument constructor; the "mid" argument is the value
        // actually sent as customer_id.
        mid = getArguments().getString("mid");
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Returns without binding or loading until onCreateView has run and the inherited
        // isVisible flag is set.
        if (!isPrepared || !isVisible) {
            return;
        }

        mLv = (ListView) view.findViewById(R.id.lv_add);

        requestData();
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override

            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext, CPolicyDetailActivity.class);
                // Both extras come from row i of mData, which also backs the adapter; the type is
                // turned into a String by concatenation.
                intent.putExtra("id", mData.getData().get(i).getId());
                intent.putExtra("type", "" + mData.getData().get(i).getType());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }


    private void requestData() {
        // The indicator is dismissed in both callbacks; on success, this happens before parsing.
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.insurer.example/api/youbao/customer_policy")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("customer_policy"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("customer_id", mid)
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        dismissLoading();
                        responData(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }


    /**
     * Set only on a successful response. Because the adapter is created at the same moment, item
     * taps only exist once mData is non-null.
     */
    private CPolicyBean mData;

    /**
     * A non-zero err shows the server's info and keeps the previous list. Any exception while
     * parsing or binding shows the data_error toast instead.
     */
    private void responData(String response) {
        try {
            CPolicyBean bean = JSONUtil.fromJson(response, CPolicyBean.class);
            if (bean.getErr() != 0) {
                ToastUtils.showToast(mContext, bean.getInfo());
                if (bean.getErr() == 1304) {
                    DialogUtils.goLogin(mContext);
                }
            } else {
                mData = bean;
                mLv.setAdapter(new CPolicyAdapter(mContext, mData.getData()));
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }
}
