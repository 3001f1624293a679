/*
 * Fetches a policy's detail and shows its beneficiary section: a label for the beneficiary kind
 * and, for designated beneficiaries, a height-adjusting list of forth_params. initView reads the
 * policy id and type from the arguments and calls requestData. requestData posts them with the
 * stored uid and token to customer_policy_detail, and the callback passes the body to parseData.
 * Every onResume repeats the request, so the section is rebuilt whenever the fragment comes back
 * to the foreground.
 */
package com.dallazo.baoxianwang.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.TgDetailSyrAdapter;
import com.dallazo.baoxianwang.base.BaseFragment;
import com.dallazo.baoxianwang.bean.TgDetailBean;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.ListViewHeight;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/***
 * 受益人
 */
@SuppressLint("ValidFragment")
public class CPolicySyrFragment extends BaseFragment {


    @Bind(R.id.ll_zd)
    LinearLayout mLlZd;
    @Bind(R.id.tv_type)
    TextView mTvType;
    @Bind(R.id.lv)
    ListViewHeight mLv;
    /**
     * Set in onAttach and used for the preferences lookup, the adapter and toasts; mid and type
     * stay empty until initView reads the arguments.
     */
    private Context mContext;
    private String mid = "";
    private String type = "";

    public CPolicySyrFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tg_syr;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mid = getArguments().getString("mid");
        type = getArguments().getString("type");
        requestData();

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
                // parseData catches its own exceptions, so the loading indicator is dismissed even
                // for a body it cannot parse.
                parseData(response);
                dismissLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
                // A failed request leaves the views as the previous response set them.
                dismissLoading();
            }
        });
    }

    private void parseData(String response) {
        try {
            TgDetailBean data = JSONUtil.fromJson(response, TgDetailBean.class);
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
            } else {
                // An empty data list makes get(0) throw and a null first item makes the next line
                // throw; both end in the data_error toast.
                TgDetailBean.DataBean first_params = data.getData().get(0);
                String beneficiary_type = first_params.getBeneficiary_type();
                // Comparing against the literal handles a null beneficiary_type: only "2" selects
                // the designated branch, and every other value, null included, shows the statutory
                // label with the list hidden.
                if ("2".equals(beneficiary_type)) {
                    mLlZd.setVisibility(View.VISIBLE);
                    mTvType.setText("指定受益人");
                    mLv.setVisibility(View.VISIBLE);
                    // With null or empty forth_params the list stays visible but empty.
                    if (first_params.getForth_params() != null && first_params.getForth_params().size() > 0) {
                        mLv.setAdapter(new TgDetailSyrAdapter(mContext, first_params.getForth_params()));
                    } else {
                        // Clearing the adapter removes rows left from an earlier response, since
                        // onResume can rerun this on the same list.
                        mLv.setAdapter(null);
                    }

                } else {
                    mLlZd.setVisibility(View.VISIBLE);
                    mLv.setVisibility(View.GONE);
                    mTvType.setText("法定受益人");
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        requestData();
    }
}
