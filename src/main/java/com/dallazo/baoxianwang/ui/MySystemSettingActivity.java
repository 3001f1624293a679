/*
 * Runs the settings screen: cache size and clearing, logout, links to the account info and
 * password pages, and a WeChat binding control whose action depends on a status request. initView
 * wires the views, and onResume calls requestData, whose response goes to parseData. parseData
 * picks the bind button's label, background and click handler from the returned err code. That
 * handler either unbinds through requestUnBindWechatData or authorizes through ShareSDK and posts
 * the result through requestRegisterData, and both of those call requestData again to refresh the
 * control. Logout clears the stored login values and restarts at MainActivity, while openid and
 * unionid carry the WeChat ids from the authorization callback into the bind request.
 */
package com.dallazo.baoxianwang.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.AppManager;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.LoginBean;
import com.dallazo.baoxianwang.utils.DataCleanManager;
import com.dallazo.baoxianwang.utils.DialogUtils;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;

/**
 * 系统设置
 */
public class MySystemSettingActivity extends BaseActivity implements View.OnClickListener,Handler.Callback{
    private TextView mTvTitle;
    private LinearLayout mBack;
    private TextView mTvClearCache;
    private LinearLayout mLlClearCache;
    /**
     * Bound by the ViewBinder rather than in initView, and shown only while a uid is stored;
     * tapping it asks for logout confirmation.
     */
    @Bind(R.id.setting_exit_tv)
    TextView mTvExit;
    /**
     * Hold the last WeChat ids from authorization. They start empty and keep their earlier value
     * when a result map lacks the key.
     */
    private String openid = "";
    private String unionid = "";

    @Bind(R.id.ll_account_infor)
    LinearLayout mLlInfor;

    @Bind(R.id.ll_screat)
    LinearLayout mLlScr;

    /**
     * Starts with no click listener; parseData sets its background and listener once the binding
     * status arrives.
     */
    @Bind(R.id.tv_open)
    TextView mTvBind;

