/*
 * Shows a static version screen: a titled header with a back control, the app's version code, a
 * tap-to-call support number and a tap-to-open website link. All wiring happens in initView, which
 * relies on the bound view fields already being set. requestData does nothing here.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.utils.CallUtil;
import com.dallazo.baoxianwang.utils.MyUtils;

public class VersionActivity extends BaseActivity{

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlback;


    @Bind(R.id.tv_version)
    TextView tv_version;

    @Bind(R.id.tv_tel)
    TextView tv_tel;
    @Bind(R.id.tv_web)
    TextView tv_web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_version);
    }

    @Override
    protected void initView() {
        mContext=this;
        mTvTitle.setText("版本信息");
        mLlback.setVisibility(View.VISIBLE);
        mLlback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the fixed support number to the shared call helper instead of dialing it
                // directly.
                CallUtil.callToDialog(mContext,"400-000-0000");

            }
        });
        tv_web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // An implicit VIEW intent that carries only a URI lets the system choose which
                // installed app opens the page.
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://www.company-site.example");
                intent.setData(content_url);
                startActivity(intent);
            }
        });

        // Prefixes whatever the helper returns, so a code of 12 is shown as "v 12".
        tv_version.setText("v "+ MyUtils.getVersionCode(mContext));

    }

    @Override
    protected void requestData() {

    }
}
