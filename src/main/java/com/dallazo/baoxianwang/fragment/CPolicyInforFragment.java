/*
 * Shows the detail parameters of one policy, taken from the customer_policy_detail endpoint. The
 * layout comes from getLayoutId, and lv and mLlTbr are bound through ButterKnife annotations.
 * initView reads the policy id and type from the arguments and requests, and onResume requests
 * again. parseData takes the first data entry and lists its first_params through TgInforAdapter.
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
import com.dallazo.baoxianwang.adapter.TgInforAdapter;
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
public class CPolicyInforFragment extends BaseFragment {
    /**
     * Assigned by CPolicyInforFragment$$ViewBinder by id, which is why these fields are not
     * private.
     */
    @Bind(R.id.lv)
    ListViewHeight lv;
    @Bind(R.id.ll_tbr)
    LinearLayout mLlTbr;

    private Context mContext;
    private String mid = "";
    /**
     * Both start empty, so a request sent before initView carries an empty policy_id and type.
     */
    private String type = "";

    @Override
    protected int getLayoutId() {
            return R.layout.fragment_tg_infor;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Reloads every time the fragment resumes, in addition to the request from initView.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestData();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Here the "mid" argument holds the policy id, which the request sends as policy_id.
        mid = getArguments().getString("mid");
        type = getArguments().getString("type");
        requestData();
    }

    private void requestData() {
        showLoading(getString(R.string.request_network));


        OkHttpUtils.post()
                .url("https://www.insurer.example/api/youbao/customer_policy_detail")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("customer_policy_detail"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("policy_id", mid)
                .addParams("type", type)
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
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
                        dismissLoading();
                    }
                });
    }

    /**
     * A non-zero err only shows the server's info. On success, the first data entry is used and
     * the ll_tbr section is hidden; an empty data list throws, and the catch shows the data_error
     * toast.
     */
    private void parseData(String response) {

        try {
            TgDetailBean data = JSONUtil.fromJson(response, TgDetailBean.class);
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
            } else {
                TgDetailBean.DataBean first_params = data.getData().get(0);
                mLlTbr.setVisibility(View.GONE);
                if (first_params != null) {
                    lv.setAdapter(new TgInforAdapter(mContext, first_params.getFirst_params()));
                    // Runs after setAdapter so that it works from the new rows.
                    MyUtils.setListViewHeightBasedOnChildren(lv);
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }


}
