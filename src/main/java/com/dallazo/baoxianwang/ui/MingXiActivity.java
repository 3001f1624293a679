/*
 * Shows a static detail screen titled "明细", whose back control closes the activity. Its views come
 * from activity_ming_xi through the two bound fields. requestData has no body, so the screen sends
 * no request and shows no loading dialog.
 */
package com.dallazo.baoxianwang.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;

/**
 * 明细
 */
public class MingXiActivity extends BaseActivity {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_ming_xi);
    }

    @Override
    protected void initView() {
        // mContext is set here in the same way as the other screens, before anything could use it.
        mContext = this;
        mTvTitle.setText("明细");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void requestData() {

    }
}
