/*
 * Stand-in for the AMap navigation SDK's view: an empty FrameLayout that lays out like any view and
 * keeps the listener, options and mode it is given. Nothing is drawn; the lifecycle calls are taken.
 */
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AMapNaviView extends FrameLayout {
    private AMapNaviViewListener mListener;
    private AMapNaviViewOptions mOptions;
    private int mNaviMode;

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMapNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        mListener = listener;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        mOptions = options;
    }

    public void setNaviMode(int mode) {
        mNaviMode = mode;
    }
}
