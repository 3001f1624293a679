/*
 * Lists the work log entries fetched from the underling_job_log endpoint and opens
 * PlanDetailActivity for a tapped entry. onCreateView inflates the layout and calls lazyLoad,
 * which builds the list and adapter only when the view exists and the fragment is visible, then
 * requests data. onResume requests again, and parseData fills the adapter only if it has been
 * created. Tapping an entry whose is_read is "1" also posts a read_log request before opening the
 * detail screen.
 */
package com.dallazo.baoxianwang.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.LookPlanAdapter;
import com.dallazo.baoxianwang.base.LazyFragment;
import com.dallazo.baoxianwang.bean.WorkPlanBean;
import com.dallazo.baoxianwang.ui.PlanDetailActivity;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class LookPlanFragment extends LazyFragment {

    /**
     * Inflated in onCreateView; lazyLoad looks up the list inside it.
     */
    private View view;
    private XRecyclerView mXrv;
    private LookPlanAdapter mAdapter;
    private Context mContext;
    /**
     * Set once the view is inflated; together with the inherited isVisible it gates lazyLoad.
     */
    private boolean isPrepared = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from container are not applied to the root.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_plan_look, null);
        isPrepared = true;
        lazyLoad();
        return view;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }
    @Override
    protected void lazyLoad() {
        // Returns until both the view is inflated and isVisible is true; each call that passes
        // this check builds a new adapter and sends a request.
        if (!isPrepared || !isVisible) {
            return;
        }

        mXrv = (XRecyclerView) view.findViewById(R.id.xrv_pro);
        mXrv.setLayoutManager(new LinearLayoutManager(mContext));
        mXrv.setLoadingMoreEnabled(true);
        mXrv.setPullRefreshEnabled(false);
        mAdapter = new LookPlanAdapter(mContext);
        mXrv.setAdapter(mAdapter);
        requestData();
        mAdapter.setOnItemClickListener(new LookPlanAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View view,String id,String is_read) {
                // is_read "1" triggers the read_log post; any other value, including null, skips
                // it, and the detail screen opens in every case without waiting for the post.
                if ("1".equals(is_read)){
                    requestLogData(id);
                }
                Intent in = new Intent(mContext, PlanDetailActivity.class);
                in.putExtra("id",id);
                startActivity(in);
            }
        });
    }

    /**
     * Sends the entry id as log_id with the stored uid and token and a kb value computed by KB.kbj
     * from the endpoint name; the reply is only logged.
     */
    private void requestLogData(String id) {
        OkHttpUtils.post().url("https://www.appservice.example/api/youbao/read_log")
                .addHeader("client", "android")
                .addParams("kb", KB
                        .kbj("read_log"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .addParams("log_id",id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        dismissLoading();
                    }
                });

    }

    private void requestData() {
        // Shows the loading indicator that both callbacks dismiss.
        showLoading(getString(R.string.request_network));

        OkHttpUtils.post().url("https://www.appservice.example/api/youbao/underling_job_log")
                .addHeader("client", "android")
                .addParams("kb", KB
                        .kbj("underling_job_log"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        parseData(response);
                        dismissLoading();
                    }
                });
    }


    /**
     * A null result from fromJson fails at getErr and lands in the catch, as does any other
     * exception, showing data_error. A non-zero err shows the server's info; an empty or null list
     * leaves the adapter untouched, and a null mAdapter, when lazyLoad has not yet run, drops the
     * response.
     */
    private void parseData(String response) {
        try {
            WorkPlanBean mData = JSONUtil.fromJson(response, WorkPlanBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext,mData.getInfo());
            } else {
                if (mData.getData() != null && mData.getData().size() > 0) {
                    if (null != mAdapter) {
                        mAdapter.setData(mData.getData());
                        mAdapter.notifyDataSetChanged();
                        // Ends the list's refresh and load-more states after the new data is
                        // shown.
                        mXrv.refreshComplete();
                        mXrv.loadMoreComplete();
                    }
                }
            }
        }catch (Exception e){
            ToastUtils.showToast(mContext,getString(R.string.data_error));
        }
    }
    @Override
    protected int getLayoutId() {
        // Returns 0; the layout is inflated directly in onCreateView instead.
        return 0;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, also before lazyLoad has built the adapter; parseData's null check
        // covers that case, and mContext is already set because onAttach runs first.
        requestData();

    }
}
