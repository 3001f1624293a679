/*
 * Shows one customer, chosen by the "pid" extra, with a header of name and avatar, five tabbed
 * fragments and actions to call, navigate, edit or delete. Each onResume posts a customer_info
 * request, and parseData stores the reply in mDatas. The click handlers then read the id, phone
 * number, address and coordinates from mDatas. A single AMap location fix fills mLatitude and
 * mLongitude, which are passed on as the start point for navigation. The pid must be read before
 * the pager adapter builds its fragments, because every tab receives it.
 */
package com.dallazo.baoxianwang.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.AddConBean;
import com.dallazo.baoxianwang.bean.ClientBean1;
import com.dallazo.baoxianwang.fragment.CDongtaiFragment;
import com.dallazo.baoxianwang.fragment.CFujianFragment;
import com.dallazo.baoxianwang.fragment.CNoteFragment;
import com.dallazo.baoxianwang.fragment.CPolicyFragment;
import com.dallazo.baoxianwang.fragment.CZiliaoFragment;
import com.dallazo.baoxianwang.utils.CallUtil;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.CircleImageView;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ClientDetailActivity1 extends BaseActivity implements View.OnClickListener, AMapLocationListener {

    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.ftv_top_right)
    FontTextView mTvRight;
    @Bind(R.id.tabs_attention)
    TabLayout mTabAttention;
    @Bind(R.id.vp_attention)
    ViewPager mVpAttention;
    @Bind(R.id.iv_head)
    CircleImageView mIvHead;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.ll_tuide)
    LinearLayout mLlTuide;
    @Bind(R.id.ll_tel)
    LinearLayout mLlTel;
    @Bind(R.id.ftv_top_right1)
    FontTextView mTvRight1;
    /**
     * Tab titles in tab order. Entry i here must match case i in CouponPagerAdapter.getItem,
     * because getCount uses this length and a position without a case leaves the fragment null
     * when setArguments is called.
     */
    private String[] TITLES = new String[]{"资料", "笔记", "附件", "动态", "保单"};
    /**
     * Customer id from the intent. It is an empty string when the extra is missing or empty, never
     * null, so it can always be sent as "mid" and handed to the fragments.
     */
    private String pid = "";

    private String is_star = "";
    private boolean isStar = false;
    private AMapLocationClient mlocationClient;
    /**
     * Coordinates of the latest location fix; both stay 0.0 until onLocationChanged receives a fix
     * with error code 0.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * Last parsed customer_info reply; null until the first response parses, and read by onClick
     * and requestDeleteData.
     */
    private ClientBean1 mDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_client_detail1);
    }

    @Override
    protected void initView() {
        mContext = this;
        // initIntent runs before the adapter is set so that getItem sees the real pid rather than
        // the empty default.
        initIntent();

        mVpAttention.setAdapter(new CouponPagerAdapter(getSupportFragmentManager()));
        mTabAttention.setupWithViewPager(mVpAttention);


        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);

        mTvRight.setVisibility(View.INVISIBLE);
        mTvRight.setOnClickListener(this);

        mLlTuide.setOnClickListener(this);
        mLlTel.setOnClickListener(this);
        mTvRight1.setOnClickListener(this);

        mTvRight.setTextColor(getResources().getColor(R.color.white));

        mVpAttention.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Started once per initView; the fix arrives later, asynchronously, in onLocationChanged.
        getLocation();
    }


    private void initIntent() {
        pid = TextUtils.isEmpty(getIntent().getStringExtra("pid")) ? "" : getIntent().getStringExtra("pid");
    }

    @Override
    protected void requestData() {
        // The loading dialog shown here is dismissed in both callbacks. In onResponse it is
        // dismissed after parseData, which catches its own exceptions, so the dismissal is always
        // reached.
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.clientapp.example/api/youbao/customer_info")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("customer_info"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("mid", pid)
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        parseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    private void parseData(String response) {
        try {
            // mDatas is replaced before the err check. A reply that fails to parse, or one with
            // err 0 and an empty data list (data.get(0) throws), ends in the catch and shows the
            // data_error toast.
            mDatas = JSONUtil.fromJson(response, ClientBean1.class);
            if (mDatas.getErr() != 0) {
                ToastUtils.showToast(mContext, mDatas.getInfo());
            } else {
                List<ClientBean1.DataBean> data = mDatas.getData();
                mTvName.setText(data.get(0).getName());
                Glide.with(mContext).load(data.get(0).getAvatar()).error(R.drawable.default_head).into(mIvHead);
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ftv_top_right:
                getDelete();
                break;
            case R.id.ftv_top_right1:
                // mDatas is filled asynchronously, so edit, call and navigate do nothing until a
                // reply with at least one record has arrived.
                if (!hasClientData()) {
                    break;
                }
                Intent intent = new Intent(mContext, CEditInforActivity1.class);
                intent.putExtra("flag", "edit");
                intent.putExtra("id", mDatas.getData().get(0).getId());
                startActivity(intent);
                break;
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.ll_tel://拨打电话
                if (!hasClientData()) {
                    break;
                }
                CallUtil.callToDialog(mContext, mDatas.getData().get(0).getMobile());
                break;
            case R.id.ll_tuide://导航
                if (!hasClientData()) {
                    break;
                }
                // Both customer coordinates must be non-empty strings. The customer's own
                // coordinates go through as strings, while the device position is a double turned
                // into text: 31.23 becomes "31.23", and it is "0.0" if no fix has arrived yet.
                if (!TextUtils.isEmpty(mDatas.getData().get(0).getLat()) && !TextUtils.isEmpty(mDatas.getData().get(0).getLng())) {
                    Intent mIntent = new Intent(mContext, NavigationActivity.class);
                    mIntent.putExtra("home_lat", mDatas.getData().get(0).getLat());
                    mIntent.putExtra("home_lng", mDatas.getData().get(0).getLng());
                    mIntent.putExtra("home_add", mDatas.getData().get(0).getAddress());
                    mIntent.putExtra("my_lats", mLatitude + "");
                    mIntent.putExtra("my_lons", mLongitude + "");
                    startActivity(mIntent);
                } else {
                    ToastUtils.showToast(mContext, "无法获取经纬度,不能导航");
                }
                break;
        }
    }

    private boolean hasClientData() {
        // True only when a reply has been parsed and its data list has a first element, which
        // every get(0) in onClick relies on.
        return mDatas != null && mDatas.getData() != null && !mDatas.getData().isEmpty();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, so changes made in
        // CEditInforActivity1 show in the header when the user comes back.
        requestData();
    }

    /**
     * One fragment per tab, in TITLES order, each given the client pid, also as its "mid" argument
     * so that a restored tab keeps it. With destroyItem left empty, pages that have been created
     * stay in place when swiped off screen.
     */
    private class CouponPagerAdapter extends FragmentPagerAdapter {
        public CouponPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public Fragment getItem(int position) {
            // f is only set for positions 0 to 4; getCount keeps the position in that range while
            // TITLES has five entries.
            Fragment f = null;
            Bundle args = new Bundle();
            switch (position) {
                case 0:
                    f = new CZiliaoFragment(pid);
                    break;
                case 1:
                    f = new CNoteFragment(pid);
                    break;

                case 2:
                    f = new CFujianFragment(pid);
                    break;

                case 3:
                    f = new CDongtaiFragment(pid);
                    break;

                case 4:
                    f = new CPolicyFragment(pid);
                    break;
            }
            args.putString("mid", pid);
            f.setArguments(args);
            return f;
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // pages are kept, nothing is destroyed
        }

    }

    private void getDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        // The dialog cannot be closed by back or an outside tap. The negative button, labelled as
        // confirm, starts the deletion, and the positive one, labelled cancel, only closes the
        // dialog.
        builder.setMessage("确定删除被保人信息");
        builder.setCancelable(false);

        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                requestDeleteData();
            }
        });

        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    private void requestDeleteData() {
        // Precondition: mDatas holds at least one record, because the id of its first record is
        // sent as "mid".
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.clientapp.example/api/youbao/customer_del")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("customer_del"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("mid", mDatas.getData().get(0).getId())
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        // The loading dialog is hidden first, on every response path, and parsing
                        // errors are caught here.
                        dismissLoading();
                        try {
                            AddConBean mData = JSONUtil.fromJson(response, AddConBean.class, mContext);
                            if (mData.getErr() != 0) {
                                ToastUtils.showToast(mContext, mData.getInfo());
                            } else {
                                ToastUtils.showToast(mContext, "删除成功");
                                // On success the same customer is fetched again through
                                // requestData, and the activity stays open.
                                requestData();
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(mContext, getString(R.string.data_error));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });

    }

    private void getLocation() {
        // Set up for a single high-accuracy fix, with this activity as the listener, so the result
        // is delivered once to onLocationChanged.
        mlocationClient = new AMapLocationClient(this);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
//设置为单次定位
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
// 启动定位
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Only error code 0 updates the coordinates. On failure the earlier values remain, 0.0
            // if there were none, and navigation then starts from them.
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                mLatitude = amapLocation.getLatitude();
                mLongitude = amapLocation.getLongitude();
                Log.e("TAG", amapLocation.getLatitude() + "---" + amapLocation.getLongitude());
            } else {
                //定位失败:
                //错误码，参考定位错误码说明
                Log.e("TAG", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops locating when the screen is no longer visible. Nothing in this class restarts it,
        // because getLocation is only called from initView.
        if (null != mlocationClient) {
            if (mlocationClient.isStarted()) {
                mlocationClient.stopLocation();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mlocationClient) {
            if (mlocationClient.isStarted()) {
                mlocationClient.stopLocation();
            }
            // The client is stopped first if it is still running, then destroyed so its resources
            // are released.
            mlocationClient.onDestroy();
        }

    }
}
