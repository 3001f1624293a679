/*
 * Shows the client's photo as the one tappable attachment, using the base customer_info request
 * and overriding only showClient. Each successful response clears the container, then either shows
 * the empty text or adds a single 100dp square image loaded by Glide.
 */
package com.dallazo.baoxianwang.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.bean.ClientBean1;
import com.dallazo.baoxianwang.ui.PhotoActivity;

/**
 * The attachments (附件) tab of ClientDetailActivity1: the images held in the record of the client
 * id given to the constructor (customer_info; the record holds one, its photo "avatar"). Tapping
 * an image opens it in PhotoActivity. It reloads on every resume.
 */
public class CFujianFragment extends CClientTabFragment {

    private LinearLayout mLlFujian;
    private TextView mTvEmpty;

    public CFujianFragment() {

    }

    @SuppressLint("ValidFragment")
    public CFujianFragment(String pid) {
        super(pid);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_c_fujian;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mLlFujian = (LinearLayout) view.findViewById(R.id.ll_fujian);
        mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
    }

    @Override
    protected void showClient(ClientBean1.DataBean c) {
        final String avatar = c.getAvatar();
        // Cleared on every call because each resume reloads and calls this again; without it,
        // images would pile up.
        mLlFujian.removeAllViews();
        if (TextUtils.isEmpty(avatar)) {
            mTvEmpty.setVisibility(View.VISIBLE);
        } else {
            mTvEmpty.setVisibility(View.GONE);
            // 100dp in pixels: the density factor scales it, so at density 3.0 the square is 300
            // by 300 pixels, and the cast drops any fraction.
            int size = (int) (100 * mContext.getResources().getDisplayMetrics().density);
            ImageView image = new ImageView(mContext);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mLlFujian.addView(image, new LinearLayout.LayoutParams(size, size));
            // A failed load shows the default background instead of an empty square.
            Glide.with(mContext).load(avatar).error(R.drawable.default_bg).into(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PhotoActivity.class);
                    // The avatar value is passed unchanged as PhotoActivity's "path" extra.
                    intent.putExtra("path", avatar);
                    startActivity(intent);
                }
            });
        }
    }
}
