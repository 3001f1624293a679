/*
 * setTabItemTitles builds one clickable TextView per title, and setViewPager registers a page
 * listener that feeds two shared fields: mPosition, the page at the left of the current scroll,
 * and mOffset, the fraction scrolled toward the next page. dispatchDraw reads both to slide the
 * underline between the tabs' bounds, while highlight recolors the titles when a page is selected.
 * Either setter may be called first: titles are colored from mPosition when built, and taps do
 * nothing until a pager is set.
 */
package com.dallazo.baoxianwang.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;

import java.util.List;

/**
 * A row of tab titles over a ViewPager, the tabs sharing the width equally. The current tab's
 * title is blue with a line under it that follows the pager; tapping a title shows its page.
 */
public class ViewPagerIndicator1 extends LinearLayout {

    private ViewPager mViewPager;
    private int mPosition;
    private float mOffset;
    private Paint mPaint = new Paint();

    public ViewPagerIndicator1(Context context) {
        super(context);
        init(context);
    }

    public ViewPagerIndicator1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mPaint.setColor(ContextCompat.getColor(context, R.color.blue));
    }

    /**
     * Layout of one tab: an equal share of the width.
     */
    protected LayoutParams newTabParams() {
        // Width 0 with weight 1 splits the width equally among all tabs; subclasses override this
        // to size tabs differently.
        return new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
    }

    public void setTabItemTitles(List<String> titles) {
        removeAllViews();
        int padding = dp(12);
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView tv = new TextView(getContext());
            tv.setText(titles.get(i));
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setPadding(padding, 0, padding, 0);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(index);
                    }
                }
            });
            addView(tv, newTabParams());
        }
        // Colors the tab of the page already recorded, for titles set after setViewPager.
        highlight(mPosition);
    }

    public void setViewPager(ViewPager viewPager, int pos) {
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag this is the page left of the visible area and the offset runs from
                // 0 toward 1, so the underline tracks the finger before any page is selected.
                mPosition = position;
                mOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                highlight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewPager.setCurrentItem(pos);
        // The fields and colors are set directly rather than waiting on a listener callback for
        // the starting page.
        mPosition = pos;
        mOffset = 0;
        highlight(pos);
        invalidate();
    }

    private void highlight(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds while the only children are the TextViews added by setTabItemTitles.
            TextView tv = (TextView) getChildAt(i);
            tv.setTextColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.blue : R.color.text_color));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // getChildAt returns null for an index out of range, so with no tabs nothing is drawn.
        View tab = getChildAt(mPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = getChildAt(mPosition + 1);
        if (next != null && mOffset > 0) {
            // Moves both edges toward the next tab: a tab at 0..100, the next at 100..250 and
            // offset 0.4 give an underline from 40 to 160.
            left += (next.getLeft() - tab.getLeft()) * mOffset;
            right += (next.getRight() - tab.getRight()) * mOffset;
        }
        // The underline is a 2 dp strip along the bottom edge.
        canvas.drawRect(left, getHeight() - dp(2), right, getHeight(), mPaint);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
