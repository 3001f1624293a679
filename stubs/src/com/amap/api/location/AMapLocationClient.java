/*
 * Stand-in for the AMap location SDK's client. startLocation() looks up Android's LocationManager
 * for its last known fix (the newest over all providers), asks android.location.Geocoder for the
 * city, and hands one AMapLocation to the listener on the main thread: error code 0 with the fix,
 * or error code 1 and the reason when there is no fix (or no permission). Nothing is delivered after
 * stopLocation()/onDestroy(). A test hands it the fix through Android itself, e.g.
 * shadowOf(locationManager).setLastKnownLocation(provider, location) under Robolectric.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {
    private final Context mContext;
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption;
    private volatile boolean mStarted;

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void startLocation() {
        mStarted = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final AMapLocation location = locate();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (mStarted && mListener != null) {
                            mListener.onLocationChanged(location);
                        }
                    }
                });
            }
        }).start();
    }

    public void stopLocation() {
        mStarted = false;
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void onDestroy() {
        mStarted = false;
        mListener = null;
    }

    private AMapLocation locate() {
        Location best = null;
        try {
            LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getAllProviders()) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(1, "没有定位权限: " + e.getMessage());
        }
        if (best == null) {
            return new AMapLocation(1, "没有可用的定位结果");
        }
        String city = "";
        try {
            List<Address> addresses = new Geocoder(mContext).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                city = addresses.get(0).getLocality();
            }
        } catch (Exception e) {
            // no city known
        }
        return new AMapLocation(best, city);
    }
}
