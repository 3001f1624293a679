/*
 * Stand-in for the AMap 3D map SDK: how the map shows the user's own position, kept only.
 * LOCATION_TYPE_LOCATE (1) locates once, as the callers' comments say.
 */
package com.amap.api.maps.model;

public class MyLocationStyle {
    public static final int LOCATION_TYPE_LOCATE = 1;

    private int mMyLocationType = LOCATION_TYPE_LOCATE;
    private long mInterval;
    private boolean mShowMyLocation = true;

    public MyLocationStyle myLocationType(int type) {
        mMyLocationType = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        mInterval = interval;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        mShowMyLocation = show;
        return this;
    }
}
