/*
 * Registration screen: the user asks for an SMS code, then submits phone, password, confirmation,
 * code, name and a recommender phone to the fast_regist endpoint. Clicks go through onClick, which
 * either posts the code request or validates the form and calls requestRegisterData. Each reply is
 * handled by parseCodeData or parseRegisterData on the callback. Both requests show a loading
 * indicator before posting and dismiss it on error or after parsing. A successful code reply
 * starts a TimeCount on the get-code button and focuses the code field; a successful registration
 * closes the screen.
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
import com.dallazo.baoxianwang.utils.TimeCount;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RegisterActivity extends BaseActivity implements View.OnClickListener{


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
    @Bind(R.id.et_name)
    EditText mEtName;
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
        setContentView(R.layout.activity_register);
    }

    /**
     * mContext is set before any listener is attached, because every toast in the click and
     * network callbacks passes mContext.
     */
    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("用户注册");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvGetCode.setOnClickListener(this);
        mTvRegister.setOnClickListener(this);

    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_get_code:
                // Only emptiness is checked before asking for a code; the 11-character check
                // applies only to registration, so a short number still reaches the sms endpoint.
                if (TextUtils.isEmpty(mEtTel.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入手机号");
                    return;
                }
                // Shown before posting; both callbacks dismiss it, so it stays visible until the
                // server replies or the request fails.
                showLoading(getString(R.string.request_network));
                OkHttpUtils
                        .post()
                        .url("https://www.insurance-api.example/api/you/sms")
                        .addHeader("client", "android")
                        .addParams("kb", KB.kb("sms"))
                        .addParams("mobile", mEtTel.getText().toString().trim())
                        .addParams("yun_id", "YOUR_YUN_ID")
                        .addParams("third_cid", "YOUR_THIRD_CID")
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
                                // parseCodeData catches its own exceptions, so a malformed body
                                // still reaches dismissLoading on the next line.
                                Log.e("TAG", response.toString());
                                parseCodeData(response);
                                dismissLoading();
                            }
                        });
                break;
            case R.id.tv_register:
                // Checks run in a fixed order, and the first failure shows one toast and returns,
                // so one problem is reported per tap. Every value is trimmed first: a password
                // typed as " abc12 " becomes "abc12", length 5, and fails the 6-character minimum.
                if (TextUtils.isEmpty(mEtTel.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入手机号");
                    return;
                }
                // Exactly 11 characters are required; a 10-digit entry is rejected with
                // "请输入正确手机号".
                if (mEtTel.getText().toString().trim().length() != 11) {
                    ToastUtils.showToast(mContext, "请输入正确手机号");
                    return;
                }
                if (TextUtils.isEmpty(mEtPwd.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入密码");
                    return;
                }
                if (mEtPwd.getText().toString().trim().length() < 6) {
                    ToastUtils.showToast(mContext, "请输入正确密码");
                    return;
                }
                if (TextUtils.isEmpty(mEtPwdSure.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请再次输入密码");
                    return;
                }
                // Compares the trimmed values, so passwords that differ only in leading or
                // trailing spaces count as equal.
                if (!mEtPwd.getText().toString().trim().equals(mEtPwdSure.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请确保密码一致");
                    return;
                }

                if (TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入验证码");
                    return;
                }

                // Name and recommender phone are never checked and are sent even when empty.
                requestRegisterData();
                break;
            default:

                break;
        }
    }

    /**
     * Reads the sms reply as a LoginBean. A non-zero err shows the server's info text; zero starts
     * the countdown on the get-code button and moves focus and the soft keyboard to the code
     * field. Any exception, including an unparsable body, shows data_error instead.
     */
    private void parseCodeData(String response) {
        try {
            LoginBean mData = JSONUtil.fromJson(response, LoginBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {
                // TimeCount receives 60000, 1000, the get-code button and this activity; a new
                // instance is made for every successful reply.
                TimeCount mTime = new TimeCount(60000, 1000,mTvGetCode, this);
                mTime.start();
                mEtCode.requestFocus();
                mEtCode.setFocusable(true);
                mEtCode.setFocusableInTouchMode(true);
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // showSoftInput opens the keyboard for the code field and leaves an already open
                // keyboard open.
                inputMethodManager.showSoftInput(mEtCode, InputMethodManager.SHOW_IMPLICIT);// 调用软键盘
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));

        }
    }

    /**
     * Posts every form field trimmed; pwd and pwd_two carry the same value because onClick has
     * already required them to match.
     */
    private void requestRegisterData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.insurance-api.example/api/you/fast_regist")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("fast_regist"))
                .addParams("name", mEtName.getText().toString().trim())
                .addParams("mobile", mEtTel.getText().toString().trim())
                .addParams("pwd", mEtPwd.getText().toString().trim())
                .addParams("pwd_two", mEtPwdSure.getText().toString().trim())
                .addParams("validate_code", mEtCode.getText().toString().trim())
                .addParams("rec_mobile", mEtRecMobile.getText().toString().trim())
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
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
                        parseRegisterData(response);
                        dismissLoading();
                    }
                });
    }

    /**
     * err 0 finishes the activity and returns to the screen below it; any other err shows the
     * server's info. A parse failure, or a null bean that throws on getErr, is caught and reported
     * as data_error.
     */
    private void parseRegisterData(String response) {
        try {
            LoginBean mData = JSONUtil.fromJson(response, LoginBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {
                finish();
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

}
