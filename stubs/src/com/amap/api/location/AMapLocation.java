/*
 * Stand-in for the AMap location SDK: a fix (an android.location.Location) with an error code,
 * 0 when the fix is good, and the city when Android's Geocoder names one ("" otherwise).
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int mErrorCode;
    private String mErrorInfo = "";
    private String mCity = "";

    /** A good fix. */
    AMapLocation(Location fix, String city) {
        super(fix);
        mCity = city;
    }

    /** No fix: errorCode is non-zero and errorInfo says why. */
    AMapLocation(int errorCode, String errorInfo) {
        super("amap");
        mErrorCode = errorCode;
        mErrorInfo = errorInfo;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public String getCity() {
        return mCity;
    }
}
