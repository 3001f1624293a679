/*
 * Runs turn-by-turn navigation with the AMap navigation SDK between a start point and an end point
 * passed in the Intent. The "flag" extra picks the mode: "driver" requests a driving route and
 * "onfoot" a walking one. onCreate reads the extras and sets up the map view. When
 * onInitNaviSuccess reports that navigation is ready, it requests the route, and
 * onCalculateRouteSuccess then starts guidance. Any other flag value leaves the view set up but
 * requests no route. The activity's onCreate, onResume, onPause and onDestroy are each passed on
 * to the map view.
 */
package com.dallazo.baoxianwang.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.NaviLatLng;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseNaviActivity;

import java.util.ArrayList;
import java.util.List;

public class ToNavigationActivity extends BaseNaviActivity {
    private String mFlag = "";
    /**
     * Coordinates stay strings until a route is requested, and any missing extra becomes "0".
     */
    private String  home_lat = "", home_lng = "", my_lats = "", my_lons = "";//终点与起点位置经纬度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_navigation);
        mAMapNaviView = (AMapNaviView) findViewById(R.id.navi_view);
        mAMapNaviView.onCreate(savedInstanceState);
        // initIntent must run before the flag checks below, because mFlag stays empty until then.
        initIntent();
        mAMapNaviView.setAMapNaviViewListener(this);
        if ("driver".equals(mFlag)) {
            AMapNaviViewOptions options = new AMapNaviViewOptions();
            // A tilt of 0 keeps the driving view flat rather than angled.
            options.setTilt(0);
            mAMapNaviView.setViewOptions(options);
        }
        if ("onfoot".equals(mFlag)) {
            mAMapNaviView.setNaviMode(1);
        }
    }

    private void initIntent() {
        // Each extra falls back to a default when it is missing or empty, so later parsing never
        // sees null. The coordinate extras must still be decimal numbers, because
        // Double.parseDouble throws NumberFormatException on any other text.
        mFlag = TextUtils.isEmpty(getIntent().getStringExtra("flag")) ? "" :
                getIntent().getStringExtra("flag");
        home_lat = TextUtils.isEmpty(getIntent().getStringExtra("home_lat")) ? "0" :
                getIntent().getStringExtra("home_lat");
        home_lng = TextUtils.isEmpty(getIntent().getStringExtra("home_lng")) ? "0" :
                getIntent().getStringExtra("home_lng");
        my_lats = TextUtils.isEmpty(getIntent().getStringExtra("my_lats")) ? "0" :
                getIntent().getStringExtra("my_lats");
        my_lons = TextUtils.isEmpty(getIntent().getStringExtra("my_lons")) ? "0" :
                getIntent().getStringExtra("my_lons");
    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        if ("driver".equals(mFlag)) {
            int strategy = 0;
            try {
                // If strategyConvert throws, the error is only logged and strategy keeps its
                // starting value of 0.
                strategy = mAMapNavi.strategyConvert(true, false, false, false, false);
            } catch (Exception e) {
                Log.e("TAG", "err=====");
            }
            List<NaviLatLng> sList = new ArrayList<>();
            List<NaviLatLng> eList = new ArrayList<>();
            sList.add(new NaviLatLng(Double.parseDouble(my_lats),
                    Double.parseDouble(my_lons)));
            eList.add(new NaviLatLng(Double.parseDouble(home_lat),
                    Double.parseDouble(home_lng)));
            mAMapNavi.calculateDriveRoute(sList, eList, mWayPointList, strategy);
        }
        if ("onfoot".equals(mFlag)) {
            mAMapNavi.calculateWalkRoute(new NaviLatLng(Double.parseDouble(my_lats),
                    Double.parseDouble(my_lons)), new NaviLatLng(Double.parseDouble(home_lat),
                    Double.parseDouble(home_lng)));
        }
    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        super.onCalculateRouteSuccess(ids);
        if ("driver".equals(mFlag)) {
            mAMapNavi.startNavi(1);
        }
        if ("onfoot".equals(mFlag)) {
            mAMapNavi.startNavi(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mAMapNaviView.onResume()，重新绘制加载地图
        mAMapNaviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mAMapNaviView.onPause()，暂停地图的绘制
        mAMapNaviView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mAMapNaviView.onDestroy()，销毁地图
        mAMapNaviView.onDestroy();
    }
}
