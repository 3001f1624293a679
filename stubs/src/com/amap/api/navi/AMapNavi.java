/*
 * Stand-in for the AMap navigation SDK's navigator. It has no route engine: it says it is ready
 * (onInitNaviSuccess, posted to the main thread when a listener is added), records each route and
 * navigation request in requests(), and answers a route request only when a test hands the answer
 * in with AMapNavi.deliverRouteSuccess(routeIds). strategyConvert has no strategy table and gives 0.
 */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    private static AMapNavi sInstance;
    private static final List<String> sRequests = new ArrayList<>();

    private final List<AMapNaviListener> mListeners = new ArrayList<>();

    private AMapNavi() {
    }

    public static AMapNavi getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AMapNavi();
        }
        return sInstance;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        mListeners.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        mListeners.remove(listener);
    }

    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        return 0;
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        sRequests.add("drive " + from + " -> " + to + " via " + wayPoints + " strategy " + strategy);
        return true;
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        sRequests.add("walk " + from + " -> " + to);
        return true;
    }

    public boolean startNavi(int naviType) {
        sRequests.add("startNavi " + naviType);
        return true;
    }

    public void stopNavi() {
        sRequests.add("stopNavi");
    }

    public void destroy() {
        mListeners.clear();
        if (sInstance == this) {
            sInstance = null;
        }
    }

    /** What was asked of the navigator so far, in order, e.g. "walk 30.1,120.2 -> 30.3,120.4". */
    public static List<String> requests() {
        return sRequests;
    }

    /** For tests: the route service's answer to the last route request, given to every listener. */
    public static void deliverRouteSuccess(int[] routeIds) {
        if (sInstance != null) {
            for (AMapNaviListener listener : new ArrayList<>(sInstance.mListeners)) {
                listener.onCalculateRouteSuccess(routeIds);
            }
        }
    }
}
