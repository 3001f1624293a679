/*
 * Hosts two fragment pages in a pager that two radio buttons switch between. initView builds the
 * page list once and hands it to a FragmentPagerAdapter. Button clicks are routed through onClick,
 * where each button id maps to a fixed page index.
 */
package com.dallazo.baoxianwang.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.fragment.WorkLookFragment;
import com.dallazo.baoxianwang.fragment.WorkWriteFragment;
import com.dallazo.baoxianwang.weight.NoScrollViewPager;

import java.util.ArrayList;

public class WorkPlanActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.rg_main)
    RadioGroup mRgmain;
    @Bind(R.id.rb_main)
    RadioButton rb_main;
    @Bind(R.id.rb_baoku)
    RadioButton rb_baoku;
    NoScrollViewPager mVpMain;
    /**
     * The order of this list is the index order onClick uses: 0 for the first fragment and 1 for
     * the second.
     */
    private ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_work_plan);
    }

    @Override
    protected void initView() {
        mContext = this;
        // The pager is not a bound field, so it is looked up here directly.
        mVpMain = (NoScrollViewPager) findViewById(R.id.vp_main);
        mVpMain.setOffscreenPageLimit(0);
        fragments = new ArrayList<>();
        fragments.add(new WorkWriteFragment());
        fragments.add(new WorkLookFragment());
        mVpMain.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        Log.e("TAG", "pack--" + mContext.getApplicationContext().getPackageName());
        mVpMain.addOnPageChangeListener(null);

        mRgmain.setOnClickListener(this);
        // Pre-checking the first button keeps the radio state in line with the pager, which starts
        // on page 0.
        mRgmain.check(R.id.rb_main);

        rb_main.setOnClickListener(this);
        rb_baoku.setOnClickListener(this);
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onClick(View view) {
        // Clicks on the group itself also arrive here, but they match no case and leave the page
        // unchanged.
        switch (view.getId()) {
            case R.id.rb_main:
                mVpMain.setCurrentItem(0, true);
                break;
            case R.id.rb_baoku:
                mVpMain.setCurrentItem(1, true);
                break;

        }
    }
}
