/*
 * Shows the third_params of a policy detail in a height-adjusting list. The policy id and type
 * come from the fragment arguments in initView. requestData posts them, with the uid and token
 * stored in SpUtils, to the customer_policy_detail endpoint, and the callback hands the body to
 * parseData. parseData builds the adapter from the first item of the data list. requestData runs
 * from initView and again from every onResume, so the list is refetched each time the fragment
 * returns to the foreground.
 */
package com.dallazo.baoxianwang.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.TgDetaListAdapter;
import com.dallazo.baoxianwang.base.BaseFragment;
import com.dallazo.baoxianwang.bean.TgDetailBean;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.MyUtils;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.ListViewHeight;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class CPolicyListFragment extends BaseFragment {

    @Bind(R.id.lv)
    ListViewHeight lv;
    /**
     * Set in onAttach; the preferences lookup, the adapter and the toasts all read it, so
     * requestData needs onAttach to have run first.
     */
    private Context mContext;
    private String mid = "";
    private String type = "";
    @Bind(R.id.ll_tbr)
    LinearLayout mLLTbr;


    public CPolicyListFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tg_list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }


    @Override
    public void onResume() {
        super.onResume();

        requestData();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // getArguments() must be non-null here; a missing key makes Bundle.getString return null,
        // replacing the empty default.
        mid = getArguments().getString("mid");
        type = getArguments().getString("type");
        requestData();
        lv.setFocusable(false);
        mLLTbr.setVisibility(View.GONE);

    }

    private void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url("https://www.policyhub.example/api/youbao/customer_policy_detail")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("customer_policy_detail"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("policy_id", mid)
                .addParams("type", type)
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response);
                // Parse errors are caught inside parseData, so dismissLoading still runs after a
                // bad body.
                parseData(response);
                dismissLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
                // On a network failure the list keeps whatever adapter it had before.
                dismissLoading();
            }
        });
    }

    private void parseData(String response) {
        try {
            TgDetailBean data = JSONUtil.fromJson(response, TgDetailBean.class);
            // A nonzero err shows the server's info text and leaves the list unchanged; a null or
            // empty data list makes get(0) throw, which the catch turns into the data_error toast.
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
            } else {
                TgDetailBean.DataBean first_params = data.getData().get(0);
                if (first_params != null ) {
                    lv.setAdapter(new TgDetaListAdapter(mContext, first_params.getThird_params()));
                    MyUtils.setListViewHeightBasedOnChildren(lv);
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

}