    /**
     * Last parsed status response; only parseData reads it.
     */
    private LoginBean mUpdateBean;
    @Bind(R.id.tv_wechat)
    TextView mTvWechat;
    private Context mContext;
    /**
     * Message ids matched by handleMessage.
     */
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR= 4;
    private static final int MSG_AUTH_COMPLETE = 5;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_system_setting);
    }

    @Override
    protected void initView() {
        // Set first because every later lookup, request and dialog in this class uses mContext.
        mContext = this;
        mTvTitle = (TextView) findViewById(R.id.top_tv_title);
        mTvTitle.setText(R.string.system_setting);
        mBack = (LinearLayout) findViewById(R.id.top_ll_back);
        mLlClearCache = (LinearLayout) findViewById(R.id.system_clear_cache_ll);
        mTvClearCache = (TextView) findViewById(R.id.system_clear_cache_tv);
        // If the size lookup throws, the trace is printed and the text stays as the layout sets
        // it.
        try {
            mTvClearCache.setText(DataCleanManager.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mLlClearCache.setOnClickListener(this);
        // These @Bind fields are dereferenced here, so the ViewBinder must have filled them before
        // initView runs.
        mTvExit.setOnClickListener(this);
        mLlInfor.setOnClickListener(this);
        mLlScr.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(this);
        // Cleared so the bind button does nothing until parseData sees a known status.
        mTvBind.setOnClickListener(null);
        // The logout row shows only while a uid is stored, e.g. an empty or missing uid hides it.
        if(TextUtils.isEmpty(SpUtils.getInstance(mContext).get(SpUtils.uid,""))){
            mTvExit.setVisibility(View.GONE);
        }else {
            mTvExit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void requestData() {
        // Posts the stored uid and token, which are empty strings when absent, and hands the body
        // to parseData. Both callbacks call dismissLoading, so the loading state closes whether
        // the request succeeds or fails.
        OkHttpUtils.post()
                .url("https://www.app-backend.example/api/partner/regist_status")
                .addHeader("client","android")
                .addParams("kb",KB.kbj("regist_status"))
                .addParams("yun_id","429")
                .addParams("third_cid","34027")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("token",SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .build()
                .execute(new StringCallback(){

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG",e.toString());
                        dismissLoading();
                    }
                    @Override
                    public void onResponse(String s, int i) {
                        Log.e("TAG",s);
                        parseData(s);
                        dismissLoading();
                    }
                });
    }

    /**
     * Only err values 0, 2007 and 2006 change the button. For any other value the label,
     * background and listener stay as they were, which on the first load means no listener at all.
     * An exception anywhere in here, including a body that does not parse, shows the data error
     * toast instead.
     */
    private void parseData(String json) {
        try{
            mUpdateBean = JSONUtil.fromJson(json,LoginBean.class);
            // err 0: the button opens a non-cancelable confirmation whose confirm button calls
            // requestUnBindWechatData.
            if(mUpdateBean.getErr() == 0){
                mTvWechat.setText("绑定微信");
                mTvBind.setBackgroundResource(R.drawable.tb_press);
                mTvBind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setMessage("确定要解除微信绑定？");
                        builder.setCancelable(false);
                        // Confirm sits on the negative button and cancel on the positive one, so
                        // swapping them also swaps their places in the dialog.
                        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestUnBindWechatData();
                            }
                        });
                        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create();
                        builder.show();
                    }
                });
            }
            // err 2007: the label asks to bind a phone number, and the button opens
            // BindRegisterActivity.
            if(mUpdateBean.getErr() == 2007){
                mTvWechat.setText("绑定手机号");
                mTvBind.setBackgroundResource(R.drawable.tb_normal);
                mTvBind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, BindRegisterActivity.class);
                        startActivity(intent);
                    }
                });
            }
            // err 2006: the button starts ShareSDK WeChat authorization, and its completion leads
            // to the bind request.
            if(mUpdateBean.getErr() == 2006){
                mTvWechat.setText("绑定微信");
                mTvBind.setBackgroundResource(R.drawable.tb_normal);
                mTvBind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
                        plat.setPlatformActionListener(new PlatformActionListener() {
                            public void onComplete(Platform plat, int action,
                                                   HashMap<String, Object> res) {
                                // Scans the result map for the two ids and stores them in the
                                // fields; any other key is ignored.
                                Iterator<HashMap.Entry<String, Object>> ite = res.entrySet().iterator();
                                HashMap.Entry<String, Object> entry;
                                while (ite.hasNext())
                                {
                                    entry = ite.next();
                                    String key = entry.getKey();
                                    if("unionid".equals(key)){
                                        unionid = (String) entry.getValue();
                                    }
                                    if("openid".equals(key)){
                                        openid = (String) entry.getValue();
                                    }

                                }
                                // Only the user info action sends the bind request. It uses the
                                // ids from the fields and the name, gender, icon and token from
                                // the platform's stored data.
                                if (action == Platform.ACTION_USER_INFOR) {
                                    requestRegisterData(openid,plat.getDb().getUserName(),plat.getDb().getUserGender(),plat.getDb().getUserIcon(),unionid,plat.getDb().getToken());
                                }
                            }

                            // Errors are only logged; the button keeps its listener so the user
                            // can tap it again.
                            public void onError(Platform platform, int action, Throwable t) {
                                t.printStackTrace();
                                Log.e("TAG","MSG_AUTH_ERROR"+t.getMessage());
                            }

                            public void onCancel(Platform platform, int action) {
                            }

                        });
                        // 关闭SSO授权
                        plat.SSOSetting(true);
                        // Starts the flow whose result arrives in onComplete above.
                        plat.showUser(null);
                    }
                });
            }
        }catch (Exception e){
            ToastUtils.showToast(mContext,getString(R.string.data_error));
        }
    }

    /**
     * Sends the stored uid and token, toasts the server's info text and calls requestData so
     * parseData rebuilds the button for the new status. A response that fails to parse is
     * swallowed and a network error is only logged, and in both cases the button stays unchanged.
     */
    private void requestUnBindWechatData() {
        OkHttpUtils.post()
                .url("https://www.app-backend.example/api/partner/cancel_binding_wx")
                .addHeader("client","android")
                .addParams("kb",KB.kbj("cancel_binding_wx"))
                .addParams("yun_id","429")
                .addParams("third_cid","34027")
                .addParams("uid",SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("token",SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        try {
                            LoginBean bean = JSONUtil.fromJson(response, LoginBean.class,mContext);
                            ToastUtils.showToast(mContext,bean.getInfo());
                            requestData();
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
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Dispatches taps from the rows registered in initView by view id; ids not listed fall to the
     * default and do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            // The account info and password rows need a stored uid; without one they show a login
            // prompt instead of opening the page.
            case R.id.ll_account_infor:
                if(TextUtils.isEmpty(SpUtils.getInstance(mContext).get(SpUtils.uid,""))){
                    DialogUtils.getLoginDialog(mContext,"您还未登录,是否去登录~~");
                }else {
                    Intent intent = new Intent(mContext, MyInformationActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.ll_screat:
                if(TextUtils.isEmpty(SpUtils.getInstance(mContext).get(SpUtils.uid,""))){
                    DialogUtils.getLoginDialog(mContext,"您还未登录,是否去登录~~");
                }else {
                    Intent intent = new Intent(mContext, PwdActivity.class);
                    startActivity(intent);
                }
                break;

            // Logout and cache clearing act only after a non-cancelable confirmation.
            case R.id.setting_exit_tv:
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage(getString(R.string.exit));
                builder.setCancelable(false);
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitBack();

                    }
                });
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create();
                builder.show();
                break;

            case R.id.system_clear_cache_ll:
                AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
                builder1.setMessage(getString(R.string.clear_cache));
                builder1.setCancelable(false);
                builder1.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After clearing, the size is read again so the row shows the new total.
                        DataCleanManager.clearAllCache(mContext);
                        try {
                            mTvClearCache.setText(DataCleanManager.getTotalCacheSize(mContext));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                builder1.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder1.create();
                builder1.show();
                break;
            // The top back control just finishes this screen.
            case R.id.top_ll_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the success toast, then removes each stored login and profile value, including uid and
     * key. Afterwards requests send an empty uid and token, and the logout row hides on the next
     * load. This screen and the activities tracked by AppManager are then finished before
     * MainActivity is started. An exception at any step silently skips the steps after it.
     */
    private void exitBack() {
        try {
            ToastUtils.showToast(mContext,"退出成功");
            SpUtils.remove(SpUtils.uid);
            SpUtils.remove(SpUtils.rec_uid);
            SpUtils.remove(SpUtils.rec_name);
            SpUtils.remove(SpUtils.rec_mobile);
            SpUtils.remove(SpUtils.name);
            SpUtils.remove(SpUtils.mobile);
            SpUtils.remove(SpUtils.avatar);
            SpUtils.remove(SpUtils.type);
            SpUtils.remove(SpUtils.status);
            SpUtils.remove(SpUtils.status_name);
            SpUtils.remove(SpUtils.company);
            SpUtils.remove(SpUtils.company_name);
            SpUtils.remove(SpUtils.city);
            SpUtils.remove(SpUtils.key);
            SpUtils.remove(SpUtils.islogin);
            finish();
            AppManager.getAppManager().finishAllActivity();
            Intent intent = new Intent(mContext, MainActivity.class);
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Posts the WeChat ids, gender, icon and access token together with the stored uid and token;
     * type is the value sent as openid. The response is handled like an unbind: the server's info
     * is toasted and requestData refreshes the button, while a parse failure is swallowed and a
     * network error is only logged.
     */
    private void requestRegisterData(String type,String nickName,String sex,String headimgurl,String unionid,String access_token) {
        OkHttpUtils.post()
                .url("https://www.app-backend.example/api/partner/binding_wx")
                .addHeader("client","android")
                .addParams("kb", KB.kbj("binding_wx"))
                .addParams("openid",type)
                .addParams("gender",sex)
                .addParams("iconurl",headimgurl)
                .addParams("unionid",unionid)
                .addParams("accessToken",access_token)
                .addParams("yun_id","429")
                .addParams("third_cid","34027")
                .addParams("uid",SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("token",SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        try {
                            LoginBean bean = JSONUtil.fromJson(response, LoginBean.class,mContext);
                            ToastUtils.showToast(mContext,bean.getInfo());
                            requestData();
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
    protected void onResume() {
        super.onResume();
        // Refreshes the binding status each time this screen resumes, so changes made on screens
        // opened from here show on return.
        requestData();
    }

    /**
     * Shows a toast or writes a log entry for each known message id; any other id is ignored.
     * Returning false lets the Handler's own handleMessage run as well.
     */
    public boolean handleMessage(Message msg) {
        switch(msg.what) {
            case MSG_USERID_FOUND: {
                Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_LOGIN: {
                Log.e("TAG","login");
            }
            break;
            case MSG_AUTH_CANCEL: {
                Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
                Log.e("TAG","MSG_AUTH_CANCEL");
            }
            break;
            case MSG_AUTH_ERROR: {
                Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT).show();
                Log.e("TAG","MSG_AUTH_ERROR");
            }
            break;
            case MSG_AUTH_COMPLETE: {
                Log.e("TAG","MSG_AUTH_COMPLETE");
            }
            break;
        }
        return false;
    }



}
