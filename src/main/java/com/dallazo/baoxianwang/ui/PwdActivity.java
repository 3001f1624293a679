/*
 * Lets the user whose uid and token are stored in SpUtils change their password. The title bar's
 * right-hand text acts as a save button. Its click handler checks the three input boxes in a fixed
 * order and stops at the first failing rule with a toast. Only when every check passes does
 * requestSaveData post the old and new passwords with the stored uid and token. A loading
 * indicator is shown before the request and dismissed on every outcome. On success the screen
 * closes and DialogUtils.goLogin2 is called with this context.
 */
package com.dallazo.baoxianwang.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.AddConBean;
import com.dallazo.baoxianwang.utils.DialogUtils;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class PwdActivity extends BaseActivity {

    @Bind(R.id.top_ll_back)
    LinearLayout mLLBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    /**
     * Old password box; its trimmed text is sent as old_pwd.
     */
    @Bind(R.id.et_pwd1)
    EditText et_pwd1;
    /**
     * New password box; its trimmed text is sent as new_pwd once all checks pass.
     */
    @Bind(R.id.et_pwd2)
    EditText et_pwd2;
    /**
     * Confirmation box; it is only compared with et_pwd2 and is never sent.
     */
    @Bind(R.id.et_pwd3)
    EditText et_pwd3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_pwd);
    }

    @Override
    protected void initView() {
        // mContext is set before any listener can fire, because the toasts and SpUtils lookups
        // below read it.
        mContext = this;

        mTvTitle.setText("修改密码");
        mTvRight.setText("保存");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every check trims first, so a box holding only spaces counts as empty.
                if (TextUtils.isEmpty(et_pwd1.getText().toString().trim())){
                    ToastUtils.showToast(mContext,"请输入旧密码");
                } else if (TextUtils.isEmpty(et_pwd2.getText().toString().trim())){
                    ToastUtils.showToast(mContext,"请输入新密码");
                } else if (TextUtils.isEmpty(et_pwd3.getText().toString().trim())){
                    ToastUtils.showToast(mContext,"请再次输入新密码");
                } else if (et_pwd2.getText().toString().trim().length() < 8){
                    ToastUtils.showToast(mContext,"密码至少8位");
                } else if (et_pwd1.getText().toString().trim().equals(et_pwd2.getText().toString().trim())){
                    ToastUtils.showToast(mContext,"新密码请不要与旧密码一致");
                } else if (!et_pwd2.getText().toString().trim().equals(et_pwd3.getText().toString().trim())){
                    ToastUtils.showToast(mContext,"请确认新密码一致");
                } else {
                    requestSaveData();
                }
            }
        });
        mLLBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLLBack.setVisibility(View.VISIBLE);
    }

    private void requestSaveData(){
        // The indicator is dismissed in onError or in the finally block of onResponse, so it
        // closes on network failure, parse failure and success alike.
        showLoading(getString(R.string.request_network));
        // Both passwords are trimmed again here, so the server receives exactly the values that
        // passed the checks. uid and token fall back to empty strings when nothing is stored.
        OkHttpUtils
                .post()
                .url("https://www.insurer.example/api/user/reset_pwd")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("reset_pwd"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("token",SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .addParams("old_pwd",et_pwd1.getText().toString().trim())
                .addParams("new_pwd",et_pwd2.getText().toString().trim())
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        Log.e("TAG", e.toString());
                        ToastUtils.showToast(mContext,"密码修改失败，请检查网络后重试");
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        Log.e("TAG", response.toString());
                        try {
                            AddConBean mData = JSONUtil.fromJson(response,AddConBean.class,mContext);
                            // A non-zero err means the server refused the change; its info text is
                            // shown and the screen stays open so the user can try again.
                            if (mData.getErr() != 0){
                                ToastUtils.showToast(mContext,mData.getInfo());
                            } else {
                                ToastUtils.showToast(mContext,"操作成功");
                                // finish() only schedules the close, so goLogin2 still runs with
                                // mContext afterwards.
                                finish();
                                DialogUtils.goLogin2(mContext);
                            }
                        } catch (Exception e){
                            ToastUtils.showToast(mContext,getString(R.string.data_error));
                        } finally {
                            dismissLoading();
                        }
                    }
                });
    }

    @Override
    protected void requestData() {

    }
}
