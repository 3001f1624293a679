/*
 * Shows the signed-in user's plans as a paged list that grows on scroll, and lets the user open or
 * delete a plan. initView wires the views, registers with EventBus and sets the load-more, tap and
 * long-press handlers. requestData posts the uid and mPage to the list endpoint, and parseData
 * either replaces or appends the adapter's data depending on mLoadMore. A successful delete, or a
 * successful open triggered by a FlagBean event, resets mPage to 1 and mLoadMore to false and
 * reloads from the first page. Each request shows a loading indicator that both of its callbacks
 * dismiss.
 */
package com.dallazo.baoxianwang.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.MyPlanAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.AddConBean;
import com.dallazo.baoxianwang.bean.FlagBean;
import com.dallazo.baoxianwang.bean.NewsBean;
import com.dallazo.baoxianwang.bean.PlanBean;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyPlanListActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.xrv_news)
    XRecyclerView mXrv;
    /**
     * Holds the list returned by mAdapter.getData() after a load-more append, and stays null until
     * the first one; the delete and open success paths clear it before reloading page 1.
     */
    private List<PlanBean.DataBean> mTempList;
    private MyPlanAdapter mAdapter;
    /**
     * Page number sent as p, starting at 1; onLoadMore increments it before requesting, and a
     * failed load-more request decrements it so the same page is asked for next time.
     */
    private int mPage = 1;
    /**
     * Becomes true once any load-more starts; only the delete and open success paths set it back
     * to false. parseData reads it to choose between appending and replacing.
     */
    private boolean mLoadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_news_list);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("我的计划书");
        // This registration is paired with the unregister in onDestroy; without it
        // onEventMainThread never receives FlagBean posts.
        EventBus.getDefault().register(this);
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mXrv.setLayoutManager(new LinearLayoutManager(mContext));
        mXrv.setLoadingMoreEnabled(true);
        // Pull-to-refresh is off, so the empty onRefresh below is not reached by a pull; new data
        // arrives only through load-more or the page-1 reloads after delete and open.
        mXrv.setPullRefreshEnabled(false);
        mAdapter = new MyPlanAdapter(mContext);
        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The page is advanced and the request marked as load-more before sending, so
                // parseData appends the result and onError can undo the increment.
                mPage++;
                mLoadMore = true;
                requestData();
            }
        });
        mXrv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyPlanAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View view, String pid,String title) {
                // Tapping a plan opens MakePlanDetailActivity with the plan id under mPlanId and
                // its title.
                Intent intent = new Intent(mContext, MakePlanDetailActivity.class);
                intent.putExtra("mPlanId", pid);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });
        mAdapter.setOnOnItemLongClickListener(new MyPlanAdapter.OnItemLongClickListener() {
            @Override
            public boolean OnItemLongClickListener(View view, final String pid) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("确定删除此计划书吗?");
                builder.setCancelable(false);
                // The negative button, labelled with the confirm text, is the one that sends the
                // delete; the positive button only closes the dialog. The dialog is not
                // cancelable, so only these buttons close it, and returning true consumes the long
                // press.
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    requestDeleteData(pid);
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
                return true;
            }
        });
    }

    //删除数据
    private void requestDeleteData(String pid) {
        // Posts the uid from SpUtils and the plan id as mongo_id to the delete endpoint; pid + ""
        // turns a null id into the text null rather than throwing.
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.planservice.example/api/bao/del_plan")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("mongo_id", pid + "")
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
                        dismissLoading();
                        try {
                            AddConBean mData = JSONUtil.fromJson(response, AddConBean.class, mContext);
                            // A nonzero err shows the server's info message and leaves the list as
                            // it is; err 0 restarts paging at page 1 and clears mTempList so the
                            // list is rebuilt from the first page.
                            if (mData.getErr() != 0) {
                                ToastUtils.showToast(mContext, mData.getInfo());
                            } else {
                                mPage=1;
                                mLoadMore=false;
                                if (mTempList != null && mTempList.size() > 0) {
                                    mTempList.clear();
                                }
                                requestData();
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(mContext, getString(R.string.data_error));
                        }
                    }
                });
    }

    @Override
    protected void requestData() {
        // Asks for page mPage with a page size of 10, the same size parseData uses to detect the
        // last page.
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.planservice.example/api/bao/my_books")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).get(SpUtils.uid, ""))
                .addParams("p", mPage + "")
                .addParams("pagesize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        // Only a load-more moved mPage forward, so only then is it stepped back;
                        // loadMoreComplete ends the footer's loading state in both cases.
                        if (mLoadMore) {
                            mPage--;
                        }
                        mXrv.loadMoreComplete();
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

    private void parseData(String response) {
        try {
            PlanBean mData = JSONUtil.fromJson(response, PlanBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                // Codes 1400 and 1401 empty the list only on a non-load-more request, keeping
                // already shown items during load-more; any other nonzero code empties the list in
                // both cases.
                if (mData.getErr() == 1400 || mData.getErr() == 1401) {
                    if (!mLoadMore) {
                        mAdapter.setData(null);
                        mAdapter.notifyDataSetChanged();
                        mXrv.refreshComplete();
                        mXrv.loadMoreComplete();
                    }
                } else {
                    mAdapter.setData(null);
                    mAdapter.notifyDataSetChanged();
                    mXrv.refreshComplete();
                    mXrv.loadMoreComplete();
                }
            } else {
                if (mLoadMore) {
                    // An empty page during load-more returns early after loadMoreComplete, so
                    // notifyDataSetChanged is not called.
                    if (mData.getData().size() == 0) {
                        ToastUtils.showToast(mContext, "暂无更多数据");
                        mXrv.loadMoreComplete();
                        return;
                    } else if (mData.getData().size() < 10) {
                        mXrv.setIsnomore(true);
                    }
                    // The new page goes to the end of the list returned by getData and is set
                    // back, so earlier pages stay in place.
                    mTempList = mAdapter.getData();
                    mTempList.addAll(mTempList.size(), mData.getData());
                    mAdapter.setData(mTempList);
                } else {
                    // Without load-more the reply replaces the adapter data, even when it is
                    // empty.
                    if (mData.getData().size() == 0) {
                        ToastUtils.showToast(mContext, "暂无数据");
                    }
                    mAdapter.setData(mData.getData());
                }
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
        }
    }

    @Subscribe
    public void onEventMainThread(FlagBean bean) {
        // Only events whose urls is plan_open are acted on, and the event id is sent as the plan
        // to open.
        if ("plan_open".equals(bean.getUrls())) {
            bean.getPosition();
            requestOpenData(bean.getId());
        }
    }

    //打开计划书
    private void requestOpenData(String id) {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.planservice.example/api/bao/open_plan")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).get(SpUtils.uid, ""))
                .addParams("mongo_id", id)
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
                        parseOpenData(response);
                        dismissLoading();
                    }
                });
    }

    private void parseOpenData(String response) {
        try {
            NewsBean mData = JSONUtil.fromJson(response, NewsBean.class);
            // The server's info text is shown whether the open succeeds or fails; only success
            // resets paging and reloads page 1, as after a delete.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {
                ToastUtils.showToast(mContext, mData.getInfo());
                mPage=1;
                mLoadMore=false;
                if (mTempList != null && mTempList.size() > 0) {
                    mTempList.clear();
                }
                requestData();
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the EventBus subscription made in initView so the finished activity receives no
        // more events.
        EventBus.getDefault().unregister(this);
    }
}
