/*
 * Wraps a plain BaseAdapter in a PagerAdapter and drives the pager with one self-reposting
 * Runnable on the view's message queue. setAdapter and attaching to a window start that loop after
 * 3 seconds, and detaching removes it.
 */
package com.dallazo.baoxianwang.weight;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The home page's banner switcher: a ViewPager showing one page per adapter item
 * (adapter.getView), moving on to the next page every 3 seconds and back to the first after the
 * last. Taps are handled by the views the adapter returns.
 */
public class AutoSwitchView extends ViewPager {

    private static final long INTERVAL = 3000;

    private BaseAdapter mAdapter;

    /**
     * Reposts itself at the end of every run, so once started it keeps going until removeCallbacks
     * stops it.
     */
    private Runnable mSwitch = new Runnable() {
        @Override
        public void run() {
            if (mAdapter != null && mAdapter.getCount() > 1) {
                // With 3 items on page 2, this goes to (2 + 1) % 3 = 0, the first page. With 0 or
                // 1 items the page stays, but the loop still reposts.
                setCurrentItem((getCurrentItem() + 1) % mAdapter.getCount());
            }
            postDelayed(this, INTERVAL);
        }
    };

    public AutoSwitchView(Context context) {
        super(context);
    }

    public AutoSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseAdapter adapter) {
        mAdapter = adapter;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mAdapter.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is built fresh from getView with no recycled view, and destroyItem
                // drops it again.
                View view = mAdapter.getView(position, null, container);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Removing first keeps a second setAdapter call from starting a second loop, which would
        // switch pages twice as often.
        removeCallbacks(mSwitch);
        postDelayed(mSwitch, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAdapter != null) {
            removeCallbacks(mSwitch);
            postDelayed(mSwitch, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before the super call, so a detached view stops switching pages.
        removeCallbacks(mSwitch);
        super.onDetachedFromWindow();
    }
}
