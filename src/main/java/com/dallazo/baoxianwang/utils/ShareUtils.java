package com.dallazo.baoxianwang.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 分享: offers a page (title, short text and link) to the apps on the phone that can share it,
 * WeChat among them, through the system share sheet.
 */
public class ShareUtils {

    /**
     * The share sheet gets the title as the subject and the text followed by the link as the
     * message, e.g. "问保险,买保险...\nhttps://...". The context must be an activity.
     */
    public static void share(Context context, String title, String text, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text + "\n" + url);
        context.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
