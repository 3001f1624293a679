/*
 * Shows one hospital passed in through the intent: text fields, three HTML sections in WebViews, a
 * photo, a distance label and an AMap map. initView reads the hospital and fills the views, then
 * calls setData, which starts the map and location updates. The first location fix centres the map
 * on the hospital and adds a marker. The user's fix and the hospital's coordinates are kept in
 * fields that the navigation click checks, and a phone value holding several numbers is offered in
 * a chooser dialog. The MapView receives the activity's lifecycle calls.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.AlertCityListAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.HospitalBean;
import com.dallazo.baoxianwang.utils.CallUtil;
import com.dallazo.baoxianwang.utils.ToastUtils;

public class HospitalDetailActivity extends BaseActivity implements View.OnClickListener{
    private TextView top_tv_title;
    private LinearLayout mBack;
    private TextView hospital_nature,hospital_grade,hospital_insurance,hospital_property;
    private TextView hospital_name,hospital_address,hospital_com,mobile;
    private TextView mTvAddress, distance;

    private Context mContext;
    private HospitalBean.DataBean hospital;
    private WebView hospital_info,hospital_department,hospital_guide;
    private ImageView hospital_img;

    /**
     * Prepended to every WebView section so that its paragraphs render in grey.
     */
    public static final String CSS_STYLE = "<style>p {color:#8b8b8b;}</style>";
    /**
     * Kept from onCreate because the MapView is created later, in setData, and needs the same
     * bundle.
     */
    private Bundle savedInstanceState;
    /**
     * Hospital latitude and longitude as text, taken from the point string. Empty means the
     * hospital has no coordinates, which blocks both the marker and navigation.
     */
    private String lat = "";
    private String lon = "";
    /**
     * The user's latest location, set by the map's location listener; null until the first fix
     * arrives.
     */
    private Double mLatitude;
    private Double mLongitude;
    private Marker mHospitalMarker;

    @Bind(R.id.map)
    MapView mMapView;
    private AMap aMap;
    private UiSettings mUiSettings;

    /**
     * Phone chooser dialog, built on first use around mAlertView and reused afterwards.
     */
    private AlertDialog mAlertDialog;
    private AlertCityListAdapter mAlertAdapter;
    private View mAlertView;


        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            this.savedInstanceState = savedInstanceState;
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_hospital__detail);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void initView() {
        mContext = this;
        top_tv_title = (TextView) findViewById(R.id.top_tv_title);
        mBack = (LinearLayout) findViewById(R.id.top_ll_back);
        mBack.setVisibility(View.VISIBLE);
        top_tv_title.setVisibility(View.VISIBLE);
        top_tv_title.setText("医院详情");
        mBack.setOnClickListener(this);


        // Must run before the first hospital read below, because it sets the hospital field.
        initIntent();
        hospital_name = (TextView)findViewById(R.id.tv_name);
        hospital_address = (TextView)findViewById(R.id.tv_address);
        distance = (TextView)findViewById(R.id.distance);
        mobile = (TextView)findViewById(R.id.mobile);
        hospital_grade = (TextView)findViewById(R.id.hospital_grade);
        hospital_nature = (TextView)findViewById(R.id.hospital_nature);
        hospital_insurance = (TextView)findViewById(R.id.hospital_insurance);
        hospital_property = (TextView)findViewById(R.id.hospital_property);
        hospital_com = (TextView)findViewById(R.id.hospital_com);
        hospital_info = (WebView) findViewById(R.id.hospital_info);
        hospital_department = (WebView) findViewById(R.id.hospital_department);
        hospital_guide = (WebView) findViewById(R.id.hospital_guide);
        hospital_img = (ImageView)findViewById(R.id.iv_head);



        hospital_name.setText(hospital.getName());

        // Each optional text shows a placeholder when it is null or empty.
        if(TextUtils.isEmpty(hospital.getAddr()) || hospital.getAddr() == null){
            hospital_address.setText("暂无地址");
        }else{
            hospital_address.setText(hospital.getAddr());
        }

        if (TextUtils.isEmpty(hospital.getTel())){
            mobile.setText("暂无");
        }else{
            mobile.setText(hospital.getTel());
        }

        if(TextUtils.isEmpty(hospital.getLevel()) || hospital.getLevel() == null){
            hospital_grade.setText("暂无");
        }else{
            hospital_grade.setText(hospital.getLevel());
        }

        if(TextUtils.isEmpty(hospital.getAutho()) || hospital.getAutho() == null){
            hospital_nature.setText("暂无");
        }else{
            hospital_nature.setText(hospital.getAutho());
        }

        if (TextUtils.isEmpty(hospital.getNature()) || hospital.getNature() == null){
            hospital_property.setText("暂无");
        }else{
            hospital_property.setText(hospital.getNature());
        }





        // A section shorter than 20 characters is treated as having no real content and also shows
        // the placeholder, e.g. a 10-character value renders as the placeholder.
        if (TextUtils.isEmpty(hospital.getInfoX())){
            hospital_info.loadDataWithBaseURL(null, CSS_STYLE+"暂无", "text/html", "utf-8", null);
        }else if (hospital.getInfoX().length() < 20){
            hospital_info.loadDataWithBaseURL(null, CSS_STYLE+"暂无", "text/html", "utf-8", null);
        }else{
            hospital_info.loadDataWithBaseURL(null,CSS_STYLE+ hospital.getInfoX(), "text/html", "utf-8", null);
        }


        if (TextUtils.isEmpty(hospital.getDepa())){
            hospital_department.loadDataWithBaseURL(null, CSS_STYLE+"暂无", "text/html", "utf-8", null);
        }else if(hospital.getDepa().length() < 20){
            hospital_department.loadDataWithBaseURL(null, CSS_STYLE+"暂无", "text/html", "utf-8", null);
        }else{
            hospital_department.loadDataWithBaseURL(null, CSS_STYLE+hospital.getDepa(), "text/html", "utf-8", null);
        }

        if (TextUtils.isEmpty(hospital.getGuide())){
            hospital_guide.loadDataWithBaseURL(null, CSS_STYLE+"暂无", "text/html", "utf-8", null);
        }else if (hospital.getGuide().length() < 20){
            hospital_guide.loadDataWithBaseURL(null, CSS_STYLE+"暂无", "text/html", "utf-8", null);
        }else{
            hospital_guide.loadDataWithBaseURL(null, CSS_STYLE+hospital.getGuide(), "text/html", "utf-8", null);
        }

        // Names are joined with commas and the trailing comma is removed, e.g. A and B give 'A,B,'
        // and then 'A,B'. An empty list shows the placeholder instead, so deleteCharAt never runs
        // on an empty buffer.
        if (hospital.getCom().size() == 0) {
            hospital_com.setText("暂无");
        } else {
            StringBuffer sb = new StringBuffer();
            for (int i=0;i<hospital.getCom().size();i++){
                sb.append(hospital.getCom().get(i).getCname()).append(",");
            }
            sb.deleteCharAt(sb.length()-1);
            hospital_com.setText(sb);
        }

        Glide.with(mContext)
                .load(hospital.getImg())
                .error(R.drawable.default_head)
                .into(hospital_img);

        // A desi value of '1' shows yes, '2' shows no, and anything else, including null, shows
        // unknown; equals is called on the literal, so a null value does not throw.
        if ("1".equals(hospital.getDesi())){
            hospital_insurance.setText("是");
        }else if ("2".equals(hospital.getDesi())){
            hospital_insurance.setText("否");
        }else{
            hospital_insurance.setText("未知");
        }

        // Above 1000 the distance is divided by 1000 and shown in km, rounded to at most two
        // decimals through round(x*100)/100.00. Otherwise the *100 and /100.00 cancel before
        // rounding, so the value is shown in whole metres.
        if(hospital.getDist() > 1000){
            distance.setText(Math.round(hospital.getDist()/1000 * 100) / 100.00+"km");
        }else{
            distance.setText(Math.round(hospital.getDist() * 100 / 100.00)+"m");
        }
        // The point string is read as 'longitude,latitude': the second part becomes lat and the
        // first becomes lon.
        if (!TextUtils.isEmpty(hospital.getPoint())){
            String[] split = hospital.getPoint().split(",");
            lat = split[1];
            lon = split[0];
        }
        // The chooser list is inflated once here. Picking an entry passes that number to
        // CallUtil.callToDialog and closes the dialog.
        mAlertView = LayoutInflater.from(mContext).inflate(R.layout.alert_listview, null);
        ListView mAlertListView = (ListView) mAlertView.findViewById(R.id.listView);
        mAlertAdapter = new AlertCityListAdapter(mContext);
        mAlertListView.setAdapter(mAlertAdapter);
        mAlertListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CallUtil.callToDialog(mContext, (String) parent.getAdapter().getItem(position));
                dismissAlertDialog();
            }
        });
        // Map setup comes last, after lat and lon are known, because the location listener reads
        // them.
        setData();
    }


    /**
     * mMapView.onCreate gets the saved bundle before the map object is fetched; aMap and its
     * UiSettings are fetched only while aMap is still null.
     */
    private void setData() {
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
            mUiSettings = aMap.getUiSettings();
        }
        // Fires on every location fix, every 2000 ms as set in setLocation, centring the camera
        // on the hospital on the first fix only.
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                mLatitude = location.getLatitude();
                mLongitude = location.getLongitude();
                Log.e("TAG", "mLatitude-" + String.valueOf(mLatitude) + "---" + String.valueOf(mLongitude));

                // hospitals without coordinates get no marker, and the marker is added only once
                if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon) || mHospitalMarker != null) {
                    return;
                }
                // The coordinates are stored as text and parsed here; the camera moves to the
                // hospital and then zooms to level 15.
                LatLng marker1 = new LatLng(Double.parseDouble(lat),Double.parseDouble(lon));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(marker1));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                mHospitalMarker = aMap.addMarker(new MarkerOptions()
                        .position(marker1)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_loca)));
            }
        });
        setLocation();
    }

    /**
     * Locates the user at a 2000 ms interval without drawing the user's own marker, shows the
     * scale bar and hides the locate button. The final setMyLocationEnabled(true) turns location
     * on, which is what makes onMyLocationChange fire.
     */
    private void setLocation() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.interval(2000);
        myLocationStyle.showMyLocation(false);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(false);
        mUiSettings.setScaleControlsEnabled(true);
        mUiSettings.setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
    }


    /**
     * Reads the hospital from the Serializable extra 'data'; initView uses it right after, so
     * callers must supply it.
     */
    private void initIntent() {
        hospital = (HospitalBean.DataBean) getIntent().getSerializableExtra("data");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.top_ll_back: finish();
                break;
            case R.id.phone_ll:{
                if (TextUtils.isEmpty(hospital.getTel())) {
                    ToastUtils.showToast(mContext, mContext.getString(R.string.no_mobile));
                }else{
                    String tel = hospital.getTel();
                    // Several numbers separated by '/' are offered in the chooser, e.g. 'A/B'
                    // lists A and B; a single number goes straight to CallUtil.callToDialog.
                    if (tel.contains("/")){
                        String[] split = tel.split("/");
                        showAlert(split);
                    }else{
                        CallUtil.callToDialog(mContext, tel);
                    }
                }
                break;
            }
            case R.id.road_ll:
                // Navigation needs both the user's fix, with zero treated as missing, and the
                // hospital's coordinates; all four are passed on as strings.
                if(mLatitude == null || mLongitude == null || mLatitude == 0 || mLongitude == 0
                        || TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)){
                    ToastUtils.showToast(mContext, "没有经纬度,暂无法导航");
                }else{
                    Intent intent = new Intent(mContext, NavigationActivity.class);
                    intent.putExtra("home_lat", lat);
                    intent.putExtra("home_lng", lon);
                    intent.putExtra("home_add", hospital.getAddr());
                    intent.putExtra("my_lats", mLatitude + "");
                    intent.putExtra("my_lons", mLongitude + "");
                    mContext.startActivity(intent);
                }
                break;
        }
    }
    /**
     * The adapter's numbers are replaced on every call, so the shared dialog shows only the
     * current split.
     */
    private void showAlert(String[] tels) {
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(mContext).setTitle("选择电话").setView(mAlertView).create();
        }
        mAlertAdapter.setData(tels);
        mAlertAdapter.notifyDataSetChanged();
        mAlertDialog.show();
    }

    /**
     * Does nothing if the dialog was never built.
     */
    private void dismissAlertDialog() {
        if (mAlertDialog != null)
            mAlertDialog.dismiss();
    }

    /**
     * onDestroy, onResume, onPause and onSaveInstanceState each pass the activity's lifecycle step
     * on to mMapView, as the AMap MapView requires; onDestroy checks for null first.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null){
            mMapView.onDestroy();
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

    /**
     * The map's own state goes into the same bundle that onCreate later passes back to
     * mMapView.onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }
}
