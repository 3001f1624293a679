/*
 * Shows the details of a single insurance policy. initView reads the policy id from the "mid"
 * argument and posts it, with the stored uid and token, to the policy-detail endpoint. parseData
 * takes the first entry of the returned data and writes company, status, plan, policy number, pay
 * period, pay type, premium and effective date into the eight bound TextViews. Server errors show
 * the server's message, and parse failures show a generic error toast.
 */
package com.dallazo.baoxianwang.fragment;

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

public class OrderInforFragment extends BaseFragment{

    /**
     * These fields are assigned by the generated ViewBinder, so they cannot be private.
     */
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

    /**
     * Set in onAttach and used for SpUtils lookups and toasts.
     */
    private Context mContext;

    /**
     * Policy id sent as the "id" parameter; it comes from the fragment's arguments.
     */
    private String mid = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_infor;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The fragment must be created with an arguments Bundle. If the "mid" key is missing,
        // getString returns null.
        mid = getArguments().getString("mid");

        requestData();
    }

    private void requestData(){

        showLoading(getString(R.string.request_network));

        // kb is derived from the endpoint name by KB.kbj; uid and token come from SpUtils.
        String url = "https://www.insurer.example/api/youbao/search_policy_detail";

        OkHttpUtils.post()
                .url(url)
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("search_policy_detail"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("token",SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .addParams("id",mid)
                .addParams("params_page","first")
                .addParams("yun_id","429")
                .addParams("third_cid","34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG",response);
                        parseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG",e.toString());
                        dismissLoading();
                    }
                });


    }


    private void parseData(String response){

        try {
            // A bean with a nonzero err shows its info text and leaves the views untouched.
            OrderDetailBean data = JSONUtil.fromJson(response, OrderDetailBean.class);

            if (data.getErr() != 0){
                ToastUtils.showToast(mContext,data.getInfo());
            }else{
                // Only the first entry is shown. An empty or null list throws here, and the catch
                // below turns that into the data-error toast.
                OrderDetailBean.DataBean dataBean = data.getData().get(0);
                mTvCom.setText(dataBean.getCname());
                tv_bdzt.setText(dataBean.getStatus());
                tv_bxjh.setText(dataBean.getName());
                tv_bdhm.setText(dataBean.getPolicy_num());
                tv_jfqj.setText(dataBean.getPay_period());
                tv_jffs.setText(dataBean.getPay_type());
                // The yuan sign is appended, so a premium of 1200 shows as "1200元".
                tv_jbbf.setText(dataBean.getPremium() + "元");
                tv_sxrq.setText(dataBean.getEffect_date());
            }

        }catch (Exception e){
            // Any exception during parsing or binding ends here.
            ToastUtils.showToast(mContext,getString(R.string.data_error));
        }
    }
}
