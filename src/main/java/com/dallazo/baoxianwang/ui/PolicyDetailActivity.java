/*
 * Shows the report for one policy or report as swipeable tabs. initView reads pid, re and flag
 * from the launching intent, requestData posts them with the stored uid to the report endpoint,
 * and the response becomes one PolicyDetialFragment per returned item, with the item names as tab
 * titles. The pager and indicator are filled only when a response with err 0 arrives; an error
 * response or a parse failure shows a toast and leaves them empty.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.PolicyDetailBean;
import com.dallazo.baoxianwang.fragment.PolicyDetialFragment;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.dallazo.baoxianwang.weight.ViewPagerIndicator2;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PolicyDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.ftv_top_right)
    FontTextView mFtvRight;
    @Bind(R.id.id_indicator)
    ViewPagerIndicator2 mIndicator;
    @Bind(R.id.vp_policy)
    ViewPager mVpPolicy;
    @Bind(R.id.top_left)
    FontTextView mTvLeft;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;

    /**
     * Fragments in tab order; position i holds the fragment built from mDatas.get(i).
     */
    private List<Fragment> mTabContents = new ArrayList<>();
    private String pid="";
    private FragmentPagerAdapter mAdapter;
    private List<PolicyDetailBean.DataBean> mDatas;
    /**
     * Intent extras, each stored as "" when missing or empty.
     */
    private String mRe="";
    private String mFlag="";
    /**
     * Tab titles in response order; its size sets how many fragments initDatas builds.
     */
    private List<String> mNames=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_policy_detail);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("保单详情");
        mFtvRight.setText(getString(R.string.delete));
        mFtvRight.setVisibility(View.VISIBLE);
        mFtvRight.setOnClickListener(this);
        mTvLeft.setText(R.string.bao);
        mLlBack.setOnClickListener(this);
        mLlBack.setVisibility(View.VISIBLE);
        // requestData sends whatever pid, mRe and mFlag hold, so these extras must be read before
        // it runs.
        initIntent();
    }

    private void initIntent() {
        pid = TextUtils.isEmpty(getIntent().getStringExtra("pid")) ? "" : getIntent().getStringExtra("pid");
        mRe = TextUtils.isEmpty(getIntent().getStringExtra("re")) ? "" : getIntent().getStringExtra("re");
        mFlag = TextUtils.isEmpty(getIntent().getStringExtra("flag")) ? "" : getIntent().getStringExtra("flag");
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        PostFormBuilder post = OkHttpUtils.post();
        post.url("https://www.policyapp.example/api/kuai/report");
        post.addHeader("client", "android");
        post.addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""));
        post.addParams("re", mRe);
        post.addParams("yun_id", "YOUR_YUN_ID");
        post.addParams("third_cid", "YOUR_THIRD_CID");
        // PolicyActivity's SendId path sets flag to policy, which sends pid as policy_ids; any
        // other launch sends it as report_id.
        if ("policy".equals(mFlag)) {
            post.addParams("policy_ids", pid);
        } else {
            post.addParams("report_id", pid);
        }
        post.build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response.toString());
                // parseData catches its own exceptions, so dismissLoading after it still runs on a
                // bad response.
                parseData(response);
                dismissLoading();
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG",e.toString());
                dismissLoading();
            }
        });
    }

    private void parseData(String response) {
        try {
            PolicyDetailBean mData = JSONUtil.fromJson(response, PolicyDetailBean.class,mContext);
            // A non-zero err shows the server's info text and builds no tabs.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {
                mDatas = mData.getData();
                for (int i=0;i<mDatas.size();i++){
                    mNames.add(mDatas.get(i).getName());
                }
                initDatas();
                mIndicator.setTabItemTitles(mNames);
                mVpPolicy.setAdapter(mAdapter);
                mIndicator.setViewPager(mVpPolicy, 0);
                // More than four tabs centres the indicator: five titles give CENTER, four or
                // fewer give LEFT.
                if (mNames.size()>4){
                    mIndicator.setGravity(Gravity.CENTER);
                }else {
                    mIndicator.setGravity(Gravity.LEFT);
                }
            }
        } catch (Exception e) {
            // Any exception in parsing or tab setup, such as a null data list, ends here as a
            // generic data-error toast.
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    private void initDatas() {
            // Loops over mNames, so the i-th fragment gets the i-th DataBean under the key data.
            for (int i=0;i<mNames.size();i++){
                PolicyDetialFragment fragment=new PolicyDetialFragment();
                Bundle bundle=new Bundle();
                bundle.putSerializable("data",mDatas.get(i));
                fragment.setArguments(bundle);
                mTabContents.add(fragment);
            }
            // FragmentPagerAdapter keeps created fragments in the fragment manager and calls
            // getItem only when a position has none yet.
            mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()){
                @Override
                public int getCount() {
                    return mTabContents.size();
                }
                @Override
                public Fragment getItem(int position) {
                    return mTabContents.get(position);
                }
            };
            mVpPolicy.setAdapter(mAdapter);
            mVpPolicy.setCurrentItem(0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The top-right button closes the screen; the back row instead opens
            // AnnualReportActivity without finishing this one.
            case R.id.ftv_top_right:
                finish();
                break;
            case R.id.top_ll_back:
                Intent intent=new Intent(mContext,AnnualReportActivity.class);
                startActivity(intent);
                break;
        }
    }
}
