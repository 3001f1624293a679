/*
 * Shows one customer policy as four tabbed pages. initView reads the policy id and type from the
 * launching Intent and sets the title and back button. It then attaches a pager adapter whose four
 * fragments each get that id and type as arguments. Every onResume posts the id and type to the
 * policy-detail endpoint behind a loading dialog. parseData keeps the first record of a successful
 * reply in mData and shows a toast for a server error or a reply it cannot parse.
 */
package com.dallazo.baoxianwang.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.TgDetailBean;
import com.dallazo.baoxianwang.fragment.CPolicyInforFragment;
import com.dallazo.baoxianwang.fragment.CPolicyListFragment;
import com.dallazo.baoxianwang.fragment.CPolicySyrFragment;
import com.dallazo.baoxianwang.fragment.CPolicyTbrFragment;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CPolicyDetailActivity extends BaseActivity {


    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    @Bind(R.id.tabs_attention)
    TabLayout mTabAttention;
    @Bind(R.id.vp_attention)
    ViewPager mVpAttention;
    /**
     * Tab labels in pager order. Its length fixes getCount at 4, which keeps getItem's position
     * within the four switch cases 0 to 3.
     */
    private String[] TITLES = {"保单信息", "投保人", "险种列表", "受益人"};
    /**
     * Policy id and type from the Intent extras "id" and "type". They are sent as policy_id and
     * type in the request and handed to every page fragment.
     */
    private String mid = "";
    private String type = "";

    /**
     * First element of the data list from the last successful reply. It stays unchanged when the
     * server reports an error.
     */
    private TgDetailBean.DataBean mData;
    /**
     * Index of the most recently selected page, updated by the page-change listener.
     */
    private int mPosition = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_tg_detail);
    }

    @Override
    protected void initView() {
        mContext = this;
        // getStringExtra returns null when the caller left out an extra, which replaces the ""
        // defaults above.
        mid = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        mTvTitle.setText("保单详情");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CPolicyDetailActivity.this.finish();

            }
        });
        // The adapter must be set before setupWithViewPager so the TabLayout can build one tab per
        // page, labelled from getPageTitle.
        mVpAttention.setAdapter(new CouponPagerAdapter(getSupportFragmentManager()));
        mTabAttention.setupWithViewPager(mVpAttention);
        mVpAttention.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                Log.e("TAG", "i =" + position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is sent here rather than once in initView, so the detail is fetched again
        // every time the screen returns to the foreground.
        requestData();
    }

    @Override
    protected void requestData() {
        // The loading dialog is dismissed in both onResponse and onError, so every request path
        // closes it.
        showLoading(getString(R.string.request_network));

        // Uid and token come from SpUtils with "" as fallback. The kb value is KB.kbj of the
        // endpoint name, and two fixed ids are sent with every request.
        OkHttpUtils.post().url("https://www.insurer.example/api/youbao/customer_policy_detail").addHeader("client", "android")
                .addParams("kb", KB.kbj("customer_policy_detail"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("policy_id", mid)
                .addParams("type", type)
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response);
                // parseData catches its own exceptions, so dismissLoading below still runs after
                // an unreadable reply.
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

    private void parseData(String response) {
        try {
            // A non-zero err shows the server's info text. Otherwise only index 0 of the data list
            // is kept. Malformed JSON, a null list or an empty list throw into the catch and show
            // the generic data-error toast.
            TgDetailBean data = JSONUtil.fromJson(response, TgDetailBean.class);
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
            } else {
                mData = data.getData().get(0);

            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }

    }


    /**
     * Builds each tab page on demand, using the activity's mid and type at the moment the page is
     * created.
     */
    private class CouponPagerAdapter extends FragmentPagerAdapter {
        public CouponPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            Bundle args = new Bundle();
            // Position picks the fragment class: 0 policy info, 1 policy holder, 2 coverage list,
            // 3 beneficiary. Every case puts the same "mid" and "type" keys into args.
            switch (position) {
                case 0:
                    f = new CPolicyInforFragment();
                    args.putString("mid", mid);
                    args.putString("type", type);
                    break;
                case 1:
                    f = new CPolicyTbrFragment();
                    args.putString("mid", mid);
                    args.putString("type", type);
                    break;
                case 2:
                    f = new CPolicyListFragment();
                    args.putString("mid", mid);
                    args.putString("type", type);
                    break;
                case 3:
                    f = new CPolicySyrFragment();
                    args.putString("mid", mid);
                    args.putString("type", type);
                    break;
            }
            f.setArguments(args);
            return f;
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        /**
         * Leaving this empty without calling super means a page scrolled out of range stays
         * attached instead of being detached by the adapter.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

}
