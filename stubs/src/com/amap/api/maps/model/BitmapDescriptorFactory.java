/*
 * Stand-in for the AMap 3D map SDK: makes marker icons from drawable resources.
 */
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
