/*
 * Shows a person's details section of a policy. initView requests the search_policy_detail
 * endpoint with params_page "second" for the "mid" argument, parses the reply into an
 * OrderDetailBean and copies eight fields of the first data entry into the eight bound text views.
 * Server errors show the reply's info text, and any failure while parsing or filling shows a
 * generic data_error toast.
 */
package com.dallazo.baoxianwang.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseFragment;
import com.dallazo.baoxianwang.bean.OrderDetailBean;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class OrderTbrFragment extends BaseFragment {

    @Bind(R.id.tv_company)
    TextView mTvCom;
    @Bind(R.id.tv_bdzt)
    TextView tv_bdzt;
    @Bind(R.id.tv_bxjh)
    TextView tv_bxjh;
    @Bind(R.id.tv_bdhm)
    TextView tv_bdhm;
    @Bind(R.id.tv_jfqj)
    TextView tv_jfqj;
    @Bind(R.id.tv_jffs)
    TextView tv_jffs;
    @Bind(R.id.tv_jbbf)
    TextView tv_jbbf;
    @Bind(R.id.tv_sxrq)
    TextView tv_sxrq;
    private Context mContext;
    private String mid = "";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_tbr;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Arguments with "mid" are required; getArguments() returns null without them and this
        // line throws.
        mid = getArguments().getString("mid");

        requestData();
    }

    private void requestData() {
        showLoading(getString(R.string.request_network));
        // Uses the same endpoint and fixed yun_id and third_cid as the list and beneficiary
        // fragments; params_page "second" selects this section.
        OkHttpUtils.post()
                .url("https://www.policy-app.example/api/youbao/search_policy_detail")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("search_policy_detail"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("id", mid)
                .addParams("params_page", "second")
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        // parseData catches everything it throws, so dismissLoading still runs.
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
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
            } else {
                // Only the first entry is used; an empty array throws, and the catch below handles
                // it.
                OrderDetailBean.DataBean dataBean = data.getData().get(0);
                // The pairing is fixed: name to mTvCom, sex to tv_bdzt, id_type to tv_bxjh,
                // id_number to tv_bdhm, mobile to tv_jfqj, profession to tv_jffs, email to tv_jbbf
                // and postcode to tv_sxrq.
                mTvCom.setText(dataBean.getName());
                tv_bdzt.setText(dataBean.getSex());
                tv_bxjh.setText(dataBean.getId_type());
                tv_bdhm.setText(dataBean.getId_number());
                tv_jfqj.setText(dataBean.getMobile());
                tv_jffs.setText(dataBean.getProfession());
                tv_jbbf.setText(dataBean.getEmail());
                tv_sxrq.setText(dataBean.getPostcode());
            }
        } catch (Exception e) {
            // Also reached when data is null, so a malformed reply ends in a toast.
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

}
