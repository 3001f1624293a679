/*
 * Fetches the claims-knowledge categories once, in requestData, and turns each category into a
 * tab. parseData builds two lists in step, tab names and fragments, and hands them to a
 * FragmentPagerAdapter that the TabLayout reads for its titles. A failed request only closes the
 * loading dialog. A server error or an unreadable body shows a toast and leaves the pager without
 * an adapter.
 */
package com.dallazo.baoxianwang.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.LpzsBean;
import com.dallazo.baoxianwang.fragment.ManageFragment1;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Claims knowledge (理赔知识): the categories from news_cate as scrollable tabs, like
 * NewsListActivity, one ManageFragment1 per category with its id under "id".
 */
public class LpzsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept index-aligned with mNames: entry i is the fragment for the tab titled mNames.get(i).
     */
    private List<Fragment> mTabContents = new ArrayList<>();
    private ArrayList<String> mNames = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;
    /**
     * Categories of the last successful response, in the order the tabs follow.
     */
    private List<LpzsBean.DataBean> mDatas;
    private TabLayout mTabAttention;
    private ViewPager mVpAttention;
    private LinearLayout mLlBack;
    private TextView mTvTitle;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_lpzs);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTabAttention = (TabLayout) findViewById(R.id.tabs_attention);
        mVpAttention = (ViewPager) findViewById(R.id.vp_attention);
        mLlBack = (LinearLayout) findViewById(R.id.top_ll_back);
        mTvTitle = (TextView) findViewById(R.id.top_tv_title);
        mTvTitle.setText("理赔知识");
        mLlBack.setOnClickListener(this);
        mLlBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void requestData() {
        // Both callbacks close this dialog, so it never outlives the request.
        showLoading(getString(R.string.request_network));
        // NewsListActivity's call with no parent category (news_pid empty).
        OkHttpUtils
                .post()
                .url("https://www.news-portal.example/api/you/news_cate")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("news_cate"))
                .addParams("news_pid", "")
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On network failure no tabs are built and nothing is shown besides the
                        // log line.
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        // parseData catches its own exceptions, so dismissLoading still runs after
                        // it on a bad body.
                        parseData(response);
                        dismissLoading();
                    }
                });
    }

    private void parseData(String response) {
        try {
            // Any exception from here on ends in the catch and the generic data-error toast. That
            // covers bad JSON, a null result or a missing data list.
            LpzsBean mData = JSONUtil.fromJson(response, LpzsBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {
                mDatas = mData.getData();
                // For three categories A, B and C this gives names [A, B, C] and three fragments
                // whose "id" arguments are the ids of A, B and C. Tab i therefore opens the list
                // of category i.
                for (int i = 0; i < mDatas.size(); i++) {
                    mNames.add(mDatas.get(i).getCate_name());
                    ManageFragment1 fragment = new ManageFragment1();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mDatas.get(i).getId());
                    fragment.setArguments(bundle);
                    mTabContents.add(fragment);
                }
                // The adapter reads both lists at call time, so getCount and getPageTitle depend
                // on the two sizes matching.
                mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public CharSequence getPageTitle(int position) {
                        return mNames.get(position);
                    }

                    @Override
                    public int getCount() {
                        return mTabContents.size();
                    }

                    @Override
                    public Fragment getItem(int position) {
                        return mTabContents.get(position);
                    }
                };
                mVpAttention.setAdapter(mAdapter);
                // setupWithViewPager creates one tab per adapter page and takes each title from
                // getPageTitle. Scrollable mode keeps a long row of category names from being
                // squeezed into the screen width.
                mTabAttention.setupWithViewPager(mVpAttention);
                mTabAttention.setTabMode(TabLayout.MODE_SCROLLABLE);
                mVpAttention.setCurrentItem(0);
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back bar is registered with this listener.
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
        }
    }
}
