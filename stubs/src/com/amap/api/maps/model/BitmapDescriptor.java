/*
 * Stand-in for the AMap 3D map SDK: a marker icon, keeping the drawable resource it came from.
 */
package com.amap.api.maps.model;

public class BitmapDescriptor {
    final int mResourceId;

    BitmapDescriptor(int resourceId) {
        mResourceId = resourceId;
    }
}
