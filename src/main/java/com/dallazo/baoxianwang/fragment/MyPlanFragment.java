/*
 * Lists the current user's work plans and opens a plan's detail screen when one is tapped.
 * lazyLoad waits until the view is inflated and the fragment is visible. It then sets up the
 * recycler with paging and pull-refresh turned off, attaches the adapter and requests data.
 * onResume requests again whenever the adapter already exists. requestData posts the stored uid
 * and token, and parseData either fills the adapter or shows the server's message.
 */
package com.dallazo.baoxianwang.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.MyPlanWorkAdapter;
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

public class MyPlanFragment extends LazyFragment{

    private View view;
    /**
     * Set in onCreateView so lazyLoad knows the view exists; lazyLoad also needs the inherited
     * isVisible.
     */
    private boolean isPrepared = false;

    /**
     * Set in onAttach; the adapter, SpUtils and toasts all use it.
     */
    private Context mContext;

    private XRecyclerView mXrv;
    private MyPlanWorkAdapter mAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_plan_my,null);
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
        if (!isPrepared || !isVisible) {
            return;
        }


        mXrv = (XRecyclerView) view.findViewById(R.id.xrv_pro);
        mXrv.setLayoutManager(new LinearLayoutManager(mContext));
        // The whole list comes from one request, so the swipe gestures are turned off.
        mXrv.setLoadingMoreEnabled(false);
        mXrv.setPullRefreshEnabled(false);

        mAdapter = new MyPlanWorkAdapter(mContext);
        mXrv.setAdapter(mAdapter);
        requestData();
        mAdapter.setOnItemClickListener(new MyPlanWorkAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View v, String id) {
                // Passes the tapped plan's id and flag "my" to the detail screen.
                Intent intent = new Intent(mContext, PlanDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("flag","my");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();

        // mAdapter is only set once lazyLoad has built the views. This check stops a request on
        // resume before setup, and refreshes the list on every later return.
        if (mAdapter != null) {
            requestData();
        }
    }

    private void requestData(){
        // The loading indicator is dismissed in both callbacks, so it closes on success and on
        // error.
        showLoading(getString(R.string.request_network));

        String url = "https://www.insurer.example/api/youbao/my_job_log";
        // kb is derived from the endpoint name by KB.kbj. uid and token are sent as empty strings
        // when nothing is stored.
        OkHttpUtils.post()
                .url(url)
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("my_job_log"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("token",SpUtils.getInstance(mContext).getString(SpUtils.key,""))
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
            WorkPlanBean mData = JSONUtil.fromJson(response,WorkPlanBean.class);

            // A nonzero err shows the server's info text. On success with null data, the list is
            // left unchanged.
            if (mData.getErr() != 0){
                ToastUtils.showToast(mContext,mData.getInfo());
            }else{
                if (mData.getData() != null){
                    mAdapter.setData(mData.getData());
                    mAdapter.notifyDataSetChanged();
                    // Resets the recycler's refresh and load-more indicators after new data
                    // arrives.
                    mXrv.refreshComplete();
                    mXrv.loadMoreComplete();
                }
            }

        }catch (Exception e){

            // Any parsing failure, including a null bean, shows the generic data-error toast.
            ToastUtils.showToast(mContext,getString(R.string.data_error));
        }
    }
}
