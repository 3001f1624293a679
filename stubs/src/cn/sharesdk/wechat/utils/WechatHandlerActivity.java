/*
 * Stand-in for ShareSDK's WeChat callback activity: a plain Activity with the two hooks for messages
 * that come from WeChat. There is no WeChat here; a test calls the hooks on the activity directly.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
