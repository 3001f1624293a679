/*
 * The wheel's position is mCurrentItem plus mScrollY, a pixel offset from that item's resting
 * place. onTouchEvent adds finger movement to mScrollY and, each time it passes half an item,
 * moves mCurrentItem by whole items and subtracts their height, so onDraw always draws relative to
 * the current item. setCurrentItem is the only path that notifies changed listeners; setAdapter
 * resets to item 0 and offset 0 silently.
 */
package com.dallazo.baoxianwang.weight.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dallazo.baoxianwang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel showing five items of a WheelAdapter, the current one in the middle between
 * two lines. Dragging moves through the items; on release the wheel rests on the item in the
 * middle. Changed listeners hear every change of the current item, scroll listeners the start
 * and end of each drag.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter mAdapter;
    private int mCurrentItem;
    private float mScrollY;
    private float mLastY;
    private boolean mScrolling;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<OnWheelChangedListener> mChangedListeners = new ArrayList<>();
    private List<OnWheelScrollListener> mScrollListeners = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Sets the items; the current item becomes the first one.
     */
    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        mCurrentItem = 0;
        mScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        if (mAdapter == null || mAdapter.getItemsCount() == 0) {
            return;
        }
        // Out-of-range indices are clamped to the first or last item; listeners and a redraw come
        // only when the index actually changes.
        index = Math.max(0, Math.min(index, mAdapter.getItemsCount() - 1));
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            for (OnWheelChangedListener listener : mChangedListeners) {
                listener.onChanged(this, old, mCurrentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangedListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollListeners.add(listener);
    }

    /**
     * Every row is 40 dp, so the wheel asks for 200 dp of height.
     */
    private int getItemHeight() {
        return (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(getItemHeight() * VISIBLE_ITEMS, heightMeasureSpec);
        // Width comes only from the minimum width and the spec; the length of the items is not
        // measured.
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_color1));
        // Two lines bound the middle row, one item height apart around the center.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, mPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, mPaint);
        if (mAdapter == null) {
            return;
        }
        mPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // With five visible items this runs from -3 to 3, one row beyond each edge, so rows
        // sliding in during a drag are drawn.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = mCurrentItem + i;
            if (index < 0 || index >= mAdapter.getItemsCount()) {
                continue;
            }
            String text = mAdapter.getItem(index);
            // Row i rests i item heights from the center; a positive mScrollY moves every row up.
            float y = centerY + i * itemHeight - mScrollY;
            mPaint.setColor(ContextCompat.getColor(getContext(), i == 0 ? R.color.text_color : R.color.text_color1));
            float x = (getWidth() - mPaint.measureText(text)) / 2f;
            // Subtracting half of ascent plus descent centers the text vertically on y.
            canvas.drawText(text, x, y - (fm.ascent + fm.descent) / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true even with no items, consuming the gesture.
        if (mAdapter == null || mAdapter.getItemsCount() == 0) {
            return true;
        }
        int itemHeight = getItemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Stops a parent such as a scroll container from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mScrolling) {
                    mScrolling = true;
                    for (OnWheelScrollListener listener : mScrollListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                // Moving the finger up makes mScrollY grow, bringing later items into the middle.
                mScrollY += mLastY - event.getY();
                mLastY = event.getY();
                // Rounds the offset to whole items: with 80 px rows and mScrollY 100, round(1.25)
                // is 1, so the current item advances by one and mScrollY becomes 20.
                int target = mCurrentItem + Math.round(mScrollY / itemHeight);
                target = Math.max(0, Math.min(target, mAdapter.getItemsCount() - 1));
                mScrollY -= (target - mCurrentItem) * itemHeight;
                setCurrentItem(target);
                // At the first or last item the offset is clamped so the wheel cannot drift past
                // either end.
                if (mCurrentItem == 0) {
                    mScrollY = Math.max(mScrollY, 0);
                }
                if (mCurrentItem == mAdapter.getItemsCount() - 1) {
                    mScrollY = Math.min(mScrollY, 0);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release drops the offset at once, snapping to the current item without
                // animation.
                mScrollY = 0;
                invalidate();
                // onScrollingFinished comes only if a move started a scroll; a tap alone sends
                // neither callback.
                if (mScrolling) {
                    mScrolling = false;
                    for (OnWheelScrollListener listener : mScrollListeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                break;
        }
        return true;
    }
}
