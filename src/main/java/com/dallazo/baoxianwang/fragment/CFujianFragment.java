package com.dallazo.baoxianwang.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.LazyFragment;
import com.dallazo.baoxianwang.bean.ClientBean1;
import com.dallazo.baoxianwang.ui.PhotoActivity;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * The attachments (附件) tab of ClientDetailActivity1: the images held in the record of the client
 * id given to the constructor (customer_info; the record holds one, its photo "avatar"). Tapping
 * an image opens it in PhotoActivity. It reloads on every resume.
 */
public class CFujianFragment extends LazyFragment {

    private Context mContext;
    private LinearLayout mLlFujian;
    private TextView mTvEmpty;
    private String mid = "";
    private View view;
    private boolean isPrepared = false;

    public CFujianFragment() {

    }

    @SuppressLint("ValidFragment")
    public CFujianFragment(String pid) {
        mid = pid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_c_fujian, null);
        mLlFujian = (LinearLayout) view.findViewById(R.id.ll_fujian);
        mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPrepared) {
            requestData();
        }
    }

    private void requestData() {
        OkHttpUtils.post()
                .url("https://www.clientapp.example/api/youbao/customer_info")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("customer_info"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("mid", mid)
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        parseData(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                    }
                });
    }

    private void parseData(String response) {
        try {
            ClientBean1 data = JSONUtil.fromJson(response, ClientBean1.class);
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
            } else {
                final String avatar = data.getData().get(0).getAvatar();
                mLlFujian.removeAllViews();
                if (TextUtils.isEmpty(avatar)) {
                    mTvEmpty.setVisibility(View.VISIBLE);
                } else {
                    mTvEmpty.setVisibility(View.GONE);
                    int size = (int) (100 * mContext.getResources().getDisplayMetrics().density);
                    ImageView image = new ImageView(mContext);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mLlFujian.addView(image, new LinearLayout.LayoutParams(size, size));
                    Glide.with(mContext).load(avatar).error(R.drawable.default_bg).into(image);
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, PhotoActivity.class);
                            intent.putExtra("path", avatar);
                            startActivity(intent);
                        }
                    });
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
        }
    }
}
