/*
 * Builds a two-tab pager of plans the first time the page is both created and visible, then leaves
 * it alone on later visits. onCreateView inflates the fixed layout, marks the page prepared and
 * clears isBuilt, so a recreated view gets its tabs built again. lazyLoad then finds the views,
 * sets the title and back button, and attaches a FragmentPagerAdapter whose tabs TabLayout takes
 * from the pager.
 */
package com.dallazo.baoxianwang.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.LazyFragment;

/**
 * WorkPlanActivity's second page: the plans to look at, in two tabs, 我的 (MyPlanFragment, the
 * agent's own) and 下属 (LookPlanFragment, the subordinates'). Back closes the hosting activity.
 */
public class WorkLookFragment extends LazyFragment {

    private static final String[] TITLES = {"我的", "下属"};
    private View view;
    private Context mContext;
    private LinearLayout mLlBack;
    private TextView mTvTitle;
    private TabLayout mTabs;
    private ViewPager mVp;
    private boolean isPrepared = false;
    /**
     * The tabs are built the first time the page is shown; later visits keep them.
     */
    private boolean isBuilt = false;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_work_look, null);
        isPrepared = true;
        // Reset because a new view replaces the old one; with isBuilt left true, the new view
        // would never get its tabs.
        isBuilt = false;
        lazyLoad();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible || isBuilt) {
            return;
        }
        // Set first, so later calls from visibility changes return at the guard.
        isBuilt = true;
        mLlBack = (LinearLayout) view.findViewById(R.id.top_ll_back);
        mTvTitle = (TextView) view.findViewById(R.id.top_tv_title);
        mTabs = (TabLayout) view.findViewById(R.id.tabs_look);
        mVp = (ViewPager) view.findViewById(R.id.vp_look);
        mTvTitle.setText("查看计划");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        // Uses the child fragment manager, so the two tab fragments belong to this fragment rather
        // than to the activity.
        mVp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }

            @Override
            public Fragment getItem(int position) {
                // Position 0 matches TITLES[0], "我的". Any other position, here only 1, gives the
                // subordinates' tab.
                if (position == 0) {
                    return new MyPlanFragment();
                }
                return new LookPlanFragment();
            }
        });
        // Called after the adapter is set, because TabLayout takes its tabs and titles from the
        // adapter's getPageTitle.
        mTabs.setupWithViewPager(mVp);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }
}
