/*
 * Shows the team returned by the bxw_team endpoint in a list titled with the member count, plus a
 * top-right button opening MyInviteActivity. onCreateView inflates the layout and calls lazyLoad,
 * which proceeds only once the view exists and the fragment is visible, then finds the views,
 * configures the list, requests data and attaches the adapter. The response callback hands the
 * JSON to parseData, which writes the title and list from the first data element.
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
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.ManageAdapter;
import com.dallazo.baoxianwang.base.LazyFragment;
import com.dallazo.baoxianwang.bean.ManageBean;
import com.dallazo.baoxianwang.ui.MyInviteActivity;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ManageFragment extends LazyFragment {
    /**
     * Inflated in onCreateView; lazyLoad finds all views inside it.
     */
    private View view;
    private TextView mTvTitle;
    private FontTextView ftv_top_right;

    private XRecyclerView mXrv;
    private ManageAdapter mAdapter;

    private boolean mLoadMore = false;
    private int mPage = 1;
    /**
     * Set after inflation; together with the inherited isVisible it gates lazyLoad.
     */
    private boolean isPrepared = false;

    private Context mContext;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_manage, null);
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be true; each call that passes builds the views, listeners and adapter
        // again.
        if (!isPrepared || !isVisible) {
            return;
        }
        mTvTitle = (TextView) view.findViewById(R.id.top_tv_title);
        ftv_top_right = (FontTextView) view.findViewById(R.id.ftv_top_right);
        mXrv = (XRecyclerView) view.findViewById(R.id.xrv_pros);
        mTvTitle.setText("推荐");
        ftv_top_right.setText(getText(R.string.share1));
        ftv_top_right.setVisibility(View.VISIBLE);
        // Opens the invite screen with no extras.
        ftv_top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent(mContext, MyInviteActivity.class);
                startActivity(in);
            }
        });
        requestData();
        mXrv.setLayoutManager(new LinearLayoutManager(mContext));
        mXrv.setLoadingMoreEnabled(false);
        mXrv.setPullRefreshEnabled(false);
        requestData();
        // The requests above are asynchronous, so this adapter is in place before parseData calls
        // setData on it.
        mAdapter = new ManageAdapter(mContext);
        // onLoadMore increments mPage, sets mLoadMore and calls requestData; loading more is
        // disabled on mXrv above.
        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                mPage++;
                mLoadMore = true;
                requestData();
            }
        });
        mXrv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ManageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View view, String mypid) {
            }

        });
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
    }

    /**
     * Posts the stored uid and token, with kb computed by KB.kbj from the endpoint name; values
     * missing from SpUtils go out as empty strings. Errors only log and hide the loading
     * indicator.
     */
    private void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url("https://www.appservice.example/api/youbao/bxw_team")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("bxw_team"))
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
     * Uses only the first element of data: its counts go into the title and its list feeds the
     * adapter. Empty data or a parse failure is logged and reported, leaving the title and list
     * unchanged. A non-zero err is only logged.
     */
    private void parseData(String response) {
        try {
            // A null parse result fails at getErr and is handled by the catch like any other
            // exception.
            ManageBean mData = JSONUtil.fromJson(response, ManageBean.class);
            if (mData.getErr() != 0) {
                Log.e("TAG", mData.getInfo());
            } else {
                // Keeps the label set in lazyLoad and appends the count, e.g. counts 5 gives that
                // label followed by (5).
                mTvTitle.setText("推荐("+ mData.getData().get(0).getCounts()+")");
                mAdapter.setData(mData.getData().get(0).getList());
                mAdapter.notifyDataSetChanged();
                mXrv.refreshComplete();
                mXrv.loadMoreComplete();
            }
        }catch (Exception e){
            Log.e("TAG", e.toString());
            // Ends any refresh or load-more state so the list does not stay in a loading state
            // after a failure.
            mXrv.refreshComplete();
            mXrv.loadMoreComplete();
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }

    }
}
