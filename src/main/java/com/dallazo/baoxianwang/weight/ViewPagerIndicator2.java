package com.dallazo.baoxianwang.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ViewPagerIndicator1 with tabs as wide as their titles, placed by the layout's gravity
 * (PolicyDetailActivity chooses it from the number of tabs).
 */
public class ViewPagerIndicator2 extends ViewPagerIndicator1 {

    public ViewPagerIndicator2(Context context) {
        super(context);
    }

    public ViewPagerIndicator2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected LayoutParams newTabParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }
}
