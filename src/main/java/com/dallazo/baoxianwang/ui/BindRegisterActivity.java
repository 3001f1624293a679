/*
 * Collects a phone number, a password entered twice, an SMS code and a rec_mobile number, then
 * posts them with the uid and token stored in SpUtils. The get-code button posts the number to an
 * SMS endpoint. On success, parseCodeData starts a TimeCount on that button and moves focus and
 * the keyboard to the code field. The submit button runs a chain of checks, and only if all pass
 * does requestRegisterData post the form. parseRegisterData saves the returned user's fields and a
 * login flag to SpUtils and closes the screen.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.LoginBean;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.TimeCount;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 绑定或注册
 */

public class BindRegisterActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.et_tel)
    EditText mEtTel;
    @Bind(R.id.et_pwd)
    EditText mEtPwd;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.et_pwd_sure)
    EditText mEtPwdSure;
    @Bind(R.id.et_rec_mobile)
    EditText mEtRecMobile;

    @Bind(R.id.tv_get_code)
    TextView mTvGetCode;
    @Bind(R.id.tv_register)
    TextView mTvRegister;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_register_bind);
    }

    @Override
    protected void initView() {
        // mContext is set here because the toasts and SpUtils calls later in this class use it.
        mContext = this;
        mTvTitle.setText("完善信息");
        getIntents();

        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvGetCode.setOnClickListener(this);
        mTvRegister.setOnClickListener(this);
    }

    private void getIntents() {

    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_get_code:
                // The number is trimmed, so spaces alone count as empty. Unlike the submit path,
                // no length check is made before the code request.
                if(TextUtils.isEmpty(mEtTel.getText().toString().trim())){
                    ToastUtils.showToast(mContext,"请输入手机号");
                }else{
                    // 发送验证码
                    showLoading(getString(R.string.request_network));
                    OkHttpUtils.post().url("https://www.service.example/api/you/sms").addHeader("client", "android")
                            .addParams("kb", KB.kb("sms"))
                            .addParams("mobile",mEtTel.getText().toString().trim())
                            .addParams("yun_id", "429")
                            .addParams("third_cid", "34027")
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Log.e("TAG", e.toString());
                                    ToastUtils.showToast(mContext, "网络连接失败，请稍后重试");
                                    dismissLoading();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Log.e("TAG", response.toString());
                                    // parseCodeData catches its own exceptions, which is why
                                    // dismissLoading after it still runs when the response is
                                    // malformed.
                                    parseCodeData(response);
                                    dismissLoading();
                                }
                            });
                }
                break;
            case R.id.tv_register:
                // The checks run in this order and stop at the first failure with that message.
                // For example, a 10-digit number such as "1380013800" gives "请输入正确手机号", and the
                // password fields are never looked at. The rec_mobile field is never checked.
                if(TextUtils.isEmpty(mEtTel.getText().toString().trim())){
                    ToastUtils.showToast(mContext,"请输入手机号");
                }else{
                    if(mEtTel.getText().toString().trim().length()!=11){
                        ToastUtils.showToast(mContext,"请输入正确手机号");
                    }else{
                        if(TextUtils.isEmpty(mEtPwd.getText().toString().trim())){
                            ToastUtils.showToast(mContext,"请输入密码");
                        }else{
                            // The trimmed password must be at least 6 characters, so "12345" is
                            // rejected and "123456" passes.
                            if(mEtPwd.getText().toString().trim().length()<6){
                                ToastUtils.showToast(mContext,"请输入正确密码");
                            }else{
                                if(TextUtils.isEmpty(mEtPwdSure.getText().toString().trim())){
                                    ToastUtils.showToast(mContext,"请再次输入密码");
                                }else{
                                    // Both entries are compared after trimming, so "abc123 " and
                                    // "abc123" count as equal.
                                    if(!mEtPwd.getText().toString().trim().equals(mEtPwdSure.getText().toString().trim())){
                                        ToastUtils.showToast(mContext,"请确保密码一致");
                                    }else{
                                        if(TextUtils.isEmpty(mEtCode.getText().toString().trim())){
                                            ToastUtils.showToast(mContext,"请输入验证码");
                                        }else{
                                            requestRegisterData();
                                        }


                                    }
                                }

                            }
                        }

                    }
                }
                break;

        }
    }


    /**
     * 解析验证码
     */
    private void parseCodeData(String string) {
        try {
            LoginBean mData = JSONUtil.fromJson(string, LoginBean.class);
            // A non-zero err means the server refused the request, and its info text is shown as
            // is.
            if(mData.getErr()!=0){
                ToastUtils.showToast(mContext,mData.getInfo());
            }else{
                //启动倒计时
                TimeCount mTime = new TimeCount(60000, 1000,mTvGetCode,this);
                mTime.start();
                mEtCode.requestFocus();
                mEtCode.setFocusable(true);
                mEtCode.setFocusableInTouchMode(true);
                // 调用系统输入法
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // showSoftInput opens the keyboard for the code field and leaves an already open
                // keyboard open.
                inputManager.showSoftInput(mEtCode, InputMethodManager.SHOW_IMPLICIT);

            }

        }catch (Exception e){
            ToastUtils.showToast(mContext,getString(R.string.data_error));
        }
    }

    /**
     * 发送注册绑定请求
     */
    private void requestRegisterData() {
        showLoading(getString(R.string.request_network));
        // uid and token default to empty strings when nothing is stored, and they are sent as
        // empty in that case. Each field is trimmed exactly as it was during validation.
        OkHttpUtils.post().url("https://www.service.example/api/youbao/binding_mobile").addHeader("client", "android")
                .addParams("kb", KB.kbj("binding_mobile"))
                .addParams("mobile", mEtTel.getText().toString().trim())
                .addParams("validate_code", mEtCode.getText().toString().trim())
                .addParams("pwd", mEtPwd.getText().toString().trim())
                .addParams("pwd_two", mEtPwdSure.getText().toString().trim())
                .addParams("rec_mobile", mEtRecMobile.getText().toString().trim())
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        ToastUtils.showToast(mContext, "网络连接失败，请稍后重试");
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 响应中含登录密钥，不写入日志
                        Log.e("TAG", "binding_mobile response received");
                        // As with the code request, parseRegisterData handles its own exceptions,
                        // so the loading indicator is always dismissed afterwards.
                        parseRegisterData(response);
                        dismissLoading();
                    }
                });

    }
    //解析注册绑定结果
    private void parseRegisterData(String responseStr) {

        try{
            LoginBean  mBeanData = JSONUtil.fromJson(responseStr, LoginBean.class,mContext);
            // The server's info message is shown whether the call succeeded or not.
            ToastUtils.showToast(mContext,mBeanData.getInfo());

            if(mBeanData.getErr()==0){
                // Every saved value comes from the first element of data. If that list is empty,
                // get(0) throws, the catch shows data_error, nothing after this line is saved, and
                // the screen stays open. islogin is written before that point, so it is already
                // true in that case.
                SpUtils.getInstance(mContext).save(SpUtils.islogin,true);
                SpUtils.getInstance(mContext).save(SpUtils.uid,mBeanData.getData().get(0).getUid());
                SpUtils.getInstance(mContext).save(SpUtils.key,mBeanData.getData().get(0).getKey());
                SpUtils.getInstance(mContext).save(SpUtils.name,mBeanData.getData().get(0).getName());
                SpUtils.getInstance(mContext).save(SpUtils.mobile,mBeanData.getData().get(0).getMobile());
                SpUtils.getInstance(mContext).save(SpUtils.avatar,mBeanData.getData().get(0).getAvatar());
                SpUtils.getInstance(mContext).save(SpUtils.type,mBeanData.getData().get(0).getType());
                SpUtils.getInstance(mContext).save(SpUtils.rec_uid,mBeanData.getData().get(0).getRec_uid());
                SpUtils.getInstance(mContext).save(SpUtils.rec_name,mBeanData.getData().get(0).getRec_name());
                SpUtils.getInstance(mContext).save(SpUtils.rec_mobile,mBeanData.getData().get(0).getRec_mobile());
                SpUtils.getInstance(mContext).save(SpUtils.service_type,mBeanData.getData().get(0).getService_type());
                SpUtils.getInstance(mContext).save(SpUtils.yun_org_mid,mBeanData.getData().get(0).getYun_org_mid());
                SpUtils.getInstance(mContext).save(SpUtils.eid,mBeanData.getData().get(0).getEid());
                // The screen closes only after a successful response has been saved. On an error
                // it stays open so the user can correct the input.
                finish();
            }

        }catch (Exception e){
            ToastUtils.showToast(mContext,getString(R.string.data_error));

        }



    }
}
