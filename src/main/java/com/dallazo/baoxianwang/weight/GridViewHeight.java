/*
 * Overrides onMeasure with a very large height limit, so the grid sizes itself to all of its rows.
 */
package com.dallazo.baoxianwang.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that shows all its rows at full height, for use inside a ScrollView.
 */
public class GridViewHeight extends GridView {

    public GridViewHeight(Context context) {
        super(context);
    }

    public GridViewHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewHeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored. With AT_MOST and 536870911, the grid measures to
        // the height of all its rows rather than the space offered.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
