package com.dallazo.baoxianwang.weight.voice;

import android.content.Context;

/**
 * Sizes for the voice clip views.
 */
public class CommonsUtils {

    /**
     * Width in pixels of a clip's bar: 70dp for a one-second clip, growing by 3dp a second up to
     * 200dp.
     */
    public static int getVoiceLineWight(Context context, int second) {
        float density = context.getResources().getDisplayMetrics().density;
        int dp = Math.min(70 + (second - 1) * 3, 200);
        return (int) (Math.max(dp, 70) * density);
    }
}
