/*
 * Stand-in for ShareSDK: what a platform knows of the signed-in user after authorization.
 * A test builds one to hand in with Platform.deliverUserInfor.
 */
package cn.sharesdk.framework;

public class PlatformDb {
    private final String mUserId;
    private final String mUserName;
    private final String mUserGender;
    private final String mUserIcon;
    private final String mToken;

    public PlatformDb(String userId, String userName, String userGender, String userIcon, String token) {
        mUserId = userId;
        mUserName = userName;
        mUserGender = userGender;
        mUserIcon = userIcon;
        mToken = token;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getUserGender() {
        return mUserGender;
    }

    public String getUserIcon() {
        return mUserIcon;
    }

    public String getToken() {
        return mToken;
    }
}
