/*
 * Runs the login screen: a phone-and-password login, and a Wechat login through ShareSDK. Both
 * paths end by saving the returned user record into SpUtils. On a password login, the sign3 reply
 * goes to parseLoginData, which saves the first data entry, starts a one-shot AMap location fix
 * and calls requestUserData. On a Wechat login, the platform is asked for the user's profile;
 * onComplete collects openid and unionid and passes them to requestRegisterData, which saves the
 * same record plus openid and token. The Intent's flag and method decide whether a FlagBean is
 * posted on EventBus before the screen closes.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.AddConBean;
import com.dallazo.baoxianwang.bean.FlagBean;
import com.dallazo.baoxianwang.bean.LoginBean;
import com.dallazo.baoxianwang.utils.DialogUtils;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.mob.tools.utils.UIHandler;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Also serves as the click listener for six bound views, the location listener, the ShareSDK
 * action listener and the Handler.Callback that UIHandler messages are delivered to.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener, PlatformActionListener, Handler.Callback {
    @Bind(R.id.ftv_delete)
    FontTextView mTvDelete;
    @Bind(R.id.et_tel)
    EditText mEtTel;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.iv_clear)
    FontTextView mTvClear;
    @Bind(R.id.tv_login)
    TextView mTvLogin;
    @Bind(R.id.tv_get_code)
    TextView mTvGetCode;
    @Bind(R.id.tv_register)
    TextView mTvRegister;
    @Bind(R.id.tv_wechat)
    TextView mTvWechat;
    /**
     * Holds the last parsed sign3 reply; requestRegisterData parses into a local of the same name,
     * so this field never holds a Wechat reply.
     */
    private LoginBean bean1;
    /**
     * Created only after a successful password login, so it stays null until then; onStop and
     * onDestroy check for null before using it.
     */
    private AMapLocationClient mlocationClient;
    /**
     * Copied from the launching Intent; the value "market" makes a successful login post a
     * FlagBean carrying method.
     */
    private String mFlag = "";
    private String method = "";
    /**
     * Filled from the profile map in onComplete and sent on to requestRegisterData; they start as
     * the empty string and keep any earlier value when the map lacks the key.
     */
    private String openid = "";
    private String unionid = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initView() {
        mTvDelete.setOnClickListener(this);
        mTvClear.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
        mTvGetCode.setOnClickListener(this);
        mTvRegister.setOnClickListener(this);
        mTvWechat.setOnClickListener(this);
        initIntent();
    }

    private void initIntent() {
        // A missing or empty extra becomes "", so mFlag and method are never null.
        mFlag = TextUtils.isEmpty(getIntent().getStringExtra("flag")) ? "" : getIntent().getStringExtra("flag");
        method = TextUtils.isEmpty(getIntent().getStringExtra("method")) ? "" : getIntent().getStringExtra("method");
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ftv_delete:
                finish();
                break;
            case R.id.iv_clear:
                mEtTel.setText("");
                break;
            case R.id.tv_login:
                // Checks run in order and stop at the first failure: empty phone, phone not
                // exactly 11 characters after trimming, empty password, password under 6
                // characters. Only length is tested, so any 11 characters pass the second check,
                // while a 10-digit number stops there. Only input passing all four reaches
                // requestLoginData.
                if (TextUtils.isEmpty(mEtTel.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入账号");
                } else if (mEtTel.getText().toString().trim().length() != 11) {
                    ToastUtils.showToast(mContext, "请输入正确手机号");
                } else if (TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入密码");
                } else if (mEtCode.getText().toString().trim().length() < 6) {
                    ToastUtils.showToast(mContext, "请输入正确密码");
                } else {
                    requestLoginData();
                }
                break;
            case R.id.tv_register:
                Intent intent = new Intent(mContext, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_wechat:
                Platform plat = ShareSDK.getPlatform(Wechat.NAME);
                // A still-valid earlier authorisation with a user id only queues the
                // MSG_USERID_FOUND toast; the profile request below runs in every case.
                if (plat.isAuthValid()) {
                    String userId = plat.getDb().getUserId();
                    if (!TextUtils.isEmpty(userId)) {
                        UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
                    }
                }
                // This activity must be the listener before showUser, so that onComplete, onError
                // or onCancel receive its result.
                plat.setPlatformActionListener(this);
                // true不使用SSO授权，false使用SSO授权
                plat.SSOSetting(true);
                // 获取用户资料
                plat.showUser(null);
                break;
        }
    }

    /**
     * Shows the loading dialog, then posts the trimmed phone and password to the sign3 API. The
     * reply is parsed before the dialog is dismissed. Every request in this class sends the same
     * fixed yun_id and third_cid values.
     */
    private void requestLoginData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.service.example/api/you/sign3")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("sign3"))
                .addParams("mobile", mEtTel.getText().toString().trim())
                .addParams("pwd", mEtCode.getText().toString().trim())
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // the response carries the session key, so only its size is logged
                        Log.e("TAG", "response length: " + response.length());
                        parseLoginData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the dialog is closed and the error is logged, but
                        // the user sees no toast.
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    /**
     * A non-zero err shows the server's info text. Zero means success, and the first element of
     * data is copied field by field into SpUtils. Any exception, whether from parsing or from an
     * empty data list, lands in the catch and shows the generic data error toast.
     */
    private void parseLoginData(String response) {
        try {
            bean1 = JSONUtil.fromJson(response, LoginBean.class, mContext);
            if (bean1.getErr() != 0) {
                ToastUtils.showToast(mContext, bean1.getInfo());
            } else {
                SpUtils.getInstance(mContext).save(SpUtils.islogin, true);
                SpUtils.getInstance(mContext).save(SpUtils.uid, bean1.getData().get(0).getUid());
                SpUtils.getInstance(mContext).save(SpUtils.key, bean1.getData().get(0).getKey());
                SpUtils.getInstance(mContext).save(SpUtils.name, bean1.getData().get(0).getName());
                SpUtils.getInstance(mContext).save(SpUtils.mobile, bean1.getData().get(0).getMobile());
                SpUtils.getInstance(mContext).save(SpUtils.avatar, bean1.getData().get(0).getAvatar());
                SpUtils.getInstance(mContext).save(SpUtils.type, bean1.getData().get(0).getType());
                SpUtils.getInstance(mContext).save(SpUtils.rec_uid, bean1.getData().get(0).getRec_uid());
                SpUtils.getInstance(mContext).save(SpUtils.rec_name, bean1.getData().get(0).getRec_name());
                SpUtils.getInstance(mContext).save(SpUtils.rec_mobile, bean1.getData().get(0).getRec_mobile());
                SpUtils.getInstance(mContext).save(SpUtils.service_type, bean1.getData().get(0).getService_type());
                SpUtils.getInstance(mContext).save(SpUtils.yun_org_mid, bean1.getData().get(0).getYun_org_mid());
                SpUtils.getInstance(mContext).save(SpUtils.eid, bean1.getData().get(0).getEid());
                // Both calls come after uid and key are saved, because requestUserData reads those
                // values back from SpUtils.
                getLocation();
                requestUserData();
                // With flag "market", a FlagBean holding method and a null second value is posted
                // on the default EventBus before the screen closes.
                if ("market".equals(mFlag)) {
                    EventBus.getDefault().post(new FlagBean(method, null));
                    finish();
                }
                finish();
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    /**
     * Reads uid, key (sent as token) and registrationID from SpUtils instead of taking parameters,
     * so it must run after a login has stored them; any value not yet saved is sent as "". On err
     * 0 it toasts, finishes the screen and calls DialogUtils.goLogin1.
     */
    private void requestUserData() {
        OkHttpUtils.post()
                .url("https://www.service.example/api/youbao/save_registration")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("save_registration"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("registration_id", SpUtils.getInstance(mContext).getString(SpUtils.registrationID, ""))
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        try {
                            AddConBean mData = JSONUtil.fromJson(response, AddConBean.class, mContext);
                            if (mData.getErr() != 0) {
                                ToastUtils.showToast(mContext, mData.getInfo());
                            } else {
                                ToastUtils.showToast(mContext, "操作成功");
                                finish();
                                DialogUtils.goLogin1(mContext);
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(mContext, getString(R.string.data_error));
                        } finally {
                            // The dialog is dismissed whether parsing succeeds or throws.
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    /**
     * Builds a new client on each call, replacing the field, and asks for a single high-accuracy
     * fix delivered to onLocationChanged.
     */
    private void getLocation() {
        mlocationClient = new AMapLocationClient(this);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //单次定位
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                SpUtils.getInstance(mContext).save(SpUtils.latitude, amapLocation.getLatitude() + "");
                SpUtils.getInstance(mContext).save(SpUtils.longitude, amapLocation.getLongitude() + "");
                SpUtils.getInstance(mContext).save(SpUtils.city, amapLocation.getCity() + "");
                Log.e("TAG", amapLocation.getLatitude() + "---" + amapLocation.getLongitude());
            } else {
                //定位失败
                Log.e("TAG", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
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
            mlocationClient.onDestroy();
        }
    }

    /**
     * Message codes passed to UIHandler and switched on in handleMessage.
     */
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;

    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
        Log.e("TAG", "res-" + res + "User Name-" + plat.getDb().getUserName() + "_" + plat.getDb().getUserId());
        Set<Map.Entry<String, Object>> entries = res.entrySet();
        for (Iterator<Map.Entry<String, Object>> iterator = entries.iterator(); iterator.hasNext(); ) {
            Map.Entry<String, Object> entry = iterator.next();
            String key = entry.getKey();
            if ("unionid".equals(key)) {
                unionid = (String) entry.getValue();
            }
            if ("openid".equals(key)) {
                openid = (String) entry.getValue();
            }
        }
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
            requestRegisterData(openid, plat.getDb().getUserName(), plat.getDb().getUserGender(),
                    plat.getDb().getUserIcon(), unionid, plat.getDb().getToken());
        }
    }

    /**
     * Posts the Wechat profile to the bxw_regist API without a loading dialog. On err 0 it saves
     * the same user fields as parseLoginData plus openid and accessToken, calls requestUserData
     * and closes the screen, posting FlagBean first when mFlag is "market". An exception while
     * parsing or saving shows nothing to the user.
     */
    private void requestRegisterData(String openid, String nickName, String sex, String headimgurl,
                                     String unionid, String token) {
        OkHttpUtils.post()
                .url("https://www.service.example/api/you/bxw_regist")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("bxw_regist"))
                .addParams("name", nickName)
                .addParams("openid", openid)
                .addParams("gender", sex)
                .addParams("iconurl", headimgurl)
                .addParams("unionid", unionid)
                .addParams("accessToken", token)
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // the response carries the session key, so only its size is logged
                        Log.e("TAG", "response length: " + response.length());
                        try {
                            // This local shadows the bean1 field, so the field keeps the last
                            // password-login reply.
                            LoginBean bean1 = JSONUtil.fromJson(response, LoginBean.class, mContext);
                            if (bean1.getErr() != 0) {
                                ToastUtils.showToast(mContext, bean1.getInfo());
                            } else {
                                SpUtils.getInstance(mContext).save(SpUtils.islogin, true);
                                SpUtils.getInstance(mContext).save(SpUtils.uid, bean1.getData().get(0).getUid());
                                SpUtils.getInstance(mContext).save(SpUtils.key, bean1.getData().get(0).getKey());
                                SpUtils.getInstance(mContext).save(SpUtils.name, bean1.getData().get(0).getName());
                                SpUtils.getInstance(mContext).save(SpUtils.mobile, bean1.getData().get(0).getMobile());
                                SpUtils.getInstance(mContext).save(SpUtils.avatar, bean1.getData().get(0).getAvatar());
                                SpUtils.getInstance(mContext).save(SpUtils.type, bean1.getData().get(0).getType());
                                SpUtils.getInstance(mContext).save(SpUtils.rec_uid, bean1.getData().get(0).getRec_uid());
                                SpUtils.getInstance(mContext).save(SpUtils.rec_name, bean1.getData().get(0).getRec_name());
                                SpUtils.getInstance(mContext).save(SpUtils.rec_mobile, bean1.getData().get(0).getRec_mobile());
                                SpUtils.getInstance(mContext).save(SpUtils.service_type, bean1.getData().get(0).getService_type());
                                SpUtils.getInstance(mContext).save(SpUtils.yun_org_mid, bean1.getData().get(0).getYun_org_mid());
                                SpUtils.getInstance(mContext).save(SpUtils.eid, bean1.getData().get(0).getEid());
                                SpUtils.getInstance(mContext).save(SpUtils.openid, openid);
                                SpUtils.getInstance(mContext).save(SpUtils.accessToken, token);
                                // Called after uid and key are saved, so requestUserData sends
                                // this login's values.
                                requestUserData();
                                if ("market".equals(mFlag)) {
                                    EventBus.getDefault().post(new FlagBean(method, null));
                                }
                                finish();
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                    }
                });
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
        t.printStackTrace();
        Log.e("TAG", "MSG_AUTH_ERROR" + t.getMessage());
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_AUTH_CANCEL: {
                Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
                Log.e("TAG", "MSG_AUTH_CANCEL");
            }
            break;
            case MSG_AUTH_ERROR: {
                Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT).show();
                Log.e("TAG", "MSG_AUTH_ERROR");
            }
            break;
            case MSG_AUTH_COMPLETE: {
                Log.e("TAG", "MSG_AUTH_COMPLETE");
            }
            break;
            case MSG_LOGIN: {
                Log.e("TAG", "login");
            }
            break;
            case MSG_USERID_FOUND: {
                Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT).show();
            }
            break;
        }
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
