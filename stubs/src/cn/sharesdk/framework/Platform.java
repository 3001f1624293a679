/*
 * Stand-in for ShareSDK's platform (sign-in with another app). There is no platform service here:
 * showUser records the request, and the answer comes only when a test hands it in, to the listener
 * registered on the platform that asked last:
 *   Platform.deliverUserInfor(db, res)  -> onComplete(platform, ACTION_USER_INFOR, res), after which
 *                                          getDb() is db and isAuthValid() is true
 *   Platform.deliverError(t)            -> onError(platform, ACTION_USER_INFOR, t)
 *   Platform.deliverCancel()            -> onCancel(platform, ACTION_USER_INFOR)
 * Each returns false when no showUser request is waiting.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 1;

    private static Platform sWaiting;

    private PlatformActionListener mListener;
    private PlatformDb mDb;
    private boolean mSsoDisabled;
    private String mShowUserAccount;

    protected Platform() {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /** true: do not sign in through the other app (SSO). */
    public void SSOSetting(boolean disabled) {
        mSsoDisabled = disabled;
    }

    public boolean isAuthValid() {
        return mDb != null;
    }

    public PlatformDb getDb() {
        return mDb;
    }

    /** Asks for the profile of the given account, or of the signing-in user when null. */
    public void showUser(String account) {
        mShowUserAccount = account;
        sWaiting = this;
    }

    public static boolean deliverUserInfor(PlatformDb db, HashMap<String, Object> res) {
        Platform platform = take();
        if (platform == null) {
            return false;
        }
        platform.mDb = db;
        if (platform.mListener != null) {
            platform.mListener.onComplete(platform, ACTION_USER_INFOR, res);
        }
        return true;
    }

    public static boolean deliverError(Throwable t) {
        Platform platform = take();
        if (platform == null) {
            return false;
        }
        if (platform.mListener != null) {
            platform.mListener.onError(platform, ACTION_USER_INFOR, t);
        }
        return true;
    }

    public static boolean deliverCancel() {
        Platform platform = take();
        if (platform == null) {
            return false;
        }
        if (platform.mListener != null) {
            platform.mListener.onCancel(platform, ACTION_USER_INFOR);
        }
        return true;
    }

    private static Platform take() {
        Platform platform = sWaiting;
        sWaiting = null;
        return platform;
    }
}
