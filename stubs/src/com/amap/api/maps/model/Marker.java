/*
 * Stand-in for the AMap 3D map SDK: the marker that AMap.addMarker has put on the map.
 */
package com.amap.api.maps.model;

public class Marker {
}
