/*
 * Shows a paged list of hosted policies for the applicant named by the id_number intent extra,
 * loading 20 records per request from deposit_list and adding further pages as the user scrolls.
 * onResume and a successful delete both reset paging to page 1 and call requestData, whose
 * response goes through parseData into TgListAdapter. Paging state lives in mPage and mLoadMore:
 * onLoadMore sets both before requesting, and the error path rolls the page back. Tapping an item
 * opens TgDetailActivity, a long press asks to delete it through del_deposit, and the header's
 * right button opens AddTgActivity with the same id_number.
 */
package com.dallazo.baoxianwang.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.TgListAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.AddConBean;
import com.dallazo.baoxianwang.bean.TgListBean;
import com.dallazo.baoxianwang.utils.DialogUtils;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 保单托管列表
 */

public class TgListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    @Bind(R.id.xrv_pro)
    XRecyclerView mXrv;

    private TgListAdapter mAdapter;
    /**
     * True while the current request is for a following page rather than a reload from page 1;
     * parseData uses it to choose between appending to the list and replacing it.
     */
    private boolean mLoadMore = false;
    /**
     * Page number sent as p; it starts at 1, goes up by one on each load-more and back down by one
     * when that request fails.
     */
    private int mPage = 1;
    /**
     * The list that parseData appends to when loading more; it is reassigned from the adapter's
     * data before each append.
     */
    private List<TgListBean.DataBean.PolicyDetailBean> mTempProList = new ArrayList<>();
    /**
     * Applicant identifier sent with the list request and passed on to the detail and create
     * screens; it is an empty string rather than null when the extra is missing or empty.
     */
    private String id_number = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_tg_list);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("保单托管");
        id_number = TextUtils.isEmpty(getIntent().getStringExtra("id_number")) ? "" :
                getIntent().getStringExtra("id_number");

        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("新建");
        mTvRight.setOnClickListener(this);

        mXrv.setLayoutManager(new LinearLayoutManager(mContext));
        // Only loading of further pages is wired up; pull-to-refresh is off and onRefresh does
        // nothing, so the list reloads only through onResume or after a delete.
        mXrv.setLoadingMoreEnabled(true);
        mXrv.setPullRefreshEnabled(false);

        mAdapter = new TgListAdapter(mContext);
        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page goes up before requestData runs, so that request sends the next number,
                // e.g. 1 becomes 2; onError subtracts it again if the request fails.
                mPage = mPage + 1;
                mLoadMore = true;
                requestData();
            }
        });
        mXrv.setAdapter(mAdapter);

        //点击查看保单详情
        mAdapter.setOnItemClickListener(new TgListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View view, String mypid, String cid) {
                Intent intent = new Intent(mContext, TgDetailActivity.class);
                intent.putExtra("id", mypid);
                intent.putExtra("cid", cid);
                intent.putExtra("id_number", id_number);
                startActivity(intent);
            }
        });

        //长按删除保单
        mAdapter.setOnItemLongClickListener(new TgListAdapter.OnItemLongClickListener() {
            @Override
            public void OnItemLongClickListener(View view, int position, final String id) {

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("确定删除此保单吗");
                builder.setCancelable(false);
                // The negative button carries the confirm label and is the one that deletes; the
                // positive button only closes the dialog, and setCancelable(false) makes the user
                // choose one of the two.
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestDeleteData(id);
                    }
                });
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create();
                builder.show();
            }
        });
    }

    /**
     * Loading is dismissed in onError here, or at the start of parseDeleteData on a response.
     */
    private void requestDeleteData(String id) {
        // Posts the item id to del_deposit with the same uid and token from SpUtils that the list
        // request uses; the response is handled in parseDeleteData.
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.policy-service.example/api/policy/del_deposit")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("del_deposit"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("id", id)
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        parseDeleteData(response);
                    }
                });
    }

    private void parseDeleteData(String response) {
        dismissLoading();
        try {
            AddConBean mData = JSONUtil.fromJson(response, AddConBean.class, mContext);
            // A nonzero err means the delete did not go through, so only the server's info message
            // is shown and the list is left as it is.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {
                // On success the list reloads from page 1 as a fresh request, so the deleted
                // policy disappears.
                mPage = 1;
                mLoadMore = false;
                mTempProList.clear();
                requestData();
            }
        } catch (Exception e) {
            // Any exception while parsing, such as a body that is not the expected JSON, ends in a
            // generic data-error toast.
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen, including the first start and coming back from the detail
        // or create screens, reloads from page 1.
        mPage = 1;
        mLoadMore = false;
        mTempProList.clear();
        requestData();
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        // Requests page mPage at 20 records per page; parseData relies on that size to detect the
        // last page.
        OkHttpUtils
                .post()
                .url("https://www.policy-service.example/api/policy/deposit_list")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("deposit_list"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("p", mPage + "")
                .addParams("pagesize", "20")
                .addParams("id_number", id_number)
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        // Only a load-more failure rolls the page back, so after a failed request
                        // for page 2 the next scroll asks for page 2 again; the footer's loading
                        // state is also closed.
                        if (mLoadMore) {
                            mPage = mPage - 1;
                            mXrv.loadMoreComplete();
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        parseData(response);
                        // Loading is dismissed after parsing, so the indicator stays up until the
                        // list has been updated.
                        dismissLoading();
                    }
                });
    }

    private void parseData(String response) {
        try {
            TgListBean mData = JSONUtil.fromJson(response, TgListBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                // Code 1304 opens the login prompt through DialogUtils.
                if (mData.getErr() == 1304) {
                    DialogUtils.goLogin(mContext);
                } else if (mData.getErr() == 1400 || mData.getErr() == 1401) {
                    // Codes 1400 and 1401 clear the list only on a page-1 load, so pages already
                    // shown are kept when a load-more gets them; in both cases no further pages
                    // are requested.
                    if (!mLoadMore && mXrv != null) {
                        mAdapter.setData(null);
                        mAdapter.notifyDataSetChanged();
                        mXrv.refreshComplete();
                        mXrv.loadMoreComplete();
                    }
                    mXrv.setIsnomore(true);
                }
            } else {
                if (mLoadMore) {
                    // An empty data array on a later page shows a toast and leaves the list
                    // unchanged.
                    if (mData.getData().size() == 0) {
                        ToastUtils.showToast(mContext, "暂无更多数据");
                    } else {
                        // Only the first data element's policy_detail is used. A page shorter than
                        // the page size is taken as the last one, e.g. 12 records on page 3 turns
                        // off further loading.
                        if (mData.getData().get(0).getPolicy_detail().size() < 20) {
                            mXrv.setIsnomore(true);
                        }
                        // Takes the adapter's current list, appends the new page at its end and
                        // sets it back on the adapter.
                        mTempProList = mAdapter.getData();
                        mTempProList.addAll(mTempProList.size(),
                                mData.getData().get(0).getPolicy_detail());
                        mAdapter.setData(mTempProList);
                    }
                } else {
                    // On page 1 an empty data array empties the adapter; otherwise the first
                    // element's policies replace whatever was shown.
                    if (mData.getData().size() == 0) {
                        mAdapter.setData(null);
                    } else {
                        mAdapter.setData(mData.getData().get(0).getPolicy_detail());
                    }
                }
                // Reached only when err is 0; closing the refresh and load-more states lets the
                // footer trigger the next page.
                mAdapter.notifyDataSetChanged();
                mXrv.refreshComplete();
                mXrv.loadMoreComplete();
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_top_right:
                Intent intent = new Intent(mContext, AddTgActivity.class);
                // Passes the current applicant id on to the create screen.
                intent.putExtra("id_number",id_number);
                startActivity(intent);
                break;
        }
    }
}
