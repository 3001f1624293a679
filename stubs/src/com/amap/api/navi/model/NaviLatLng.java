/*
 * Stand-in for the AMap navigation SDK: a point of a route.
 */
package com.amap.api.navi.model;

public class NaviLatLng {
    private final double mLatitude;
    private final double mLongitude;

    public NaviLatLng(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    @Override
    public String toString() {
        return mLatitude + "," + mLongitude;
    }
}
