/*
 * Shows one news category's subcategories as scrollable tabs, each backed by a TypeSecondFragment.
 * initView reads the parent id and name from the intent. requestData posts the parent id to the
 * category endpoint, and parseData collects the subcategory names from the response. It then
 * builds one fragment per name through initDatas and attaches the pager to the tab strip. Names,
 * data and fragments are parallel lists indexed by tab position.
 */
package com.dallazo.baoxianwang.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.LpzsBean;
import com.dallazo.baoxianwang.fragment.TypeSecondFragment;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewsListActivity extends BaseActivity implements View.OnClickListener {

    private List<Fragment> mTabContents = new ArrayList<>();
    private ArrayList<String> mNames = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;
    private List<LpzsBean.DataBean> mDatas;
    /**
     * Parent category id from the intent; "" when the extra is missing or empty. It is sent as
     * news_pid and passed to every tab fragment.
     */
    private String pid = "";
    private String name;
    @Bind(R.id.tabs_attention)
    TabLayout mTabAttention;
    @Bind(R.id.vp_attention)
    ViewPager mVpAttention;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_lpzs);
    }

    @Override
    protected void initView() {
        mContext = this;
        pid = TextUtils.isEmpty(getIntent().getStringExtra("pid")) ? "" : getIntent().getStringExtra("pid");
        name = TextUtils.isEmpty(getIntent().getStringExtra("name")) ? "" : getIntent().getStringExtra("name");
        mTvTitle.setText(name);
        mLlBack.setOnClickListener(this);
        mLlBack.setVisibility(View.VISIBLE);
        // All three callbacks are empty, so page changes trigger no work here.
        mVpAttention.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void requestData() {
        // The loader is hidden on both paths: after parsing on success, and directly on error.
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.news-portal.example/api/you/news_cate")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("news_cate"))
                .addParams("news_pid", pid)
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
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
                        // parseData catches its own exceptions, so dismissLoading still runs after
                        // a bad response.
                        parseData(response);
                        dismissLoading();
                    }
                });
    }

    /**
     * 解析数据
     *
     * @param response
     */
    private void parseData(String response) {
        try {
            LpzsBean mData = JSONUtil.fromJson(response, LpzsBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {
                mDatas = mData.getData();
                // One tab name per returned subcategory, in response order; an empty data list
                // gives no tabs.
                for (int i = 0; i < mDatas.size(); i++) {
                    mNames.add(mDatas.get(i).getCate_name());
                }
                initDatas();
                mVpAttention.setAdapter(mAdapter);
                // The tabs take their labels from the adapter's getPageTitle, so this comes after
                // the adapter is set.
                mTabAttention.setupWithViewPager(mVpAttention);
                mTabAttention.setTabMode(TabLayout.MODE_SCROLLABLE);
                mTabAttention.setTabGravity(TabLayout.GRAVITY_CENTER);
            }
        } catch (Exception e) {
            // Also reached for a null bean or null data list, since either makes the code above
            // throw.
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    /**
     * Loops over mNames but reads mDatas at the same index, so both lists must stay aligned. With
     * subcategories A, B and C, tab 1 gets B's id, the shared pid and the title B.
     */
    private void initDatas() {
        for (int i = 0; i < mNames.size(); i++) {
            TypeSecondFragment fragment = new TypeSecondFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("id", mDatas.get(i).getId());
            bundle.putSerializable("pid", pid);
            bundle.putSerializable("title", mDatas.get(i).getCate_name());
            fragment.setArguments(bundle);
            mTabContents.add(fragment);
        }
        // getCount reads the fragment list while getPageTitle reads the names. Both have one entry
        // per subcategory, so any position valid for one is valid for the other.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return mNames.get(position).toString();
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
        //设置当前显示标签页为第一页
        mVpAttention.setCurrentItem(0);
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled here.
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
        }
    }


}
