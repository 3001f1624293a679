/*
 * Stand-in for the AMap navigation SDK: the listener of the navigation view's own controls. The
 * stand-in view has no controls, so it reports nothing.
 */
package com.amap.api.navi;

public interface AMapNaviViewListener {
}
