/*
 * Stand-in for ShareSDK's WeChat message content for an app: its extra info.
 */
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
