package com.dallazo.baoxianwang.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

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

/**
 * The coverage (险种列表) tab of TgDetailActivity: deposit_params as TgInforFragment asks for it,
 * its third_params shown as CPolicyListFragment shows them.
 */
public class TgListFragment extends BaseFragment {
    private ListViewHeight lv;
    private LinearLayout mLLTbr;
    private Context mContext;
    private String mid = "";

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
    protected void initView(View view, Bundle savedInstanceState) {
        // TgDetailActivity gives the record id under "mid"; it is sent as the request's id.
        mid = getArguments().getString("mid");
        lv = (ListViewHeight) view.findViewById(R.id.lv);
        mLLTbr = (LinearLayout) view.findViewById(R.id.ll_tbr);
        lv.setFocusable(false);
        mLLTbr.setVisibility(View.GONE);
    }

    /**
     * Fetches again on every resume (the first time too), so an edit made from TgDetailActivity
     * shows on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestData();
    }

    private void requestData() {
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
                        Log.e("TAG", e.toString());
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
                // Only the first entry is used; an empty list ends in the data-error toast.
                TgDetailBean.DataBean first_params = data.getData().get(0);
                if (first_params != null) {
                    lv.setAdapter(new TgDetaListAdapter(mContext, first_params.getThird_params()));
                    MyUtils.setListViewHeightBasedOnChildren(lv);
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }
}
