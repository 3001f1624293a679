/*
 * Shows the latest products in an XRecyclerView, fetched with a GET request. Paging values and
 * stored account credentials travel in headers. initView sets up the list and sends item clicks to
 * LibDetailActivity with the item's url. requestData fetches the page in mPage, and parseData
 * either replaces the adapter's rows or, once onLoadMore has set mLoadMore, appends the new page
 * to them. mTempProList holds the rows gathered across appended pages, and its size is compared
 * with the server's itemCount to decide when to stop paging.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.HotProductAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.LibListBean;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

public class NewProductActivity1 extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.lv)
    XRecyclerView mXrv;
    /**
     * Created once in initView and reused; parseData swaps its rows with setData rather than
     * building a new adapter.
     */
    private HotProductAdapter mAdapter;
    /**
     * Sent as the pageNumber header; onLoadMore raises it by one before each further fetch.
     */
    private int mPage = 1;
    private String mComId = "";
    private String position = "0";
    private String mKeyWord = "";
    private LibListBean mData;
    private ArrayList<Integer> tagId;
    private JSONArray arr;
    /**
     * Chooses between appending and replacing in parseData; only onLoadMore sets it.
     */
    private boolean mLoadMore = false;
    /**
     * Starts empty and is only filled on the append path, so the end-of-list check compares
     * itemCount with the rows gathered through load-more.
     */
    private List<LibListBean.DataBean.ItemsBean> mTempProList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_hot_product1);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("新品推荐");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mAdapter = new HotProductAdapter(mContext);
        mXrv.setLayoutManager(new LinearLayoutManager(mContext));
        mXrv.setLoadingMoreEnabled(false);
        mXrv.setPullRefreshEnabled(false);
        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }
            @Override
            public void onLoadMore() {
                // Advances the page, switches parseData to append mode, then fetches the next
                // page.
                mPage += 1;
                mLoadMore = true;
                requestData();
            }

        });
        mXrv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new HotProductAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View view, String url) {
                Intent intent = new Intent(mContext, LibDetailActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
        }
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        // Page size 50 and the page number go in headers, as do uid and token read from SpUtils,
        // which default to empty strings. The stored mobile number goes in the account query
        // parameter.
        OkHttpUtils.get().addHeader("Accept", "*/*")
                .addHeader("pageSize", "50")
                .addHeader("pageNumber", mPage + "")
                .addHeader("from", "JSHB")
                .addHeader("yun_id", "429")
                .addHeader("third_cid", "34027")
                .addHeader("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addHeader("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .url("https://api.insurance.example/rest/ebao/api/v1/product/lastest?" + "account=" + SpUtils.getInstance(mContext).getString(SpUtils.mobile, ""))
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
                        parseData(response);
                        dismissLoading();
                    }
                });
    }

    private void parseData(String response) {

        try {
            // The parsed bean replaces mData at once. A malformed body throws here and is answered
            // with the data_error toast.
            mData = JSONUtil.fromJson(response, LibListBean.class);
            // A nonzero code and an empty item list both show the same no-data toast and leave the
            // rows already shown in place.
            if (mData.getCode() != 0) {
                ToastUtils.showToast(mContext, "暂无数据");
            } else {
                if (mData.getData().getItems().size() == 0) {
                    ToastUtils.showToast(mContext, "暂无数据");
                } else {
                    // Example with itemCount 120 and pages of 50: page 1 replaces rows, page 2
                    // appends to 100, page 3 appends to 120, and the next response finds 120 ==
                    // 120, so it marks no more and skips the update.
                    if (mTempProList.size() == mData.getData().getItemCount()) {
                        mXrv.setIsnomore(true);
                    } else {
                        if (mLoadMore) {
                            // Takes the adapter's current rows, appends the new page after the
                            // last one, and hands the combined list back.
                            mTempProList=  mAdapter.getData();
                            mTempProList.addAll(mTempProList.size(), mData.getData().getItems());
                            mAdapter.setData(mTempProList);
                        } else {
                            mAdapter.setData(mData.getData().getItems());
                        }
                        // Both refreshComplete and loadMoreComplete run, so whichever loading
                        // indicator started this request is reset.
                        mAdapter.notifyDataSetChanged();
                        mXrv.refreshComplete();
                        mXrv.loadMoreComplete();
                    }
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

}
