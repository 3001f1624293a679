/*
 * Stand-in for the JPush SDK: the look of a pushed notification (layout, view ids, icons), kept only.
 */
package cn.jpush.android.api;

import android.content.Context;

public class CustomPushNotificationBuilder {
    public int layoutIconDrawable;
    public int statusBarDrawable;
    public String developerArg0;

    private final int mLayoutId;
    private final int mIconId;
    private final int mTitleId;
    private final int mTextId;

    public CustomPushNotificationBuilder(Context context, int layoutId, int iconId, int titleId, int textId) {
        mLayoutId = layoutId;
        mIconId = iconId;
        mTitleId = titleId;
        mTextId = textId;
    }
}
