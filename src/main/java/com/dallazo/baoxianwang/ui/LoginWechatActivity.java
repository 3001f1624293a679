/*
 * Shows the activity_login_wechat layout and adds no listeners or logic of its own.
 */
package com.dallazo.baoxianwang.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dallazo.baoxianwang.R;

public class LoginWechatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_wechat);
    }
}
