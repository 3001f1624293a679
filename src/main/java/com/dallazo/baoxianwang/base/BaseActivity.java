/*
 * Base of screens that registers each one with AppManager and fixes the order of layout, view
 * binding, setup and data loading. It also owns one reusable loading dialog, which is dismissed
 * when the screen is destroyed.
 */
package com.dallazo.baoxianwang.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Every screen: sets its layout, binds its views, sets them up, then asks for its data.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    private ProgressDialog mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the subclass hooks run so they can use it.
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        setContentview();
        // Must follow setContentview, since binding looks up views in the layout just set.
        ButterKnife.bind(this);
        initView();
        requestData();
    }

    protected abstract void setContentview();

    protected abstract void initView();

    protected abstract void requestData();

    public void showLoading(String text) {
        if (mLoading == null) {
            mLoading = new ProgressDialog(this);
            mLoading.setCanceledOnTouchOutside(false);
        }
        mLoading.setMessage(text);
        // A closing screen skips show(), so no dialog window opens on it.
        if (!isFinishing()) {
            mLoading.show();
        }
    }

    public void dismissLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before teardown so the dialog is not left on a destroyed window.
        dismissLoading();
        ButterKnife.unbind(this);
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
