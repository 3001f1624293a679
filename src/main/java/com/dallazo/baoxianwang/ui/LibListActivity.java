/*
 * Shows a paged list of products filtered by tag ids passed in the intent. initView turns those
 * ids into a JSON array and uses the "flag" extra ("com" or "bq") to pick one of two POST
 * endpoints. It then sets up the list with load-more on and pull-refresh off. Both requests send
 * the page number and a page size of 20 as headers and hand the reply to parseData, which replaces
 * or appends to the adapter's rows. mPage and mLoadMore are shared by the scroll listener, the
 * request callbacks and parseData. Tapping a row opens LibDetailActivity with that row's url.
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
import com.dallazo.baoxianwang.adapter.LibListAdapter;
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

/**
 * 产品库列表页.
 */

public class LibListActivity extends BaseActivity{
    /**
     * Starts at 1; onLoadMore adds one and each failed load-more request takes one away.
     */
    private int mPage=1;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.xrv_pro)
    XRecyclerView mXrv;
    private LibListAdapter adapter;
    /**
     * Tells parseData and the error handlers whether a reply belongs to a load-more (append rows,
     * step the page back on failure) or to the first load (replace rows).
     */
    private boolean mLoadMore=false;
    private ArrayList<Integer> tagId;
    /**
     * Reassigned from adapter.getData() before each append, so it points at the adapter's own list
     * while rows are added.
     */
    private List<LibListBean.DataBean.ItemsBean> mTempProList=new ArrayList<>();
    private String flag;
    /**
     * Request body shared by both endpoints, built once in initView from tagId and reused for
     * every page.
     */
    private JSONArray arr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_lib_list);
    }

    @Override
    protected void initView() {
        mContext=this;
        // A flag other than "com" or "bq" sends no request at all, here or on load-more, so the
        // list stays empty.
        tagId = getIntent().getIntegerArrayListExtra("tagId");
        flag = getIntent().getStringExtra("flag");
        arr = new JSONArray();
        for (int i = 0; i < tagId.size(); i++) {
            // Ids go in as strings, e.g. tags 5 and 12 become ["5","12"].
            arr.put(tagId.get(i).toString());
        }
        if ("com".equals(flag)) {
            requestComData();
        }
        if ("bq".equals(flag)) {
            requestBqData();
        }
        mTvTitle.setText("产品库");
            /* 设置适配器 */
        adapter = new LibListAdapter(mContext);
        mXrv.setLayoutManager(new LinearLayoutManager(mContext));
                /*是否开启上拉加载功能*/
        mXrv.setLoadingMoreEnabled(true);

        //是否开启下拉刷新功能
        mXrv.setPullRefreshEnabled(false);

        //下拉刷新的监听回调
        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //若开启了下拉刷新功能。这里需做网络请求刷新处理
            }

            @Override
            public void onLoadMore() {
                // Moves to the next page before requesting; the request's onError undoes this if
                // the request fails.
                mPage=mPage+1;
                /*标记 上拉加载事件*/
                mLoadMore = true;
                if ("com".equals(flag)) {
                    requestComData();
                }
                if ("bq".equals(flag)) {
                    requestBqData();
                }

            }
        });
        /* XRecyclerView 设置适配器 */
        mXrv.setAdapter(adapter);
        // The adapter passes the tapped row's url, which LibDetailActivity receives under the
        // "url" extra.
        adapter.setOnItemClickListener(new LibListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View v, String url) {
                Intent intent = new Intent(mContext, LibDetailActivity.class);
                intent.putExtra("url",url);
                startActivity(intent);
            }
        });

        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void requestBqData() {
        Log.e("TAG", "arr-" + arr.toString());
        // The page size sent here (20) is the number parseData compares against to end paging, so
        // the two must change together. The account query value, uid and token come from values
        // stored in SpUtils, with empty strings when absent.
        OkHttpUtils.postString()
                .addHeader("Accept","*/*")
                .addHeader("pageSize","20")
                .addHeader("pageNumber",""+mPage)
                .addHeader("from","JSHB")
                .addHeader("yun_id", "YOUR_YUN_ID")
                .addHeader("third_cid", "YOUR_THIRD_CID")
                .addHeader("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addHeader("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .url("https://api.insurance-platform.example/rest/ebao/api/v1/product/list/tags?account="+SpUtils.getInstance(mContext).getString(SpUtils.mobile, ""))
                .content(arr.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG",e.toString());
                        // Only a failed load-more steps back; e.g. if page 3 fails, mPage returns
                        // to 2 so the next onLoadMore asks for page 3 again. A failed first load
                        // leaves the page at 1.
                        if (mLoadMore) {
                            mPage=mPage-1;
                            mXrv.loadMoreComplete();
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.e("TAG",s.toString());
                        parseData(s);
                        dismissLoading();
                    }
                });
    }

    private void requestComData() {
        Log.e("TAG", "arr-" + arr.toString());
        // Same headers, body and callbacks as requestBqData; only the endpoint path differs.
        OkHttpUtils.postString()
                .addHeader("Accept","*/*")
                .addHeader("pageSize","20")
                .addHeader("pageNumber",""+mPage)
                .addHeader("from","JSHB")
                .addHeader("yun_id","YOUR_YUN_ID")
                .addHeader("third_cid", "YOUR_THIRD_CID")
                .addHeader("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addHeader("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .url("https://api.insurance-platform.example/rest/ebao/api/v1/product/vendor?account="+SpUtils.getInstance(mContext).getString(SpUtils.mobile, ""))
                .content(arr.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG",e.toString());
                        if (mLoadMore) {
                            mPage=mPage-1;
                            mXrv.loadMoreComplete();
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.e("TAG",s.toString());
                        parseData(s);
                        dismissLoading();
                    }
                });
    }

    /**
     * Left empty: the list is loaded by requestComData or requestBqData, chosen in initView by the
     * flag.
     */
    @Override
    protected void requestData() {

    }

    /**
     * Decodes the reply into LibListBean. Code 0 with items appends (load-more) or replaces the
     * rows. Code 0 with no items marks paging finished. Any other code toasts and ends the
     * load-more spinner. Any exception while parsing or reading the bean lands in the catch.
     */
    private void parseData(String data) {
        try {
            LibListBean mdata = JSONUtil.fromJson(data, LibListBean.class);
            if (mdata.getCode()==0) {
                if (mdata.getData().getItems().size()==0) {
                    ToastUtils.showToast(mContext, "暂无数据");
                    // An empty page, from either the first load or a load-more, ends paging.
                    mXrv.setIsnomore(true);
                } else {
                    /*判断是否能继续加载*/
                    if (mLoadMore) {
                        // A short page means it was the last; e.g. 45 products give pages of 20,
                        // 20 and 5, and the 5 stops further loads.
                        if (mdata.getData().getItems().size() < 20) {
                            mXrv.setIsnomore(true);
                        }
                        // Appends to the list the adapter already holds and hands it back, so
                        // earlier rows stay in place.
                        mTempProList = adapter.getData();
                        mTempProList.addAll(mTempProList.size(), mdata.getData().getItems());
                        adapter.setData(mTempProList);
                    } else {
                        //判断是否能上拉加载
                        if (20 >= mdata.getData().getItemCount()) {
                            mXrv.setIsnomore(true);
                        }
                        if (mdata.getData().getItems().size()==0) {
                            adapter.setData(null);
                        } else {
                            adapter.setData(mdata.getData().getItems());
                        }
                    }
                    // Ends the list's refresh and load-more state. This runs only when items
                    // arrived; an error code only ends the load-more state below.
                    adapter.notifyDataSetChanged();
                    mXrv.refreshComplete();
                    mXrv.loadMoreComplete();
                }
            } else {
                ToastUtils.showToast(mContext, "暂无数据");
                mXrv.loadMoreComplete();
            }
        } catch (Exception e) {
            // Parse failures leave mPage and the load-more state as they are.
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }

    }
}
