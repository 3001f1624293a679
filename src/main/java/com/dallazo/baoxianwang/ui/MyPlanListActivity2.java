/*
 * Shows the signed-in user's plan list, with a product-name search and confirmed deletion.
 * initView wires the search box, its clear button, the list and item clicks. requestData fetches
 * one page of up to 100 plans, filtered by buyer name, the stored user id and mobile, and the
 * keyword; parseData then puts the result into the list. Delete requests arrive as FlagBean events
 * on EventBus, and each one opens a confirmation dialog. On confirm, requestDeleteData posts the
 * flag and reloads the list if it succeeds. The EventBus registration in initView is paired with
 * the unregister in onDestroy.
 */
package com.dallazo.baoxianwang.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.LibListAdapter;
import com.dallazo.baoxianwang.adapter.MyPlanListAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.FlagBean;
import com.dallazo.baoxianwang.bean.MyPlanBean;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 计划书
 */
public class MyPlanListActivity2 extends BaseActivity implements View.OnClickListener {

    /**
     * Overwritten in initView by the intent's "name" extra, which is null if the extra is absent;
     * appended to the query without encoding.
     */
    private String name = "";// 购买人姓名
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.ftv_delete)
    FontTextView mTvDelete;
    @Bind(R.id.xrv)
    XRecyclerView mXrv;


    /**
     * Set from the trimmed search text when the search key is pressed and reset to empty by the
     * clear button; sent URL-encoded as productName.
     */
    private String mKeyWord = ""; // 关键字
    private MyPlanBean mData;
    private MyPlanListAdapter adapter;
    private int mPage = 1;
    private boolean mLoadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_my_plan_list2);
    }

    @Override
    protected void initView() {
        // The context is set first because SpUtils, the adapter and the dialogs below all use it.
        mContext = this;
        mTvTitle.setText("我的计划书");
        Log.e("TAG", "id-" + SpUtils.getInstance(mContext).getString(SpUtils.uid, ""));
        // Needed for onMessageEvent to receive FlagBean delete requests.
        EventBus.getDefault().register(this);
        name = getIntent().getStringExtra("name");
        mLlBack.setOnClickListener(this);
        mLlBack.setVisibility(View.VISIBLE);

        // 搜索
        mEtSearch.setHint("请输入产品名称");
        mEtSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mEtSearch.setCursorVisible(true);
            }
        });

        //响应搜索键
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action returns true and so is consumed; other editor actions get
                // the default handling.
                boolean isSubmit = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    //关闭键盘
                    InputMethodManager manager = ((InputMethodManager) mEtSearch.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE));
                    manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    //进行业务处理
                    mKeyWord = mEtSearch.getText().toString().trim();
                    requestData();
                    isSubmit = true;
                }
                return isSubmit;
            }
        });

        //根据是否为空来添加点击事件
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String result = s.toString();
                // Only non-empty text shows the clear button and installs its handler again; the
                // handler itself hides the button.
                if (result.length() > 0) {
                    mTvDelete.setVisibility(View.VISIBLE);
                    mTvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mTvDelete.setVisibility(View.GONE);
                            // setText("") fires afterTextChanged again with empty text, which
                            // changes nothing there, before the unfiltered reload.
                            mEtSearch.setText("");
                            mKeyWord = "";
                            requestData();
                        }
                    });
                }
            }
        });
        // Starts with no data; parseData installs a new adapter when a response has plans.
        adapter = new MyPlanListAdapter(mContext);
        mXrv.setLayoutManager(new LinearLayoutManager(mContext));
        // With both pull-to-refresh and load-more turned off, the list reloads only through
        // search, clear or a successful delete.
        mXrv.setLoadingMoreEnabled(false);
        mXrv.setPullRefreshEnabled(false);
        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Only records the next page and flag; no request is made here.
                mPage++;
                mLoadMore = true;
            }
        });
        mXrv.setAdapter(adapter);
        // Opens the clicked plan's url in LibDetailActivity, with the flag "plan".
        adapter.setOnItemClickListener(new LibListAdapter.OnItemClickListener() {

            @Override
            public void OnItemClickListener(View view, String url) {
                Intent intent = new Intent(mContext, LibDetailActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("flag", "plan");
                startActivity(intent);

            }
        });
    }

    @Override
    protected void requestData() {
        // The loading indicator shown here is dismissed in both callbacks below.
        showLoading(getString(R.string.request_network));
        // pageNumber is fixed at 1 with pageSize 100; userId and phone come from SpUtils, or are
        // empty if unset, and only productName is passed through Uri.encode.
        OkHttpUtils.get()
                .addHeader("yun_id", "YOUR_YUN_ID")
                .addHeader("third_cid", "YOUR_THIRD_CID")
                .url("https://api.insure-plans.example/rest/ebao/plan/project?pageNumber=" + 1 + "&pageSize=100&userId=" + SpUtils.getInstance(mContext).getString(SpUtils.uid, "")
                        + "&buyerName=" + name + "&phone=" + SpUtils.getInstance(mContext).getString(SpUtils.mobile, "")
                        + "&productName=" + android.net.Uri.encode(mKeyWord))
                .build().execute(new StringCallback() {

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response.toString());
                // parseData catches its own exceptions, so dismissLoading is still reached after a
                // bad response.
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


    /**
     * A 200 code with a non-empty list shows it. A 200 code with an empty or null list, or code
     * 1400 or 1401, empties the list. Any other code only toasts the server's err text and leaves
     * the current list as it is.
     */
    private void parseData(String response) {
        try {
            mData = JSONUtil.fromJson(response, MyPlanBean.class);
            if (mData.getCode() == 200) {
                List<MyPlanBean.DataBeanX.DataListBean> mList = mData.getData().getDataList();
                if (mList != null && mList.size() > 0) {
                    // This local adapter shadows the field, so the field still refers to the empty
                    // adapter created in initView.
                    XRecyclerView.Adapter adapter = new MyPlanListAdapter(mContext, mList);
                    mXrv.setAdapter(adapter);
                    mXrv.refreshComplete();
                    mXrv.loadMoreComplete();
                } else {
                    // Detaching the adapter blanks the list; the notify call then goes to the
                    // field adapter from initView.
                    mXrv.setAdapter(null);
                    adapter.notifyDataSetChanged();
                }
            } else {
                ToastUtils.showToast(mContext, mData.getErr());
                if (mData.getCode() == 1400 || mData.getCode() == 1401) {
                    mXrv.setAdapter(null);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            // Catches JSON failures and also a null data object from a 200 response.
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Runs on the main thread because it builds a dialog. The flag becomes the path segment of the
     * delete URL; position is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final FlagBean event) {
        final String flag = event.getFlag();
        int position = event.getPosition();
        Log.e("TAG", "flag-" + flag + position);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确定删除此计划书吗?");
        // Back and outside taps cannot dismiss the dialog, so one of the two buttons must be
        // chosen.
        builder.setCancelable(false);
        // The negative button carries the confirm label and performs the delete; the positive
        // button, labelled cancel, only closes the dialog.
        builder.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        requestDeleteData(flag);
                    }
                });
        builder.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create();
        builder.show();

    }

    /**
     * Posts with no body, naming the plan only by the flag in the path. The reply is read as a
     * MyPlanBean just for its code and err text.
     */
    private void requestDeleteData(String flag) {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://api.insure-plans.example/rest/ebao/plan/project/" + flag)
                .addHeader("client", "android")
                .build().execute(new StringCallback() {

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response.toString());
                // Dismissing before parsing lets requestData show its own loading indicator on
                // success.
                dismissLoading();
                try {
                    MyPlanBean Data = JSONUtil.fromJson(response, MyPlanBean.class);
                    if (Data.getCode() == 200) {
                        ToastUtils.showToast(mContext, "操作成功");
                        // A successful delete reloads the list with the current keyword and buyer
                        // name.
                        requestData();

                    } else {
                        ToastUtils.showToast(mContext, Data.getErr());
                    }
                } catch (Exception e) {
                    ToastUtils.showToast(mContext, getString(R.string.data_error));
                }

            }

            @Override
            public void onError(Call call, Exception e, int arg2) {
                // Network failures are only logged; the user sees the loading indicator close with
                // no message.
                Log.e("TAG", e.toString());
                dismissLoading();
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops FlagBean events from reaching the activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
