/*
 * Shows a short countdown screen for one plan, then hands off to MakePlanDetailActivity. initView
 * reads the plan id from the pid extra, wires the top bar and skip area, and builds a three-second
 * timer. requestData posts the stored uid and that id; on a successful reply parseData starts the
 * timer and fills the title and a courtesy name. When the timer ends or the skip area is tapped,
 * the activity opens MakePlanDetailActivity and finishes. The timer is created in initView, so
 * initView must run before parseData or onDestroy touch it.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.PlanDetailBean;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.ShareUtils;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * describe ${计划书}
 */

public class PlanSkipActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.ftv_top_right)
    FontTextView mTvRight;
    @Bind(R.id.ftv_top_right1)
    FontTextView mTvRight1;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.rl_skip)
    RelativeLayout mRlSkip;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    /**
     * Built once in initView and started only from parseData when err is 0. It is cancelled on
     * skip and in onDestroy.
     */
    private CountDownTimer timer;
    /**
     * Stays null until a reply with err 0 has at least one item. Both hand-off paths check it
     * before reading the title.
     */
    private PlanDetailBean.DataBean dataBean;
    private String mPlanId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_clause_plan_skip);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("制作计划书");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(R.string.share);
        mTvRight.setOnClickListener(this);

        initIntent();

        mTvRight1.setVisibility(View.VISIBLE);
        mTvRight1.setText(R.string.star);
        mTvRight1.setOnClickListener(this);

        mRlSkip.setOnClickListener(this);  //点击跳过倒计时并跳转
        // Ticks every 1000 ms over 3000 ms. The label shows whole seconds left through integer
        // division, for example 2500 ms left shows 2.
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {         //计时器开始计时  每隔一秒显示一次
                Log.d("TAG", "onTick  " + millisUntilFinished / 1000);
                mTvTime.setText(millisUntilFinished / 1000 + "");

            }

            @Override
            public void onFinish() {                                    //计时结束触发
                Log.d("TAG", "onFinish -- 倒计时结束");
                Intent intent = new Intent(mContext, MakePlanDetailActivity.class);
                // Here mPlanId is passed only when dataBean is set, whereas the skip path always
                // passes it.
                if (dataBean != null) {
                    intent.putExtra("title", "" + dataBean.getTitle());
                    intent.putExtra("mPlanId", mPlanId);
                }
                startActivity(intent);
                finish();
            }
        };
    }

    private void initIntent() {
        // getStringExtra yields null when pid is absent. TextUtils.isEmpty treats that like an
        // empty string, so mPlanId is never null.
        mPlanId = TextUtils.isEmpty(getIntent().getStringExtra("pid")) ? "" : getIntent().getStringExtra("pid");  //获取计划书id
    }

    @Override
    protected void requestData() {
        OkHttpUtils.post()
                .url("https://www.insurance-app.example/api/kuai/get_book")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("plan_id", mPlanId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        parseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    private void parseData(String response) {
        try {
            PlanDetailBean mData = JSONUtil.fromJson(response, PlanDetailBean.class, mContext);
            if (mData.getErr() == 0) {   // 获取数据成功
                // The timer starts before the first item is read. If the data list is empty,
                // get(0) throws into the catch below while the countdown is already running and
                // dataBean is still null, so onFinish later opens the next screen without extras.
                timer.start();  // 开始倒计时
                dataBean = mData.getData().get(0);
                mTvTitle.setText(dataBean.getTitle() + "");
                // Only the first character of sendee_name is shown. An empty or null name throws
                // here and is reported by the data_error toast.
                String one = mData.getData().get(0).getSendee_name().substring(0, 1);
                Log.e("TAG", one);
                int sex = mData.getData().get(0).getSendee_sex();
                // A sex value of 1 gets the male honorific; any other value, including 0, gets the
                // female one.
                if (sex == 1) {
                    mTvName.setText(one + "先生");   // 男士
                } else {
                    mTvName.setText(one + "女士");   // 女士
                }
            } else {
                ToastUtils.showToast(mContext, mData.getInfo());
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:   //返回  关闭当前页
                finish();
                break;
            case R.id.ftv_top_right:  // 分享
                ShareUtils.share(mContext, "优保", "优保", "www.insurance-app.example");
                break;
            case R.id.rl_skip:
                Intent intent = new Intent(mContext, MakePlanDetailActivity.class);
                if (dataBean != null) {
                    intent.putExtra("title", "" + dataBean.getTitle());
                }
                intent.putExtra("mPlanId", mPlanId);
                startActivity(intent);
                // Cancelling before finish stops onFinish from launching a second
                // MakePlanDetailActivity.
                timer.cancel();
                finish();

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a pending onFinish from opening MakePlanDetailActivity after the
        // user has left with back.
        timer.cancel();
    }
}
