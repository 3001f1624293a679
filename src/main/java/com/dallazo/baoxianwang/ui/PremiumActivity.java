/*
 * initView reads the four extras into fields and shows the gender. requestData posts them, with
 * the stored uid, to the product-details endpoint. parseData then fills the name, logo, premium
 * line and two row lists from the first product returned. Both row lists are cleared before they
 * are refilled, so a repeated parse replaces rows instead of appending them. The detail link opens
 * ProductDetailActivity with the same pid.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.ProductBean;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * The premium of a recommended product ("pid") for the insured person ("gender", "rela_id") of an
 * analysed policy ("policy_id"), from RecommondActivity. It asks ProductDetailActivity's
 * /api/product/details for the product, with the person and policy added, and shows the product,
 * its conditions (the condition named 保费 is the premium) and its duties with their amounts.
 */
public class PremiumActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout mLlBack;
    private TextView mTvTitle;
    private ImageView mIvLogo;
    private TextView mTvName;
    private TextView mTvPerson;
    private TextView mTvPremium;
    private LinearLayout mLlCondition;
    private LinearLayout mLlDuty;
    private String pid = "";
    private String gender = "";
    private String policy_id = "";
    private String rela_id = "";

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_premium);
    }

    @Override
    protected void initView() {
        mContext = this;
        // A missing or empty extra becomes "", so every field holds a string and the request sends
        // empty parameters instead of null ones.
        pid = TextUtils.isEmpty(getIntent().getStringExtra("pid")) ? "" : getIntent().getStringExtra("pid");
        gender = TextUtils.isEmpty(getIntent().getStringExtra("gender")) ? "" : getIntent().getStringExtra("gender");
        policy_id = TextUtils.isEmpty(getIntent().getStringExtra("policy_id")) ? "" : getIntent().getStringExtra("policy_id");
        rela_id = TextUtils.isEmpty(getIntent().getStringExtra("rela_id")) ? "" : getIntent().getStringExtra("rela_id");
        mLlBack = (LinearLayout) findViewById(R.id.top_ll_back);
        mTvTitle = (TextView) findViewById(R.id.top_tv_title);
        mIvLogo = (ImageView) findViewById(R.id.iv_logo);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvPerson = (TextView) findViewById(R.id.tv_person);
        mTvPremium = (TextView) findViewById(R.id.tv_premium);
        mLlCondition = (LinearLayout) findViewById(R.id.ll_condition);
        mLlDuty = (LinearLayout) findViewById(R.id.ll_duty);
        mTvTitle.setText("保费测算");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        findViewById(R.id.tv_detail).setOnClickListener(this);
        // "1" is a man, "2" a woman; anything else shows no gender.
        String sex = "1".equals(gender) ? "男" : "2".equals(gender) ? "女" : "";
        mTvPerson.setText("被保人性别：" + sex);
    }

    @Override
    protected void requestData() {
        // parseData catches its own exceptions, so the dialog is dismissed even after an
        // unreadable response. On network failure only the log line remains.
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.insurer.example/api/product/details")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("pro_details"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("pro_mid", pid)
                .addParams("gender", gender)
                .addParams("rela_id", rela_id)
                .addParams("policy_id", policy_id)
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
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
            // A null parse result, a missing data list and an empty one, where get(0) throws, all
            // end in the catch and the generic data-error toast.
            ProductBean mData = JSONUtil.fromJson(response, ProductBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {
                // Only the first product is shown; any others in the list are ignored.
                ProductBean.DataBean product = mData.getData().get(0);
                mTvName.setText(product.getName());
                Glide.with(mContext).load(product.getLogo()).error(R.drawable.default_bg).into(mIvLogo);
                mLlCondition.removeAllViews();
                List<ProductBean.DataBean.ConditionBean> condition = product.getCondition();
                if (condition != null) {
                    for (int i = 0; i < condition.size(); i++) {
                        addRow(mLlCondition, condition.get(i).getName(), condition.get(i).getValue());
                        // Each condition becomes a row, and the one named 保费 is also copied to the
                        // premium line: a condition 保费 = 3500 shows 保费：3500. With several such
                        // conditions the last one wins; with none the line keeps its layout text.
                        if ("保费".equals(condition.get(i).getName())) {
                            mTvPremium.setText("保费：" + condition.get(i).getValue());
                        }
                    }
                }
                mLlDuty.removeAllViews();
                List<ProductBean.DataBean.DutyBean> duty = product.getDuty();
                if (duty != null) {
                    for (int i = 0; i < duty.size(); i++) {
                        // Duties show their amount where conditions show their value.
                        addRow(mLlDuty, duty.get(i).getName(), duty.get(i).getAmount());
                    }
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    private void addRow(LinearLayout parent, String name, String value) {
        TextView row = new TextView(mContext);
        // The padding is in pixels: 12 above and 12 below each row.
        row.setPadding(0, 12, 0, 12);
        row.setTextColor(getResources().getColor(R.color.text_color));
        // A null value prints as an empty right side, e.g. 保障期限：, while a null name prints as
        // "null" through concatenation.
        row.setText(name + "：" + (value == null ? "" : value));
        parent.addView(row);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_detail:
                // Only pid is passed on, so the detail screen shows the product without the person
                // and policy used here.
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("pid", pid);
                startActivity(intent);
                break;
        }
    }
}
