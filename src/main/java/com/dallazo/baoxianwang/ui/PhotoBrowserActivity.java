/*
 * initView reads the url list and the tapped url, then builds a PagerAdapter that makes one
 * ImageView per page on demand and loads it with Glide. It then jumps to the tapped image. A
 * page-change listener and the initial call keep the title in step with the page shown.
 */
package com.dallazo.baoxianwang.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;

/**
 * Pages through the images of an article: the "imageUrls" extra (String[]), opening at the one
 * that was tapped, "curImageUrl". The title shows the position, e.g. "2/5".
 */
public class PhotoBrowserActivity extends BaseActivity {
    private LinearLayout mLLBack;
    private TextView mTvTitle;
    private ViewPager mVp;
    private String[] imageUrls;
    private String curImageUrl = "";

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_photo_browser);
    }

    @Override
    protected void initView() {
        mContext = this;
        imageUrls = getIntent().getStringArrayExtra("imageUrls");
        curImageUrl = getIntent().getStringExtra("curImageUrl");
        // Without a list, the tapped image alone is shown.
        if (imageUrls == null || imageUrls.length == 0) {
            imageUrls = new String[]{curImageUrl};
        }
        mLLBack = (LinearLayout) findViewById(R.id.top_ll_back);
        mTvTitle = (TextView) findViewById(R.id.top_tv_title);
        mVp = (ViewPager) findViewById(R.id.vp_photo);
        mLLBack.setVisibility(View.VISIBLE);
        mLLBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key. A page therefore
                // matches its object by identity, and destroyItem can remove the object directly.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(mContext);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Glide shows the error drawable for any image that fails to load.
                Glide.with(mContext).load(imageUrls[position]).error(R.drawable.default_bg).into(image);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        // The first url equal to curImageUrl wins. With no match, or a null curImageUrl, the
        // browser opens at page 0.
        int current = 0;
        for (int i = 0; i < imageUrls.length; i++) {
            if (imageUrls[i] != null && imageUrls[i].equals(curImageUrl)) {
                current = i;
                break;
            }
        }
        // The title is also set by hand, because ViewPager does not call onPageSelected when the
        // requested page is already current, as page 0 is at the start.
        mVp.setCurrentItem(current);
        showPosition(current);
    }

    private void showPosition(int position) {
        // Positions are zero-based, so page index 1 of 5 images reads "2/5".
        mTvTitle.setText((position + 1) + "/" + imageUrls.length);
    }

    @Override
    protected void requestData() {

    }
}
