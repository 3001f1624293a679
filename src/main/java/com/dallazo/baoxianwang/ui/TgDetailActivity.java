/*
 * Shows one record, fetched by its id, as four swipeable tabs with an edit button that opens the
 * editor for the current tab. initView reads the id, cid and id_number extras, wires the title bar
 * and posts a request with the stored uid and token. On success parseData keeps the first data
 * record and only then attaches the pager adapter, tabs and page listener. The listener writes
 * mPosition, which the edit button reads to choose an editor, and each tab fragment receives mid
 * in its arguments.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.TgDetailBean;
import com.dallazo.baoxianwang.fragment.TgInforFragment;
import com.dallazo.baoxianwang.fragment.TgListFragment;
import com.dallazo.baoxianwang.fragment.TgSyrFragment;
import com.dallazo.baoxianwang.fragment.TgTbrFragment;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class TgDetailActivity extends BaseActivity {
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
    private TgDetailBean.DataBean mData;
    /**
     * Tab titles indexed by pager position; getPageTitle reads this array, so it must hold as many
     * entries as getCount returns.
     */
    private String[] TITLES = {"保单信息", "投保人", "险种列表", "受益人"};
    /**
     * Record id from the "id" extra; it is sent to the server, given to every tab fragment as
     * "mid" and to every editor as "id".
     */
    private String mid = "";
    private String cid = "";
    private String id_number = "";
    /**
     * Index of the selected tab; it starts at 0, matching the pager's first page, and only
     * onPageSelected changes it.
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
        mid = this.getIntent().getStringExtra("id");
        cid = this.getIntent().getStringExtra("cid");
        // An absent or empty extra becomes an empty string, so the second editor gets "" rather
        // than a missing value.
        id_number = TextUtils.isEmpty(this.getIntent().getStringExtra("id_number"))?"": this.getIntent().getStringExtra("id_number");
        mTvTitle.setText("保单详情");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TgDetailActivity.this.finish();
            }
        });
        mTvRight.setText("编辑");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four checks test distinct values, so one click starts at most one editor: 0
                // opens TgEditActivity with posi and id, 1 adds id_number for TgEditActivity1, 2
                // sends cid and id to TgEditActivity2, and 3 sends only id to TgEditActivity3.
                if (mPosition == 0) {
                    Intent intent = new Intent(mContext, TgEditActivity.class);
                    intent.putExtra("posi", "" + mPosition);
                    intent.putExtra("id", "" + mid);
                    startActivity(intent);
                }
                if (mPosition == 1) {
                    Intent intent = new Intent(mContext, TgEditActivity1.class);
                    intent.putExtra("posi", "" + mPosition);
                    intent.putExtra("id", "" + mid);
                    intent.putExtra("id_number", "" + id_number);
                    startActivity(intent);
                }
                if (mPosition == 2) {
                    Intent intent = new Intent(mContext, TgEditActivity2.class);
                    intent.putExtra("cid", cid);
                    intent.putExtra("id", "" + mid);
                    startActivity(intent);
                }
                if (mPosition == 3) {
                    Intent intent = new Intent(mContext, TgEditActivity3.class);
                    intent.putExtra("id", "" + mid);
                    startActivity(intent);
                }
            }
        });
        // The pager is only set up once this request succeeds, so the tabs stay empty while
        // loading and after an error.
        requestsData();
    }

    //获取投保信息
    private void requestsData() {
        showLoading(getString(R.string.request_network));
        // uid and token come from stored preferences and fall back to empty strings when nothing
        // is stored.
        OkHttpUtils.post().url("https://www.insurer.example/api/youbao/deposit_params").addHeader("client", "android")
                .addParams("kb", KB.kbj("deposit_params"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("id", mid)
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response);
                // parseData catches its own exceptions, so dismissLoading still runs after a bad
                // response.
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
            TgDetailBean data = JSONUtil.fromJson(response,TgDetailBean.class);
            // A non-zero err shows the server's info text and leaves the pager without an adapter.
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
            } else {
                // An empty or absent data list throws here and lands in the catch, which shows the
                // data-error toast instead.
                mData = data.getData().get(0);
                //设置数据源
                mVpAttention.setAdapter(new CouponPagerAdapter(getSupportFragmentManager()));
                // setupWithViewPager builds the tabs from the adapter's page titles, so the
                // adapter must be set first.
                mTabAttention.setupWithViewPager(mVpAttention);
                mVpAttention.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // For example, swiping to the third tab sets mPosition to 2, so the next
                        // edit click opens TgEditActivity2.
                        mPosition = position;
                        Log.e("TAG", "i =" + position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // requestData is the empty hook below, so coming back to this screen does not refetch;
        // only initView starts the request.
        requestData();
    }

    @Override
    protected void requestData() {

    }

    /**
     * Supplies one fragment per tab, each given mid under the key "mid".
     */
    private class CouponPagerAdapter extends FragmentPagerAdapter {
        public CouponPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Valid only for positions 0 to 3; a larger index runs past TITLES.
            return TITLES[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Stays null for any position outside 0 to 3; getCount keeps the pager from asking for
            // one.
            Fragment fragment = null;
            Bundle args = new Bundle();
            switch (position) {
                case 0:
                    fragment = new TgInforFragment();
                    args.putString("mid", mid);
                    break;

                case 1:
                    fragment = new TgTbrFragment();
                    args.putString("mid", mid);
                    break;
                case 2:
                    fragment = new TgListFragment();
                    args.putString("mid", mid);
                    break;

                case 3:
                    fragment = new TgSyrFragment();
                    args.putString("mid", mid);
                    break;

            }
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            // Must match the length of TITLES and the cases handled in getItem.
            return 4;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // pages are kept alive instead of being destroyed
        }
    }


}
