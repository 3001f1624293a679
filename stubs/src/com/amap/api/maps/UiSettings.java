/*
 * Stand-in for the AMap 3D map SDK: the map's control settings, kept only.
 */
package com.amap.api.maps;

public class UiSettings {
    private boolean mScaleControlsEnabled;
    private boolean mMyLocationButtonEnabled;

    public void setScaleControlsEnabled(boolean enabled) {
        mScaleControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        mMyLocationButtonEnabled = enabled;
    }
}
