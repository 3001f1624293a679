/*
 * Lists recommended insurance products page by page for the type code and age passed in the
 * intent, and opens PremiumActivity for a chosen product. requestData posts the current mPage to
 * the rec_pros endpoint. parseData then either replaces the adapter's list or, once mLoadMore has
 * been set by the list's load-more callback, appends the new page to it. A failed load-more
 * request rolls mPage back, so the next scroll asks for the same page again. Gender, policy id and
 * relation id are carried through unchanged to PremiumActivity.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.ChooseProsAdapter2;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.ProsPlanBean;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class RecommondActivity extends BaseActivity implements View.OnClickListener, ChooseProsAdapter2.OnItemClickListener {

    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.lv_pros)
    XRecyclerView mLvPros;


    private ChooseProsAdapter2 mAdapter;
    /**
     * Set on the first load-more and never cleared, so from then on every successful response is
     * appended rather than replacing the list.
     */
    private boolean mLoadMore = false;
    /**
     * Page number sent as p. It is incremented before each load-more request and decremented again
     * if that request fails.
     */
    private int mPage = 1;
    /**
     * Working reference to the adapter's current list, used only while appending a page.
     */
    private List<ProsPlanBean.DataBean> mTempProList;
    private String gender = "";
    private String mPolicyId = "";
    private String mRelaId = "";
    private String mAge = "";
    private String mPid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_recommond);
    }

    @Override
    protected void initView() {
        mContext = this;
        initIntent();
        mLlBack.setOnClickListener(this);
        mLlBack.setVisibility(View.VISIBLE);


        mAdapter = new ChooseProsAdapter2(mContext);
        mLvPros.addHeaderView(LayoutInflater.from(mContext).inflate(R.layout.backgrgound, null));
        mLvPros.setLayoutManager(new LinearLayoutManager(mContext));
        mLvPros.setLoadingMoreEnabled(true);
        // Pull-to-refresh is off, so the empty onRefresh has no role; only load-more issues
        // further requests from the list.
        mLvPros.setPullRefreshEnabled(false);
        mLvPros.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Example: after page 1 loads, reaching the end sets mPage to 2 and requests p=2
                // with the flag set, so the result is appended.
                mPage++;
                mLoadMore = true;
                requestData();
            }
        });
        mLvPros.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    private void initIntent() {
        String mName = getIntent().getStringExtra("name");
        mPid = getIntent().getStringExtra("type_code");
        gender = getIntent().getStringExtra("gender");
        mPolicyId = getIntent().getStringExtra("policy_id");
        mRelaId = getIntent().getStringExtra("rela_id");
        mAge = getIntent().getStringExtra("age");

        // Each absent extra is replaced by an empty string, so the request sends empty type_code
        // and age rather than null, and the click handler forwards empty values.
        if (TextUtils.isEmpty(mPid)){
            mPid = "";
        }

        // With name "X" the title reads 推荐X险种; with no name a generic title is used.
        if (!TextUtils.isEmpty(mName)) {
            mTvTitle.setText("推荐" + mName + "险种");
        } else {
            mTvTitle.setText("推荐险种");
        }

        if (TextUtils.isEmpty(gender)){
            gender = "";
        }
        if (TextUtils.isEmpty(mPolicyId)){
            mPolicyId = "";
        }
        if (TextUtils.isEmpty(mRelaId)){
            mRelaId = "";
        }
        if (TextUtils.isEmpty(mAge)){
            mAge = "";
        }
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        // pagesize is fixed at 10. gender, policy_id and rela_id are not sent here; they are only
        // forwarded on item click.
        OkHttpUtils
                .post()
                .url("https://www.insurer.example/api/product/rec_pros")
                .addHeader("client", "android")
                .addParams("type_code", mPid)
                .addParams("p", "" + mPage)
                .addParams("pagesize", "10")
                .addParams("age", mAge)
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        // Only a load-more failure rolls mPage back and stops the footer spinner;
                        // a failed first load leaves mPage at 1.
                        if (mLoadMore) {
                            mPage--;
                            mLvPros.loadMoreComplete();
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        // parseData catches its own exceptions, so dismissLoading always runs
                        // after it.
                        parseData(response);
                        dismissLoading();
                    }
                });
    }

    private void parseData(String response) {
        try {
            ProsPlanBean mData = JSONUtil.fromJson(response, ProsPlanBean.class);
            // A non-zero err shows the server's info text and leaves the list untouched.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {
                if (mLoadMore) {
                    // An empty page is still merged, which leaves the list as it was; only the
                    // toast tells the user nothing more came back.
                    if (mData.getData().size() == 0){
                        ToastUtils.showToast(mContext,"暂无更多数据");
                    }
                    mTempProList = mAdapter.getData();
                    // Inserting at index size() appends: with 10 rows and a page of 10, the new
                    // items take positions 10 to 19.
                    mTempProList.addAll(mTempProList.size(), mData.getData());
                    mAdapter.setData(mTempProList);
                } else {
                    if (mData.getData().size() == 0){
                        ToastUtils.showToast(mContext,"暂无数据");
                    }
                    // Without the load-more flag, the whole list is replaced by this page.
                    mAdapter.setData(mData.getData());
                }
                mAdapter.notifyDataSetChanged();
                // Both completion calls run whichever mode was used, which resets the list's
                // loading state.
                mLvPros.refreshComplete();
                mLvPros.loadMoreComplete();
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

    @Override
    public void OnItemClickListener(View view, String pid,String isMain) {
        Intent intent = new Intent(mContext, PremiumActivity.class);
        intent.putExtra("pid", pid);
        intent.putExtra("gender",gender);
        intent.putExtra("policy_id",mPolicyId);
        intent.putExtra("rela_id",mRelaId);
        startActivity(intent);
    }
}
