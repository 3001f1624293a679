/*
 * Claim-application screen that searches insurers by name and lists the results page by page. The
 * keyboard's search action and the delete icon both drive requestData, each first resetting the
 * keyword, page, list and load-more state; XRecyclerView's load-more advances mPage and calls
 * requestData again. Replies go to parseData, which replaces the adapter's list for a first page
 * and appends to it for later pages, marking the list finished when a page has fewer than 50 rows.
 * Tapping an item opens TypeFirstDetailActivity with its pid.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Context;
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
import com.dallazo.baoxianwang.adapter.SqlpAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.SqlpBean;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SqlpActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.ftv_voive)
    FontTextView mTvVoice;
    @Bind(R.id.ftv_delete)
    FontTextView mTvDelete;
    @Bind(R.id.xrv_pro)
    XRecyclerView mXrvPro;

    private SqlpAdapter mAdapter;
    /**
     * Sent as groupName; it starts empty and changes only when a search is submitted or the delete
     * icon is tapped.
     */
    private String mKeyWord = "";
    /**
     * 1-based page number sent as p; onLoadMore increments it, and a failed load-more decrements
     * it again.
     */
    int mPage = 1;
    /**
     * True while the current request came from load-more: parseData then appends instead of
     * replacing, and onError rolls mPage back. Only a new search or the delete icon sets it to
     * false, so once set it stays true until one of those happens.
     */
    private boolean mLoadMore = false;
    /**
     * Scratch list for appending pages; during load-more it is replaced by the adapter's own list
     * before the new rows are added.
     */
    private List<SqlpBean.DataBean> mTempProList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_sqlp);
    }


    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("申请理赔");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);

        mEtSearch.setHint("请输入保险公司");
        mTvVoice.setVisibility(View.GONE);

        mEtSearch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mEtSearch.setCursorVisible(true);// 再次点击显示光标
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean mBoolean = false;
                // Only the keyboard's search action is handled and returns true; any other action
                // returns false, so the default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) mEtSearch.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    try {
                        // A new search restarts from page 1 with an empty list and clears the
                        // no-more flag, so load-more works again even after an earlier search
                        // reached the end.
                        mKeyWord = mEtSearch.getText().toString().trim();
                        mPage = 1;
                        mTempProList.clear();
                        mLoadMore = false;
                        mXrvPro.setIsnomore(false);
                        requestData();


                    } catch (Exception e) {

                    }
                    mBoolean = true;
                }
                return mBoolean;
            }

        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
                                             @Override
                                             public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                             }

                                             @Override
                                             public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                             }

                                             @Override
                                             public void afterTextChanged(Editable editable) {
                                                 // The delete icon is visible only while the box has
                                                 // text; a fresh click listener is attached on every
                                                 // non-empty change.
                                                 String cost = editable.toString();
                                                 if (cost.length() > 0) {
                                                     mTvDelete.setVisibility(View.VISIBLE);
                                                     mTvDelete.setOnClickListener(new View.OnClickListener() {

                                                         @Override
                                                         public void onClick(View view) {
                                                             try {
                                                                 mTvDelete.setVisibility(View.GONE);
                                                                 // Clearing the text fires afterTextChanged again
                                                                 // with an empty string, which also hides the icon;
                                                                 // the list is then reloaded from page 1 with an
                                                                 // empty keyword.
                                                                 mEtSearch.setText("");
                                                                 mKeyWord = "";
                                                                 mPage = 1;
                                                                 mTempProList.clear();
                                                                 mLoadMore = false;
                                                                 mXrvPro.setIsnomore(false);
                                                                 requestData();

                                                             } catch (Exception e) {

                                                             }

                                                         }

                                                     });
                                                 } else {
                                                     mTvDelete.setVisibility(View.GONE);
                                                 }

                                             }
                                         }
        );

        mAdapter = new SqlpAdapter(mContext);
        mXrvPro.setLayoutManager(new LinearLayoutManager(mContext));
        mXrvPro.setLoadingMoreEnabled(true);
        // Pull-to-refresh is off, so onRefresh stays empty and only load-more pages through the
        // results.
        mXrvPro.setPullRefreshEnabled(false);
        mXrvPro.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Example: after page 1, the first scroll to the end requests p=2; if that fails,
                // onError puts mPage back to 1, so the next attempt asks for page 2 again.
                mPage++;
                mLoadMore = true;
                requestData();
            }
        });
        mXrvPro.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new SqlpAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View view, String pid) {
                Intent intent = new Intent(mContext, TypeFirstDetailActivity.class);
                // The item's pid is passed to TypeFirstDetailActivity under the key "id".
                intent.putExtra("id",pid);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void requestData() {
        // pagesize is fixed at 50, and parseData's fewer-than-50 check uses the same number to
        // decide that no more pages exist.
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.insurance-api.example/api/you/compensate_tool")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("compensate_tool"))
                .addParams("groupName", mKeyWord)
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .addParams("p", mPage + "")
                .addParams("pagesize", "50")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        // Only load-more advanced the page, so only then is it undone; a failed
                        // first-page request leaves mPage unchanged.
                        if (mLoadMore) {
                            mPage--;
                        }
                        mXrvPro.loadMoreComplete();//XRecyclerView加载完成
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
     * Parses the reply into a SqlpBean and updates the list. A non-zero err shows the server's
     * info and ends the loading footer; for err 1400 or 1401 it also marks the list finished and,
     * on a first page, empties the adapter. With err 0, load-more appends the page to the
     * adapter's list and a first page replaces it. Any exception, such as an unparsable body,
     * shows data_error.
     */
    private void parseData(String response) {
        try {
            SqlpBean mData = JSONUtil.fromJson(response, SqlpBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                mXrvPro.loadMoreComplete();//XRecyclerView加载完成
                if (mData.getErr() == 1400 || mData.getErr() == 1401) {
                    if (!mLoadMore) {
                        mAdapter.setData(null);
                        mAdapter.notifyDataSetChanged();
                        mXrvPro.refreshComplete();//XRecyclerView加载完成
                        mXrvPro.loadMoreComplete();//XRecyclerView加载完成
                    }
                    mXrvPro.setIsnomore(true);
                }

            } else {
                if (mLoadMore) {
                    if (mData.getData().size() == 0) {
                        ToastUtils.showToast(mContext, "暂无更多数据");
                    }
                    // Example: a page of 50 rows keeps load-more on; a page of 20, or an empty
                    // one, marks the list as having no more.
                    if (mData.getData().size() < 50) {
                        mXrvPro.setIsnomore(true);
                    }
                    mTempProList = mAdapter.getData();
                    if (mTempProList != null && mData != null) {
                        mTempProList.addAll(mTempProList.size(), mData.getData());
                        mAdapter.setData(mTempProList);
                    }
                } else {
                    // An empty first page returns here, before the adapter is notified and before
                    // the completion calls below.
                    if (mData.getData().size() == 0) {
                        return;
                    }
                    mAdapter.setData(mData.getData());
                }
                mAdapter.notifyDataSetChanged();
                mXrvPro.refreshComplete();//XRecyclerView加载完成
                mXrvPro.loadMoreComplete();//XRecyclerView加载完成
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));

        }


    }

    /**
     * Only the back button is routed here; other ids fall through without action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
        }

    }
}
