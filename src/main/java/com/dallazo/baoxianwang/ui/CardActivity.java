/*
 * Shows the signed-in user's profile card. initView sets up the back, share, hidden star and phone
 * buttons, and takes the title and agent uid from the Intent. requestData posts the stored uid and
 * token to the card endpoint. parseData fills the avatar, name, gender/city/company line and
 * introduction from the first record. onClick routes the back, phone and share taps. The phone tap
 * works only after a successful load.
 */
package com.dallazo.baoxianwang.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.CardBean;
import com.dallazo.baoxianwang.utils.CallUtil;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.ShareUtils;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.CircleImageView;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CardActivity extends BaseActivity implements View.OnClickListener {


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
    @Bind(R.id.iv_head)
    CircleImageView mIvHead;
    @Bind(R.id.tv_desc)
    TextView mTvDesc;
    @Bind(R.id.ftv_tel)
    FontTextView mFtvTel;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    /**
     * Agent uid from the "agent_uid" extra, kept as "" when the extra is absent or empty.
     */
    private String mAgentUid = "";
    /**
     * Whole parsed reply, assigned even when err is non-zero. The phone handler therefore
     * re-checks err and the data list before using it.
     */
    private CardBean mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_card);
    }

    @Override
    protected void initView() {
        mContext = this;
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(R.string.share);
        mTvRight.setOnClickListener(this);
        // Star button is fully configured but hidden. onClick has no case for its ID.
        mTvRight1.setVisibility(View.GONE);
        mTvRight1.setText(R.string.star);
        mTvRight1.setOnClickListener(this);
        mTvRight1.setTextColor(getResources().getColor(R.color.yellow));
        initIntent();
        mFtvTel.setOnClickListener(this);
    }

    private void initIntent() {
        String title = getIntent().getStringExtra("title");
        // A missing or empty "title" extra falls back to the fixed default title.
        mTvTitle.setText(TextUtils.isEmpty(title) ? "计划书" : title);
        mAgentUid = TextUtils.isEmpty(getIntent().getStringExtra("agent_uid")) ? "" : getIntent().getStringExtra("agent_uid");
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        // user_id repeats the stored uid, so the card shown is the signed-in user's own.
        OkHttpUtils.post().url("https://www.insurer.example/api/youbao/card").addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("kb", KB.kbj("card"))
                .addParams("user_id", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build().execute(new StringCallback() {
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
            // Any exception while reading the reply, such as unparseable JSON or an empty data
            // list, shows the data-error toast. Fields already filled before the failure keep
            // their new values.
            mData = JSONUtil.fromJson(response, CardBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {
                Glide.with(mContext).load(mData.getData().get(0).getAvatar()).error(R.drawable.default_head).into(mIvHead);
                mTvName.setText("" + mData.getData().get(0).getAuthor());
                int sex = mData.getData().get(0).getSex();
                // Sex 1 picks the first gender label and any other value the second. An empty city
                // or company becomes "". For example, sex 1, no city and company "A" gives the
                // label, four spaces, then "A".
                if (1 == sex) {
                    mTvDesc.setText("男  " + (TextUtils.isEmpty(mData.getData().get(0).getCityn()) ? "" : mData.getData().get(0).getCityn()) + "  " + (TextUtils.isEmpty(mData.getData().get(0).getCname()) ? "" : mData.getData().get(0).getCname()));
                } else {
                    mTvDesc.setText("女  " + (TextUtils.isEmpty(mData.getData().get(0).getCityn()) ? "" : mData.getData().get(0).getCityn()) + "  " + (TextUtils.isEmpty(mData.getData().get(0).getCname()) ? "" : mData.getData().get(0).getCname()));
                }
                mTvContent.setText(mData.getData().get(0).getIntroduce());
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                this.finish();
                break;
            case R.id.ftv_tel:
                // A failed reply, one with no records, or no reply yet does nothing, which avoids
                // reading index 0 of a missing list.
                if (mData!=null && mData.getErr() == 0 && mData.getData() != null && !mData.getData().isEmpty()){
                    CallUtil.callToDialog(mContext,""+mData.getData().get(0).getMobile());
                }
                break;
            case R.id.ftv_top_right:
                // Shares fixed title, text and link strings, not the loaded card's data.
                ShareUtils.share(mContext,"优保","优保","www.insurer.example");
                break;
        }
    }
}
