/*
 * Stand-in for the AMap navigation SDK: the navigation view's options, kept only.
 */
package com.amap.api.navi;

public class AMapNaviViewOptions {
    private int mTilt;

    public void setTilt(int tilt) {
        mTilt = tilt;
    }
}
