package com.dallazo.baoxianwang.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the phone's dialer with the number filled in (ACTION_DIAL, so no call permission is needed;
 * the user presses call). The context must be an Activity.
 */
public class CallUtil {

    public static void callToDialog(Context context, String tel) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        context.startActivity(intent);
    }
}
