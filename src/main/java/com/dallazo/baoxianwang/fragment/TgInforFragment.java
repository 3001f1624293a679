/*
 * Loads the deposit parameters for the record whose id arrives in the "mid" argument and lists
 * them in lv. initView reads that id and sends a request, and onResume sends another, so the list
 * is fetched again each time the page resumes. parseData takes the first returned record, hides
 * mLlTbr, and gives that record's first_params to a TgInforAdapter.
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

/**
 * 托管信息的页面
 */
@SuppressLint("ValidFragment")
public class TgInforFragment extends BaseFragment {
    @Bind(R.id.lv)
    ListViewHeight lv;
    private Context mContext;
    @Bind(R.id.ll_tbr)
    LinearLayout mLlTbr;
    /**
     * Sent as id; empty until initView reads the "mid" argument, so a request sent before then
     * carries an empty id.
     */
    private String mid = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tg_infor;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so the list reflects changes made while the page was in the
        // background.
        requestData();
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Needs arguments carrying "mid"; getArguments() returning null here would throw.
        mid = getArguments().getString("mid");
        requestData();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // Both callbacks end with dismissLoading, so the indicator is cleared on success and
        // failure alike.
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.insurance-api.example/api/youbao/deposit_params")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("deposit_params"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("id", mid)
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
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
                        // A network failure only logs; the list keeps whatever it showed before,
                        // and the user gets no message.
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    /**
     * 解析数据
     */
    private void parseData(String response) {
        // Malformed JSON, a null result or an empty data list (get(0)) end in the data_error
        // toast, leaving lv as it was.
        try {
            TgDetailBean data = JSONUtil.fromJson(response,
                    TgDetailBean.class);
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
            } else {
                TgDetailBean.DataBean first_params = data.getData().get(0);
                // mLlTbr is hidden on every successful response, even when the record is null and
                // the list is left unchanged.
                mLlTbr.setVisibility(View.GONE);

                if (first_params != null) {
                    lv.setAdapter(new TgInforAdapter(mContext, first_params.getFirst_params()));
                    // Called after setAdapter so that it works on the rows of the new adapter.
                    MyUtils.setListViewHeightBasedOnChildren(lv);
                }

            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }
}
