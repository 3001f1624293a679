package com.dallazo.baoxianwang.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The countdown on the "get SMS code" button. While it runs the view is not clickable and reads
 * "60s后重新获取", "59s后重新获取" ...; when it ends the view gets back the text it had when the
 * TimeCount was made and becomes clickable again.
 */
public class TimeCount extends CountDownTimer {

    private TextView mView;
    private CharSequence mText;

    public TimeCount(long millisInFuture, long countDownInterval, TextView view, Context context) {
        super(millisInFuture, countDownInterval);
        mView = view;
        mText = view.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mView.setClickable(false);
        mView.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        mView.setText(mText);
        mView.setClickable(true);
    }
}
