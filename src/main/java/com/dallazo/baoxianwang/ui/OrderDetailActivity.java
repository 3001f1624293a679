/*
 * Shows one policy's details as four swipeable tabs. initView takes the record id from the "id"
 * extra, sets up the title bar and keeps the "编辑" text hidden. It then attaches a
 * CouponPagerAdapter to the ViewPager and links the TabLayout to the pager. The adapter builds
 * each tab's fragment on demand and hands it the id as the "mid" argument, so the fragments load
 * the details themselves; requestData does nothing.
 */
package com.dallazo.baoxianwang.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.TgDetailBean;
import com.dallazo.baoxianwang.fragment.OrderInforFragment;
import com.dallazo.baoxianwang.fragment.OrderListFragment;
import com.dallazo.baoxianwang.fragment.OrderSyrFragment;
import com.dallazo.baoxianwang.fragment.OrderTbrFragment;

public class OrderDetailActivity extends BaseActivity {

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
     * These are the tab titles in page order; their count is returned by getCount, so each index
     * needs a matching case in getItem.
     */
    private String[] TITLES = new String[]{"保单信息", "投保人", "险种列表", "受益人"};
    private String mid = "";
    private String cid = "";
    private int mPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    protected void initView() {
        mContext = this;
        // This is null if the extra is absent, and it is passed unchanged to every tab fragment.
        mid = getIntent().getStringExtra("id");

        mTvTitle.setText("保单详情");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 编辑
        mTvRight.setText("编辑");
        // The edit text is set but kept GONE, so it takes no space in the title bar.
        mTvRight.setVisibility(View.GONE);
        // 选项卡内容
        mVpAttention.setAdapter(new CouponPagerAdapter(getSupportFragmentManager()));
        // 联动viewpager
        mTabAttention.setupWithViewPager(mVpAttention);
        mVpAttention.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the selected tab index, which starts at 0 to match the pager's first
                // page.
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void requestData() {

    }

    //选项卡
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
            // f stays null for any position without a case, and setArguments would then throw, so
            // positions must stay within 0 to 3.
            Fragment f = null;
            Bundle args = new Bundle();
            switch (position) {
                case 0:
                    f = new OrderInforFragment();
                    args.putString("mid", mid);
                    break;
                case 1:
                    f = new OrderTbrFragment();
                    args.putString("mid", mid);
                    break;
                case 2:
                    f = new OrderListFragment();
                    args.putString("mid", mid);
                    break;
                case 3:
                    f = new OrderSyrFragment();
                    args.putString("mid", mid);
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
         * This is left empty without calling super, so fragments of pages swiped away are not
         * detached and keep their views and state.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
