package com.dallazo.baoxianwang.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. The int form shows the number itself (an err code), not a string resource.
 */
public class ToastUtils {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int number) {
        Toast.makeText(context, String.valueOf(number), Toast.LENGTH_SHORT).show();
    }
}
