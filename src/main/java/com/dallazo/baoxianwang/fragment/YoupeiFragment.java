/*
 * Shows a menu of three entries that each open their own screen, and meanwhile requests a single
 * high-accuracy location from the AMap SDK. initView, run with the bound views, sets the title,
 * registers this fragment as click listener and starts the location request. onLocationChanged
 * stores the coordinates, which the ll_ljyp entry later passes on as string extras. The location
 * client is stopped in onStop and released in onDestroy.
 */
package com.dallazo.baoxianwang.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseFragment;
import com.dallazo.baoxianwang.ui.LjypActivity;
import com.dallazo.baoxianwang.ui.LpzsActivity;
import com.dallazo.baoxianwang.ui.SqlpActivity;

public class YoupeiFragment extends BaseFragment implements View.OnClickListener, AMapLocationListener {

    private Context mContext;

    /**
     * These fields are package-private because YoupeiFragment$$ViewBinder assigns them directly by
     * id.
     */
    @Bind(R.id.ll_lpzs)
    LinearLayout mLlLpzs;
    @Bind(R.id.ll_sqlp)
    LinearLayout mLlSqlp;
    @Bind(R.id.ll_ljyp)
    LinearLayout mLlLjyp;
    @Bind(R.id.top_tv_title)
    TextView mtvTitle;

    /**
     * Stay 0.0 until a successful fix arrives.
     */
    private double latitude;
    private double longitude;
    private AMapLocationClient mlocationClient;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youpei;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mtvTitle.setText("优赔");
        mLlLpzs.setOnClickListener(this);
        mLlSqlp.setOnClickListener(this);
        mLlLjyp.setOnClickListener(this);
        // Locating starts as soon as the view is set up, so a result may arrive before or after
        // the user taps an entry.
        getLocation();
    }

    private void getLocation() {
        mlocationClient = new AMapLocationClient(getActivity());
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 means success; any other code leaves the previous coordinates in place
            // and only logs the reason.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功
                latitude = amapLocation.getLatitude();//获取纬度
                longitude = amapLocation.getLongitude();//获取经度
                Log.e("TAG", amapLocation.getLatitude() + "---" + amapLocation.getLongitude());
            } else {
                //显示错误信息，ErrCode是错误码，errInfo是错误信息
                Log.e("TAG", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //停止定位
        if (null != mlocationClient && mlocationClient.isStarted()){
            mlocationClient.stopLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //关闭client,销毁定位服务
        if (null != mlocationClient){
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_lpzs:
                Intent intent = new Intent(mContext, LpzsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_sqlp:
                Intent intent1 = new Intent(mContext, SqlpActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_ljyp:
                Intent intent2 = new Intent(mContext, LjypActivity.class);
                // Coordinates are sent as strings; with no fix yet the activity receives "0.0" for
                // both.
                intent2.putExtra("lat",""+latitude);
                intent2.putExtra("lng",""+longitude);
                startActivity(intent2);
                break;
        }

    }


}
