/*
 * Drives the profile tab: a title, rows that open the login, profile, settings, about and version
 * screens, and the user's name and avatar. ButterKnife binds the annotated fields before initView
 * sets this fragment as their click listener. Each resume with a stored uid calls requestData,
 * which posts uid, token, a kb value and two fixed ids to the user info endpoint. responseData
 * then fills the name and avatar from the first data entry and saves the avatar URL. Error 1304 is
 * handed to DialogUtils.goLogin.
 */
package com.dallazo.baoxianwang.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseFragment;
import com.dallazo.baoxianwang.bean.InforBean;
import com.dallazo.baoxianwang.ui.AboutMeActivity;
import com.dallazo.baoxianwang.ui.LoginActivity;
import com.dallazo.baoxianwang.ui.MyInformationActivity;
import com.dallazo.baoxianwang.ui.MySystemSettingActivity;
import com.dallazo.baoxianwang.ui.VersionActivity;
import com.dallazo.baoxianwang.utils.DialogUtils;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.weight.CircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MyFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.ll_login)
    LinearLayout mRlHead;
    @Bind(R.id.ll_setting)
    LinearLayout mLlSetting;
    @Bind(R.id.iv_head)
    CircleImageView mIvIcon;
    @Bind(R.id.ll_about)
    LinearLayout mLlAbout;
    @Bind(R.id.ll_gg)
    LinearLayout mLlGg;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;

    @Bind(R.id.top_ll_back)
    LinearLayout mLLBack;

    private Context mContext;


    /**
     * Holds the most recent parsed reply, replaced on each response.
     */
    private InforBean mData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my1;
    }

    /**
     * The context kept here serves SpUtils, the intents and Glide.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        mTvTitle.setText("我的");

        mRlHead.setOnClickListener(this);
        mLlSetting.setOnClickListener(this);
        mLlAbout.setOnClickListener(this);

        mLlGg.setOnClickListener(this);



    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from any screen opened below refreshes the name and
        // avatar; with no stored uid no request is sent.
        if (!TextUtils.isEmpty(SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))) {
            requestData();
        }
    }

    /**
     * 根据点击的条目跳转到对应界面
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_login://个人信息设置或者登录

                // The choice depends on the stored islogin flag, not on the uid that onResume
                // checks.
                if (!SpUtils.getInstance(mContext).getBoolean(SpUtils.islogin, false)) {
                    Log.e("TAG", "未登录");
                    final Intent loginintent = new Intent(mContext, LoginActivity.class);
                    startActivity(loginintent);

                } else {
                    final Intent myInfoIntent = new Intent(mContext, MyInformationActivity.class);
                    startActivity(myInfoIntent);
                }

                break;


            case R.id.ll_setting:
                final Intent myInfoIntent = new Intent(mContext, MySystemSettingActivity.class);
                startActivity(myInfoIntent);
                break;

            case R.id.ll_about:
                //转到 关于界面
                Intent intent = new Intent(mContext, AboutMeActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_gg:
                //转到 版本界面
                Intent gg = new Intent(mContext, VersionActivity.class);
                startActivity(gg);
                break;

        }
    }

    private void requestData() {
        OkHttpUtils.post().url("https://www.market.example/api/youbao/user_info").addHeader("client", "android").addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, "")).addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, "")).
                addParams("kb", KB.kbj("user_info")).addParams("yun_id", "429").addParams("third_cid", "34027").build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response);
                responseData(response);
                MyFragment.this.dismissLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());

                MyFragment.this.dismissLoading();
            }
        });

    }

    private void responseData(String response) {
        try {
            mData = JSONUtil.fromJson(response, InforBean.class, mContext);
            // Any non-zero err other than 1304 is ignored here, leaving the views unchanged.
            if (mData.getErr() != 0) {
                if (mData.getErr() == 1304) {
                    DialogUtils.goLogin(mContext);
                }
            } else {
                // An empty name leaves the previous text in place, while the avatar always
                // reloads.
                if (!TextUtils.isEmpty(mData.getData().get(0).getName())) {
                    mTvName.setText("" + mData.getData().get(0).getName());
                }
                // Glide shows default_head if the avatar fails to load, and the URL is saved to
                // preferences either way.
                Glide.with(mContext).load(mData.getData().get(0).getAvatar()).error(R.drawable.default_head).into(mIvIcon);
                SpUtils.getInstance(mContext).save(SpUtils.avatar, mData.getData().get(0).getAvatar());
            }
        } catch (Exception e) {
            // Any parse failure or empty data list ends here, so it is only logged and the views
            // keep their earlier content.
            Log.e("TAG", "user_info parse failed", e);
        }

    }

}
