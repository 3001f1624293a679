/*
 * Stand-in for the AMap navigation SDK: what the navigator tells its listeners, on the main thread.
 */
package com.amap.api.navi;

public interface AMapNaviListener {
    void onInitNaviSuccess();

    void onCalculateRouteSuccess(int[] routeIds);
}
