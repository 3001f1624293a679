/*
 * Lets the user search insurance companies by name and page through the results, 20 at a time, in
 * a list. The chosen company goes back to the caller. initView wires the list, the search box and
 * the clear button. Each of them changes the shared search state (mKeyWord, mPage, mLoadMore,
 * mTempProList) before it calls requestData. requestData posts that state, and parseData either
 * replaces the adapter's list or appends to it, depending on mLoadMore. A new search must reset
 * the page to 1 and turn off load-more first, or its results would be appended to the old ones.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.CompanytAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.CompanyBean;
import com.dallazo.baoxianwang.utils.Config;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ChooseCompanyActivity1 extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.ftv_top_right)
    FontTextView mTVRight;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.ftv_delete)
    FontTextView mTvDelete;
    @Bind(R.id.ftv_voive)
    FontTextView mTvVoice;
    @Bind(R.id.xrv_pro)
    XRecyclerView mXrv;
    private CompanytAdapter mAdapter;
    /**
     * The empty default means the first request sends an empty company_name.
     */
    private String mKeyWord="";
    /**
     * Tells parseData and onError whether the pending request is a follow-on page (append, roll
     * back on error) or a fresh search (replace).
     */
    private boolean mLoadMore=false;
    /**
     * 1-based page number, sent as the "p" parameter.
     */
    private int mPage = 1;
    private boolean isPrepared = false;
    /**
     * After an append, this field refers to whatever list mAdapter.getData returns, not to the
     * list created here.
     */
    List<CompanyBean.DataBean> mTempProList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_choose_company1);
    }

    @Override
    protected void initView() {
        mContext=this;
        mTvTitle.setText(getString(R.string.choose_company));
        mTVRight.setVisibility(View.VISIBLE);
        mTVRight.setOnClickListener(this);
        mXrv.setLayoutManager(new LinearLayoutManager(mContext));
        // Only scrolling to the bottom triggers loading; pull-to-refresh is off, so the empty
        // onRefresh is never reached through a pull.
        mXrv.setLoadingMoreEnabled(true);
        mXrv.setPullRefreshEnabled(false);
        mAdapter=new CompanytAdapter(mContext);
        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request and is rolled back in onError if the
                // request fails.
                mPage++;
                mLoadMore=true;
                requestData();
            }
        });

        mXrv.setAdapter(mAdapter);


        mAdapter.setOnItemClickListener(new CompanytAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View view, String mypid, String id) {
                // The company is returned with result code Config.CHOOSE_COM under the extras
                // "name" and "cid". Any caller must check for that code.
                Intent intent = new Intent();
                //数据是使用Intent返回
                intent.putExtra("name", mypid);
                intent.putExtra("cid",id);
                //设置返回数据
                ChooseCompanyActivity1.this.setResult(Config.CHOOSE_COM, intent);
                //关闭Activity
                ChooseCompanyActivity1.this.finish();
            }
        });


        //search
        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtSearch.setCursorVisible(true);
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is the value of EditorInfo.IME_ACTION_SEARCH, the keyboard's search key. Other
                // actions return false and keep their default handling.
                if (actionId == 3) {
                    ((InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    try {
                        // Starts a fresh search: the trimmed text becomes the keyword, paging
                        // returns to page 1, and the list's no-more flag is cleared so load-more
                        // works again.
                        mKeyWord = mEtSearch.getText().toString().trim();
                        mPage=1;
                        mLoadMore=false;
                        mTempProList.clear();
                        mXrv.setIsnomore(false);

                        requestData();
                    } catch (Exception e) {
                    }
                    return true;
                }
                return false;
            }
        });


        //search
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                String temp = s.toString();
                // The clear button shows only while there is text, and the voice button is hidden
                // until the text is cleared.
                if (temp.length() > 0) {
                    mTvDelete.setVisibility(View.VISIBLE);
                    mTvVoice.setVisibility(View.GONE);
                    //clear
                    mTvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Clearing the text fires afterTextChanged, which hides this
                                // button and shows the voice button again. The reset that follows
                                // re-runs an unfiltered search from page 1.
                                mEtSearch.setText("");
                                mKeyWord = "";
                                mPage=1;
                                mLoadMore=false;
                                mTempProList.clear();
                                mXrv.setIsnomore(false);

                                requestData();
                            } catch (Exception e) {
                            }
                        }
                    });
                } else {
                    mTvDelete.setVisibility(View.GONE);
                    mTvVoice.setVisibility(View.VISIBLE);
                }


            }
        });



    }

    @Override
    protected void requestData() {
            // dismissLoading runs in both callbacks. parseData catches its own exceptions, so the
            // spinner is dismissed even when parsing fails.
            showLoading(getString(R.string.request_network));


            OkHttpUtils
                    .post()
                    .url("https://www.insurance-app.example/api/youbao/get_company")
                    .addHeader("client", "android")
                    .addParams("kb", KB.kbj("get_company"))
                    .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                    .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                    .addParams("company_name", mKeyWord)
                    .addParams("p", "" + mPage)
                    .addParams("pagesize", "20")
                    .addParams("yun_id", "429")
                    .addParams("third_cid", "34027")
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("TAG", response);
                            parseData(response);
                            dismissLoading();

                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("TAG", e.toString());
                            // Only a failed follow-on page is undone. For example, page 3 fails,
                            // mPage returns to 2, and the next scroll asks for 3 again. The list's
                            // load-more indicator is also stopped.
                            if (mLoadMore) {
                                mPage--;
                                mXrv.loadMoreComplete();
                            }
                            dismissLoading();
                        }
                    });
        }

    /**
     * Turns a response into list changes. Any exception, such as a malformed body or a missing
     * data list, ends in the generic data-error toast and leaves the list as it was.
     */
    private void parseData(String response){
        try{
            CompanyBean mData= JSONUtil.fromJson(response, CompanyBean.class);
            // A non-zero err shows the server's info text. The load-more spinner is stopped so the
            // user can scroll again.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                mXrv.loadMoreComplete();
                // For these two codes, no more pages are requested.
                if (mData.getErr() == 1400 || mData.getErr() == 1401) {

                    mXrv.setIsnomore(true);
                }
            } else {
                    // Load-more path: the new page is appended to the end of the adapter's current
                    // list.
                    if (mLoadMore) {
                        if (mData.getData().size() == 0) {
                            ToastUtils.showToast(mContext, "暂无更多数据");
                        }
                        // A short page means the server has run out. For example, 13 items on page
                        // 3 marks the list as complete, and an empty page shows a notice as well.
                        if (mData.getData().size() < 20) {
                            mXrv.setIsnomore(true);
                        }

                        mTempProList = mAdapter.getData();
                        mTempProList.addAll(mTempProList.size(), mData.getData());
                        mAdapter.setData(mTempProList);
                    }else {
                        if (mData.getData().size() == 0) {
                            // A fresh search with no hits passes null to the adapter rather than
                            // an empty list.
                            mAdapter.setData(null);

                        } else {
                            mAdapter.setData(mData.getData());
                        }
                    }


                    // Stops both the refresh and the load-more indicators so the list accepts the
                    // next scroll.
                    mAdapter.notifyDataSetChanged();
                    mXrv.refreshComplete();
                    mXrv.loadMoreComplete();
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }




    @Override
    public void onClick(View v) {
        // The visible top-right button closes the screen without setting a result, so the caller
        // gets no selection.
        switch (v.getId()) {
            case R.id.ftv_top_right:
                finish();
                break;
        }
    }
}
