/*
 * Shows one organization's details from an intent parcel, puts a marker for it on an AMap map, and
 * opens either a call dialog or a navigation screen. initView finds the views, initIntent reads
 * the parcel and coordinate extras, and initData fills the text views before setData starts the
 * map. The organization's coordinates are kept as strings in lat and lon. The device position
 * arrives later through the location listener into mLatitude and mLongitude. Navigation needs both
 * sets, and the MapView receives the activity's lifecycle calls.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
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
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.OrgListBean;
import com.dallazo.baoxianwang.utils.CallUtil;
import com.dallazo.baoxianwang.utils.ToastUtils;

//机构列表详情界面

public class OrganizationListDetailActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout mLlBack;
    private TextView mTvTitle;

    private LinearLayout mLlCall;
    private LinearLayout mLlGo;
    private TextView mName;
    private TextView mAddress;
    private TextView mDistance;
    private TextView mCall;
    private TextView mTvJgjc;
    private TextView mTvSlsj;
    private TextView mTvFzr;
    private TextView mTvJglx;
    private TextView mTvZcd;
    private TextView mTvZzwz;
    private TextView mTvStatus;
    private TextView mTvAddress;

    /**
     * Organization record from the "data" parcel extra; initData reads it for the labels, and
     * onClick reads it for the phone number and address.
     */
    private OrgListBean.DataBean mData;

    @Bind(R.id.map)
    MapView mMapView;
    /**
     * Organization latitude and longitude as text, first taken from the "lat" and "lon" extras,
     * then replaced by the point field when that is non-empty.
     */
    private String lat;
    private String lon;
    private AMap aMap;
    private Bundle savedInstanceState;
    /**
     * Device position from the latest location fix; these stay null until the first fix, which
     * onClick treats as having no position.
     */
    private Double mLatitude;
    private Double mLongitude;
    /**
     * Set on the first fix; once it is non-null, later fixes skip the camera move and the marker
     * add.
     */
    private Marker mOrganizationMarker;
    private UiSettings mUiSettings;
    /**
     * Inflated from map_marker_title without a parent; mTvAddress is the name view inside it.
     */
    private View mMapTopView;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so that setData can hand the same bundle to mMapView.onCreate.
        this.savedInstanceState=savedInstanceState;
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_organization_detail);
    }


    /**
     * Fills the labels from mData and then starts the map. An exception, such as a point with no
     * comma like "116.4" making pos[1] out of range, is logged and shown as a data-error toast.
     * setData is then skipped, so the map is not set up.
     */
    private void initData(){
        try {
            //赋值

            mName.setText(mData.getName());
            mAddress.setText(mData.getAddr());
            // The distance is treated as metres: values above 1000 are divided by 1000 and get a
            // km suffix, the rest get an m suffix.
            if(mData.getDist()>1000){
                mDistance.setText(Math.round(mData.getDist()/1000 * 100) / 100.00+"km");
            }else{
                mDistance.setText(Math.round(mData.getDist()*100/100) +"m");
            }

            mCall.setText(mData.getTel());

            mTvJgjc.setText(mData.getShortn());
            mTvSlsj.setText(mData.getB_date());
            mTvFzr.setText(mData.getPrin());
            mTvJglx.setText(mData.getCate());
            mTvZcd.setText(mData.getR_addr());
            mTvStatus.setText(mData.getCond());

            // The marker title view falls back to a placeholder text when the address is empty.
            if(TextUtils.isEmpty(mData.getAddr())){
                mTvAddress.setText("暂无地址");
            }else{
                mTvAddress.setText(mData.getAddr());
            }
            // The point is "longitude,latitude": for "116.4,39.9", lon becomes "116.4" and lat
            // becomes "39.9", overriding the intent extras.
            if(!TextUtils.isEmpty(mData.getPoint())){
                String [] pos=mData.getPoint().split(",");
                lat=pos[1];
                lon=pos[0];
            }
           setData();
        }catch (Exception e){
            Log.e("error",e.toString());
            ToastUtils.showToast(mContext,getString(R.string.data_error));
        }
    }

    /**
     * Creates the MapView with the stored bundle, and fetches the AMap and its UI settings only on
     * the first call, so a repeated call reuses them.
     */
    private void setData() {
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
            mUiSettings=aMap.getUiSettings();
        }
        // Registered before setLocation enables location, so the first fix reaches it. Each fix
        // stores the device position for navigation, but the camera is centred at zoom 15 on the
        // organization, not on the device, and only on the first fix, which adds its marker.
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                mLatitude=location.getLatitude();
                mLongitude=location.getLongitude();
                Log.e("TAG","mLatitude-"+String.valueOf(mLatitude)+"---"+String.valueOf(mLongitude));
                if (mOrganizationMarker != null) {
                    return;
                }
                LatLng mylocation = new LatLng(Double.parseDouble(lat),
                        Double.parseDouble(lon));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(mylocation));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15f));
                // 加标记
                mOrganizationMarker = aMap.addMarker(new MarkerOptions().position(mylocation).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_loca)));

            }
        });
        setLocation();
    }

    /**
     * Sets up single-shot location with the blue dot hidden, shows the scale bar and locate
     * button, and finally enables the location layer, which starts the fix the listener waits for.
     */
    private void setLocation() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationType(1);
        // myLocationType(1)只定位一次。

        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.showMyLocation(false);//false，不会出现小蓝点以及箭头移动
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(false);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        mUiSettings.setScaleControlsEnabled(true);//地图比例尺
        mUiSettings.setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示
        //显示小蓝点修改为true
        aMap.setMyLocationEnabled(true);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void initView() {
        mName = (TextView) findViewById(R.id.tv_name);
        mAddress = (TextView) findViewById(R.id.tv_address);
        mDistance= (TextView) findViewById(R.id.distance);
        mCall = (TextView) findViewById(R.id.mobile);

        mTvJgjc= (TextView) findViewById(R.id.tv_jgjc);
        mTvSlsj= (TextView) findViewById(R.id.tv_slsj);
        mTvFzr= (TextView) findViewById(R.id.tv_fzr);
        mTvJglx= (TextView) findViewById(R.id.tv_jglx);
        mTvZzwz= (TextView) findViewById(R.id.zzwz);
        mTvZcd= (TextView) findViewById(R.id.tv_zcd);
        mTvStatus= (TextView) findViewById(R.id.tv_status);

        mLlCall = (LinearLayout) findViewById(R.id.ll_call);
        mLlCall.setOnClickListener(this);
        mLlGo = (LinearLayout) findViewById(R.id.ll_go);
        mLlGo.setOnClickListener(this);

        mMapTopView= LayoutInflater.from(mContext).inflate(R.layout.map_marker_title,null);
        mTvAddress= (TextView) mMapTopView.findViewById(R.id.name);
        // Order matters: initIntent must run before initData, which reads mData, lat and lon.
        initTop();
        initIntent();
        initData();

    }


    private void initIntent(){
        mData = getIntent().getParcelableExtra("data");
        lon=getIntent().getStringExtra("lon");
        lat=getIntent().getStringExtra("lat");
    }

    private void initTop(){
        mLlBack = (LinearLayout) findViewById(R.id.top_ll_back);
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.top_tv_title);
        mTvTitle.setText("机构详情");

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_call:
                // A missing phone number shows a toast instead of opening the call dialog.
                if (TextUtils.isEmpty(mData.getTel())){
                    ToastUtils.showToast(mContext,getString(R.string.no_mobile));
                }else{
                    CallUtil.callToDialog(mContext,mData.getTel());
                }
                break;
            // A zero device coordinate counts as unset just like null, and the organization's own
            // lat and lon must also be non-empty.
            case R.id.ll_go:
                // 尚未取得当前位置时不能导航
                if(mLatitude==null||mLongitude==null||mLatitude==0||mLongitude==0
                        ||TextUtils.isEmpty(lat)||TextUtils.isEmpty(lon)){
                    ToastUtils.showToast(mContext,"没有经纬度,暂无法导航");
                    return;
                }
                Intent intent=new Intent(mContext,NavigationActivity.class);
                // NavigationActivity gets the organization as home_* extras and the device as my_*
                // extras, all as strings; each Double is turned into text by concatenation, so
                // 39.9 becomes "39.9".
                intent.putExtra("home_lat",lat);
                intent.putExtra("home_lng",lon);
                intent.putExtra("home_add",mData.getAddr());
                intent.putExtra("my_lats",mLatitude+"");
                intent.putExtra("my_lons",mLongitude+"");
                mContext.startActivity(intent);
                break;
            case R.id.top_ll_back:
                finish();
                break;
        }
    }



    /**
     * Releases the map view; the null check lets destroy go through even if mMapView was never
     * bound.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mMapView!=null){
            mMapView.onDestroy();
        }
    }

    /**
     * AMap's MapView relies on its host forwarding resume, pause and save-state calls so it can
     * draw and keep its state.
     */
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
        // Lets the map write its own state into the bundle that onCreate later passes back to the
        // map through setData.
        mMapView.onSaveInstanceState(outState);
    }
}
