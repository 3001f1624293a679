/*
 * initView wires up the map and starts a one-shot fix. onLocationChanged stores the fix as text in
 * lat and lon, centres the map on it with a marker and seeds an empty address field with the city.
 * The location button asks for a new fix through the same client, and 确定 packs the typed address
 * and the last stored fix into the result. The MapView must be told of each lifecycle step, so
 * onCreate, onResume, onPause, onSaveInstanceState and onDestroy pass them on.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.utils.Config;
import com.dallazo.baoxianwang.utils.ToastUtils;

/**
 * Picks a client's address for CEditInforActivity1: the typed address and the coordinates of the
 * current fix, shown on the map. 确定 returns result code 110 with "value" and "address" (the
 * address), "type" (the "type" extra as it came, e.g. "home"), "lat" and "lon" (the fix as text,
 * "" before one arrived).
 */
public class MapAddressActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener {
    private LinearLayout mLlBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private MapView mMapView;
    private AMap aMap;
    private EditText mEtAddress;
    private TextView mTvLatLng;
    private AMapLocationClient mlocationClient;
    /**
     * Kept so initView can hand it to MapView.onCreate.
     */
    private Bundle mSavedInstanceState;
    /**
     * Holds the "type" extra, or "" when it is missing or empty, and is returned unchanged.
     */
    private String type = "";
    /**
     * Set only by a successful fix; a failed fix keeps the previous values.
     */
    private String lat = "";
    private String lon = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the bundle is in place whenever initView runs, during
        // that call or after it.
        mSavedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_map_address);
    }

    @Override
    protected void initView() {
        mContext = this;
        type = TextUtils.isEmpty(getIntent().getStringExtra("type")) ? "" : getIntent().getStringExtra("type");
        mLlBack = (LinearLayout) findViewById(R.id.top_ll_back);
        mTvTitle = (TextView) findViewById(R.id.top_tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_top_right);
        mMapView = (MapView) findViewById(R.id.map);
        mEtAddress = (EditText) findViewById(R.id.et_address);
        mTvLatLng = (TextView) findViewById(R.id.tv_latlng);
        mTvTitle.setText("选择地址");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvRight.setText("确定");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setOnClickListener(this);
        findViewById(R.id.tv_location).setOnClickListener(this);
        // The MapView gets its onCreate here, after the view is found and before its map is
        // fetched and used.
        mMapView.onCreate(mSavedInstanceState);
        aMap = mMapView.getMap();
        getLocation();
    }

    @Override
    protected void requestData() {

    }

    /**
     * One high-accuracy fix, with this activity as the listener, as ClientDetailActivity1 asks.
     */
    private void getLocation() {
        // The client is made once and reused, so repeated taps on the location button share one
        // listener. Each call still sets a fresh option and starts another single fix.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mlocationClient.setLocationListener(this);
        }
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            // The doubles become text by concatenation, e.g. 31.2304 gives "31.2304", which is
            // what the result intent carries.
            lat = amapLocation.getLatitude() + "";
            lon = amapLocation.getLongitude() + "";
            mTvLatLng.setText("当前位置：" + lat + ", " + lon);
            LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
            // Every successful fix adds a marker, so a second tap on the location button leaves
            // two markers on the map.
            aMap.addMarker(new MarkerOptions().position(latLng));
            // An empty address field starts from the fix's city.
            if (TextUtils.isEmpty(mEtAddress.getText().toString().trim())
                    && !TextUtils.isEmpty(amapLocation.getCity())) {
                mEtAddress.setText(amapLocation.getCity());
                mEtAddress.setSelection(mEtAddress.getText().length());
            }
        } else if (amapLocation != null) {
            // A null location is ignored. An error shows 定位失败, and lat and lon keep any earlier
            // fix.
            Log.e("TAG", "location Error, ErrCode:" + amapLocation.getErrorCode()
                    + ", errInfo:" + amapLocation.getErrorInfo());
            mTvLatLng.setText("定位失败");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_location:
                getLocation();
                break;
            case R.id.tv_top_right:
                String address = mEtAddress.getText().toString().trim();
                // An empty address blocks the result, but missing coordinates do not: lat and lon
                // go back as "" when no fix has arrived.
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showToast(mContext, "请输入详细地址");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("value", address);
                intent.putExtra("type", type);
                intent.putExtra("address", address);
                intent.putExtra("lat", lat);
                intent.putExtra("lon", lon);
                setResult(Config.CLIENT_ADDRESS, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The location client is stopped before the map is destroyed, so a late fix is not handled
        // against a destroyed MapView.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        mMapView.onDestroy();
        super.onDestroy();
    }
}
