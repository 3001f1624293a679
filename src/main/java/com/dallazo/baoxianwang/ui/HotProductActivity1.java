/*
 * Shows products matching a set of tag ids passed in the intent and opens LibDetailActivity with
 * an item's url when it is tapped. initView turns the tag ids into a JSON array once. requestData
 * posts that array together with paging, user id, token and account values read from SpUtils.
 * parseData moves the reply into HotProductAdapter, either replacing its rows or, when the
 * load-more callback has set mLoadMore, appending to them.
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

public class HotProductActivity1 extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.lv)
    XRecyclerView mXrv;
    private HotProductAdapter mAdapter;
    private int mPage = 1;
    private String mComId = "";
    private LibListBean mData;
    private String position = "0";
    private String mKeyWord = "";
    /**
     * Built once in initView and reused as the request body for every page.
     */
    private JSONArray arr;
    /**
     * Required extra: a null list makes the loop in initView throw.
     */
    private ArrayList<Integer> tagId;
    private boolean mLoadMore = false;
    /**
     * Rows shown so far once paging has appended to them; this count is compared with the server's
     * item total to detect the end of the list.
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
        mTvTitle.setText("热销热卖");
        tagId = getIntent().getIntegerArrayListExtra("tagId");
        arr = new JSONArray();
        // Ids are sent as strings, e.g. [3, 7] becomes ["3","7"].
        for (int i = 0; i < tagId.size(); i++)
            arr.put(tagId.get(i).toString());
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mAdapter = new HotProductAdapter(mContext);
        mXrv.setLayoutManager(new LinearLayoutManager(mContext));
        // These two calls switch off loading more and pull refresh, and the callbacks below run
        // only when those features are enabled.
        mXrv.setLoadingMoreEnabled(false);
        mXrv.setPullRefreshEnabled(false);
        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Advances to the next page and marks the reply for appending rather than
                // replacing.
                mPage++;
                mLoadMore = true;
                requestData();
            }
        });
        mXrv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new HotProductAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View v, String url) {
                Intent intent = new Intent(mContext, LibDetailActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back://返回
                finish();
                break;
        }
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        // Paging, user id and token travel as headers, the account as a query parameter and the
        // tag array as the raw body; a page holds 50 items, and missing stored values are sent as
        // empty strings.
        OkHttpUtils.postString()
                .addHeader("Accept", "*/*")
                .addHeader("pageSize", 50 + "")
                .addHeader("pageNumber", mPage + "")
                .addHeader("from", "JSHB")
                .addHeader("yun_id", "YOUR_YUN_ID")
                .addHeader("third_cid", "YOUR_THIRD_CID")
                .addHeader("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addHeader("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .url("https://api.broker.example/rest/ebao/api/v1/product/list/tags?account=" + SpUtils.getInstance(mContext).getString(SpUtils.mobile, ""))
                .content(arr.toString())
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
            mData = JSONUtil.fromJson(response, LibListBean.class);
            // A non-zero code and an empty item list show the same toast and leave the current
            // rows untouched.
            if (mData.getCode() != 0) {//异常
                ToastUtils.showToast(mContext, "暂无数据");
                return;
            }
            if (mData.getData().getItems().size() == 0) {
                ToastUtils.showToast(mContext, "暂无数据");
                return;
            }
            // Once the rows gathered equal the server's itemCount, the list is marked as having no
            // more pages and the reply is ignored.
            if (mTempProList.size() == mData.getData().getItemCount()) {
                mXrv.setIsnomore(true);//不显示是否更多
                return;
            }
            if (mLoadMore) {
                // The adapter's current list is extended in place with the new page's items, added
                // at its end.
                mTempProList = mAdapter.getData();
                mTempProList.addAll(mTempProList.size(), mData.getData().getItems());
                mAdapter.setData(mTempProList);
            } else {
                mAdapter.setData(mData.getData().getItems());
            }
            mAdapter.setData(mData.getData().getItems());
            mAdapter.notifyDataSetChanged();
            // Both calls end XRecyclerView's progress states, so its refresh and load-more
            // indicators stop.
            mXrv.refreshComplete();
            mXrv.loadMoreComplete();
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

}
