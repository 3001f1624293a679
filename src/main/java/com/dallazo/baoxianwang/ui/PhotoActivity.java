/*
 * Displays a single image whose path comes from the "path" intent extra, under a top bar with a
 * back button and a fixed title. initView reads the path, wires up and shows the back button, and
 * asks Glide to load the path into the image view, using a default drawable when loading fails.
 * onClick closes the screen when the back layout is tapped.
 */
package com.dallazo.baoxianwang.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;

//查看图片界面
public class PhotoActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;

    @Bind(R.id.image)
    ImageView image;

    /**
     * Empty default, replaced in initIntent by the "path" extra before Glide loads it.
     */
    String path="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_photo);
    }

    @Override
    protected void initView() {
        // mContext is set here because Glide.with uses it a few lines below.
        mContext=this;
        initIntent();
        mLlBack.setOnClickListener(this);
        mLlBack.setVisibility(View.VISIBLE);
        mTvTitle.setText("查看");
        Glide.with(mContext).load(path)
                .error(R.drawable.default_bg).into(image);
    }

    private void initIntent() {
        path = getIntent().getStringExtra("path");

    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.top_ll_back:
                finish();
                break;
        }
    }
}
