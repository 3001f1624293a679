/*
 * Shows the beneficiary section of a policy's detail. initView requests the search_policy_detail
 * endpoint with params_page "forth" for the "mid" argument, parses the reply into an OrderSyrBean
 * and reads only its first data entry. On success, that entry's beneficiary type is written to the
 * label, and the beneficiary list is shown and filled only for one specific type. Errors end in
 * toasts.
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
import com.dallazo.baoxianwang.adapter.OrderDetailSyrAdapter;
import com.dallazo.baoxianwang.base.BaseFragment;
import com.dallazo.baoxianwang.bean.OrderSyrBean;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.ListViewHeight;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class OrderSyrFragment extends BaseFragment {


    @Bind(R.id.ll_zd)
    LinearLayout mLlZd;
    @Bind(R.id.lv)
    ListViewHeight mLv;
    @Bind(R.id.tv_type)
    TextView mTvType;
    private Context mContext;
    private String mid = "";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tg_syr;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The fragment needs arguments holding "mid"; with no arguments, getArguments() returns
        // null and this line throws.
        mid = getArguments().getString("mid");
        requestData();
    }

    private void requestData() {
        showLoading(getString(R.string.request_network));
        // This request differs from the sibling order fragments only in params_page, "forth";
        // yun_id and third_cid are fixed values.
        OkHttpUtils.post()
                .url("https://www.policy-app.example/api/youbao/search_policy_detail")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("search_policy_detail"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("id", mid)
                .addParams("params_page", "forth")
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        // parseData swallows its exceptions, so the loading indicator is still
                        // dismissed after a bad reply.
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
            OrderSyrBean data = JSONUtil.fromJson(response, OrderSyrBean.class);
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
            } else {
                // Only the first data entry is read; an empty data array throws
                // IndexOutOfBoundsException, which the catch below turns into a data_error toast.
                List<OrderSyrBean.DataBean.ListBean> list = data.getData().get(0).getList();
                String type = data.getData().get(0).getBeneficiary_type();
                // Only an exact match of this literal shows the list. Any other type, including
                // null, takes the else branch, which hides the list but still shows the container
                // and the type text.
                if ("指定受益".equals(type)) {
                    mLlZd.setVisibility(View.VISIBLE);
                    mTvType.setText(type);
                    mLv.setVisibility(View.VISIBLE);
                    // A null or empty list leaves the list visible but without a new adapter.
                    if (list != null && list.size() > 0) {
                        mLv.setAdapter(new OrderDetailSyrAdapter(mContext, list));
                    }
                } else {
                    mLlZd.setVisibility(View.VISIBLE);
                    mLv.setVisibility(View.GONE);
                    mTvType.setText(type);
                }
            }
        } catch (Exception e) {
            // Also catches a null data field or a null first entry in the reply.
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

}
