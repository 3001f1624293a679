/*
 * Shows one list section of a policy's detail. initView posts the "mid" argument as the id to the
 * search_policy_detail endpoint, parses the JSON reply into an OrderDetailBean and hands its data
 * list to an OrderDetailAdapter on the bound list. A loading indicator is shown before the request
 * and dismissed in both callbacks. Server errors and parse failures end in toasts.
 */
package com.dallazo.baoxianwang.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.OrderDetailAdapter;
import com.dallazo.baoxianwang.base.BaseFragment;
import com.dallazo.baoxianwang.bean.OrderDetailBean;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.ListViewHeight;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class OrderListFragment extends BaseFragment {

    @Bind(R.id.lv)
    ListViewHeight lv;
    /**
     * Captured in onAttach; the request and parse steps read it for SpUtils, the adapter and
     * toasts.
     */
    private Context mContext;
    private String mid = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The fragment must be created with arguments holding "mid"; with no arguments,
        // getArguments() returns null and this line throws.
        mid = getArguments().getString("mid");
        requestData();

        lv.setFocusable(false);
    }

    private void requestData() {
        showLoading(getString(R.string.request_network));
        // The endpoint and the fixed yun_id and third_cid values match the other order fragments;
        // only params_page differs, "third" here. uid and token come from SpUtils with "" passed
        // as the default.
        OkHttpUtils.post()
                .url("https://www.policy-app.example/api/youbao/search_policy_detail")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("search_policy_detail"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("id", mid)
                .addParams("params_page", "third")
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        // parseData catches its own exceptions, so dismissLoading below is still
                        // reached after a bad reply.
                        parseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    private void parseData(String response) {
        try {
            OrderDetailBean data = JSONUtil.fromJson(response, OrderDetailBean.class);
            // Any non-zero err shows the server's info text as a toast and leaves the list
            // untouched.
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
            } else {
                // An empty data list sets no adapter, so the list keeps whatever it showed before.
                if (data.getData().size() > 0) {
                    lv.setAdapter(new OrderDetailAdapter(mContext, data.getData()));
                }

            }
        } catch (Exception e) {
            // Unparsable JSON or a null data list ends up here as a generic data_error toast.
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

}
