/*
 * Stand-in for the AMap location SDK: hears the fixes of an AMapLocationClient, on the main thread.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
