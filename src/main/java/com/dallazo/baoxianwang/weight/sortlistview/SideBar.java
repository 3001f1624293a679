/*
 * Drawing and touch both split the view's height into 27 equal slots, one for each entry of
 * LETTERS. dispatchTouchEvent maps the touch's y to a slot and keeps it in mChoose, which onDraw
 * paints blue; mChoose is -1 while nothing is touched. The listener and the text view hear about a
 * slot only when it differs from the last one.
 */
package com.dallazo.baoxianwang.weight.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;

/**
 * The letter index down the side of a sorted list: A to Z and #. Touching or sliding over a
 * letter reports it to the listener and shows it large in the TextView given by setTextView.
 */
public class SideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener mListener;
    private int mChoose = -1;
    private Paint mPaint = new Paint();
    private TextView mTextDialog;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division: a 550 px bar gives 20 px slots and leaves 10 px unused below the last
        // one.
        int singleHeight = height / LETTERS.length;
        mPaint.setAntiAlias(true);
        // Text is 80% of a slot, but never more than 12 sp.
        mPaint.setTextSize(Math.min(singleHeight * 0.8f, 12 * getResources().getDisplayMetrics().scaledDensity));
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(ContextCompat.getColor(getContext(), i == mChoose ? R.color.blue : R.color.text_color1));
            float x = width / 2f - mPaint.measureText(LETTERS[i]) / 2f;
            // The baseline sits at the bottom of slot i.
            float y = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], x, y, mPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Example: y 130 on a 540 px view gives 130 / 540 * 27 = 6.5, truncated to slot 6, "G";
        // the cast truncates toward zero.
        int c = (int) (event.getY() / getHeight() * LETTERS.length);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(Color.TRANSPARENT);
            mChoose = -1;
            invalidate();
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
        } else {
            setBackgroundColor(0x22000000);
            // Slots outside 0..26, from a drag past either end, are ignored.
            if (c != mChoose && c >= 0 && c < LETTERS.length) {
                if (mListener != null) {
                    mListener.onTouchingLetterChanged(LETTERS[c]);
                }
                if (mTextDialog != null) {
                    mTextDialog.setText(LETTERS[c]);
                    mTextDialog.setVisibility(View.VISIBLE);
                }
                mChoose = c;
                invalidate();
            }
        }
        // Consuming every event here, ACTION_DOWN included, keeps the following moves coming to
        // this view and bypasses onTouchEvent.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
