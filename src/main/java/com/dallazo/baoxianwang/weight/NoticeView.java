/*
 * Copies the adapter's rows into a ViewFlipper once. Each change slides the old row up and out
 * while the new row slides up in from below.
 */
package com.dallazo.baoxianwang.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ViewFlipper;

/**
 * The home page's vertical scrolling notice: one row per adapter item (adapter.getView), moving
 * up to the next row every 3 seconds between start() and stop().
 */
public class NoticeView extends ViewFlipper {

    public NoticeView(Context context) {
        super(context);
        init();
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFlipInterval(3000);
        // The new row enters from one full height below (Y from 1 to 0 of its own height). The out
        // animation runs from 0 to -1, so both rows move upward over 500 ms.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(500);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(500);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Stops first, so start() must be called again after a rebuild. The adapter is not kept,
        // so later data changes need another setAdapter.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
    }

    public void start() {
        // With one row or none there is nothing to flip to.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public void stop() {
        stopFlipping();
    }
}
