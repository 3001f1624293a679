/*
 * Stand-in for the AMap 3D map SDK's map: keeps the camera updates, markers and settings it is
 * given. setMyLocationEnabled(true) locates once through com.amap.api.location.AMapLocationClient
 * (Android's last known fix) and hands a good fix to the OnMyLocationChangeListener on the main
 * thread; with no fix it says nothing. A test hands it the fix through Android's LocationManager.
 */
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final Context mContext;
    private final UiSettings mUiSettings = new UiSettings();
    private final List<CameraUpdate> mCameraUpdates = new ArrayList<>();
    private final List<MarkerOptions> mMarkers = new ArrayList<>();
    private MyLocationStyle mMyLocationStyle;
    private OnMyLocationChangeListener mMyLocationChangeListener;
    private AMapLocationClient mLocationClient;

    AMap(Context context) {
        mContext = context;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        mCameraUpdates.add(update);
    }

    public Marker addMarker(MarkerOptions options) {
        mMarkers.add(options);
        return new Marker();
    }

    /** The markers the screen has put on the map so far, as a person sees them. */
    public List<MarkerOptions> markers() {
        return mMarkers;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        mMyLocationStyle = style;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        mMyLocationChangeListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        if (!enabled) {
            return;
        }
        mLocationClient = new AMapLocationClient(mContext);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location.getErrorCode() == 0 && mMyLocationChangeListener != null) {
                    mMyLocationChangeListener.onMyLocationChange(location);
                }
            }
        });
        mLocationClient.startLocation();
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }
}
