/*
 * Runs the app's main screen: a pager of four fragments switched by four radio buttons, plus push
 * setup and the start-up permission and login prompts. `initView` registers with the push service
 * and saves the registration id, installs a custom notification layout, builds the fragment list
 * and adapter, and wires the tab clicks. If the user is not logged in it opens a login prompt.
 * Otherwise it either sends user tags to the push service or, when notifications are off, prompts
 * the user to enable them. Two back presses within two seconds end the process.
 */
package com.dallazo.baoxianwang.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.fragment.HomeFragment2;
import com.dallazo.baoxianwang.fragment.ManageFragment;
import com.dallazo.baoxianwang.fragment.MarketFragment1;
import com.dallazo.baoxianwang.fragment.MyFragment1;
import com.dallazo.baoxianwang.utils.DialogUtils;
import com.dallazo.baoxianwang.utils.NotificationsUtils;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.weight.NoScrollViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 描述:         主页
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.rg_main)
    RadioGroup mRgmain;
    @Bind(R.id.rb_main)
    RadioButton rb_main;
    @Bind(R.id.rb_main_main)
    RadioButton rb_main_main;
    @Bind(R.id.rb_baoku)
    RadioButton rb_baoku;
    @Bind(R.id.rb_youpei)
    RadioButton rb_youpei;
    /**
     * Looked up by hand in `initView` rather than through the view binder, so it is null until
     * `initView` runs.
     */
    NoScrollViewPager mVpMain;
    private ArrayList<Fragment> fragments;
    private Context mContext;
    private int versionCode;
    private String versionName;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always show the toast.
     */
    private long firstTime = 0;
    AlertDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initView() {
        mContext = this;
        mVpMain = (NoScrollViewPager) findViewById(R.id.vp_main);
        //初始化推送并保存注册id
        JPushInterface.init(getApplicationContext());
        // The id is stored in preferences under `registrationID` so other code can read it later;
        // it is also written to the error log.
        String id = JPushInterface.getRegistrationID(getApplicationContext());
        SpUtils.getInstance(mContext).save(SpUtils.registrationID,id);
        Log.e("TAG","id-"+id);
        CustomPushNotificationBuilder builder = new
                CustomPushNotificationBuilder(MainActivity.this,
                R.layout.customer_notitfication_layout, R.id.icon, R.id.title, R.id.text);
        builder.layoutIconDrawable = R.drawable.ic_launcher;
        builder.statusBarDrawable = R.drawable.ic_launcher;
        builder.developerArg0 = "developerArg2";
        // Registers this layout under builder id 2, so pushed notifications that ask for builder 2
        // are drawn with the custom layout and launcher icon.
        JPushInterface.setPushNotificationBuilder(2, builder);
        // ViewPager raises a limit below 1 to 1, so the neighbouring page is still kept alive.
        mVpMain.setOffscreenPageLimit(0);
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment2());
        fragments.add(new MarketFragment1());
        fragments.add(new ManageFragment());
        fragments.add(new MyFragment1());
        //提示用户动态申请权限
        getPermission();
        // The adapter returns the same four fragment instances held in `fragments`, so page
        // indexes 0 to 3 must match the order the list was filled in above.
        mVpMain.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        mVpMain.addOnPageChangeListener(null);
        mRgmain.setOnClickListener(this);
        // Marks the first tab as selected to match the pager, which starts at page 0.
        mRgmain.check(R.id.rb_main);
        rb_main_main.setOnClickListener(this);
        rb_main.setOnClickListener(this);
        rb_baoku.setOnClickListener(this);
        rb_youpei.setOnClickListener(this);
        // A missing login flag counts as logged out, so the notification check and tag upload only
        // happen for a logged-in user.
        if (!SpUtils.getInstance(mContext).getBoolean(SpUtils.islogin, false)) {
            //去登录
            DialogUtils.goLogin1(mContext);
        } else {//判断一下通知权限，满足登录才要求通知权限
            if (NotificationsUtils.isNotificationEnabled(this)) {
                Log.e("TAG", "onCreate: 通知权限 已开启");
                // Sends the tags to the push service under sequence number 0, so pushes can target
                // this user's tags.
                JPushInterface.setTags(MainActivity.this, 0, setUserTags());
            } else {
                Log.e("TAG", "onCreate: 通知权限 未开启");
                //去手机通知打开
                DialogUtils.goMessage(mContext);
            }


        }
    }

    /**
     * Builds the push tag set from the stored `eid` and `yun_org_mid`. A missing value becomes "",
     * and equal values collapse in the set, so the set holds one or two entries.
     */
    private Set<String> setUserTags(){
        Set<String> tags = new HashSet<>();
        tags.add(SpUtils.getInstance(mContext).getString(SpUtils.eid, ""));
        //标签
        tags.add(SpUtils.getInstance(mContext).getString(SpUtils.yun_org_mid, ""));
        return tags;
    }

    /**
     * 动态申请各种权限
     */
    private void getPermission() {
        // Only coarse location is checked: if it is already granted, nothing is requested, even if
        // other permissions in the list are still denied. The request uses code 1000.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission
                .ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) { //没有授权
            //跳转权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                    .READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission
                    .ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest
                    .permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS,
                    Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.REQUEST_INSTALL_PACKAGES}, 1000);
        }
    }

    /**
     * 申请权限回调处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is handled; the 1000 result from `getPermission` matches no case
        // and does nothing.
        switch (requestCode) {
            case 100:
                Intent install = new Intent(Intent.ACTION_VIEW);
                // 通过FileProvider创建一个content类型的Uri
                Uri videoURI = FileProvider.getUriForFile(mContext, "com.dallazo" +
                        ".baoxianwang.fileprovider", new File(Environment
                        .getExternalStorageDirectory(), "baoxianwang.apk"));
                install.setDataAndType(videoURI, "application/vnd.android.package-archive");
                // The new-task flag lets the installer start in its own task.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //添加这一句表示对目标应用临时授权该Uri所代表的文件
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(install);
                break;
        }
    }

    @Override
    protected void requestData() {
    }

    @Override
    public void onClick(View v) {
        // Maps tabs to pages: `rb_main` to 0 (home), `rb_baoku` to 1 (market), `rb_youpei` to 2
        // (manage), `rb_main_main` to 3 (my). Ids not listed, such as the radio group itself, do
        // nothing.
        switch (v.getId()) {
            case R.id.rb_baoku:
                mVpMain.setCurrentItem(1, true);
                break;
            case R.id.rb_main:
                mVpMain.setCurrentItem(0, true);

                break;
            case R.id.rb_main_main:
                mVpMain.setCurrentItem(3, true);

                break;
            case R.id.rb_youpei:
                mVpMain.setCurrentItem(2, true);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        long secondTime = System.currentTimeMillis();

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (secondTime - firstTime < 2000)
                System.exit(0);
            else {
                Toast.makeText(mContext, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = System.currentTimeMillis();
            }
            // Returning true consumes the back key, so the activity is not finished the usual way;
            // only `System.exit` leaves the screen.
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);

        }
        return flag;
    }

}
