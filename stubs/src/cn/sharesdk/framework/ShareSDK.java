/*
 * Stand-in for ShareSDK: hands out platforms by name. Each call gives a new, not yet authorized
 * platform; only Wechat is known.
 */
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        }
        return null;
    }
}
