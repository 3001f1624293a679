/*
 * Shows the details of one plan: a header, one tab per entry of rela_names, and a card with a
 * name, phone and avatar. requestData posts the plan id and passes the text reply to parseData.
 * parseData takes the first data record and collects the tab names. Through initDatas it then
 * builds one fragment per tab before the indicator is attached to the pager. mDatas stays null
 * until that succeeds, so until then the share, phone and favourite actions do nothing or stop
 * early. The favourite button text and mIsCollect are set together from the server in initDatas,
 * and collectOrCancel flips both after a successful request.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.base.BaseBean;
import com.dallazo.baoxianwang.bean.PlanDetailBean;
import com.dallazo.baoxianwang.fragment.PlanDetialFragment;
import com.dallazo.baoxianwang.utils.CallUtil;
import com.dallazo.baoxianwang.utils.DialogUtils;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.ShareUtils;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.CircleImageView;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.dallazo.baoxianwang.weight.ViewPagerIndicator1;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 *制作计划书详情
 */
public class MakePlanDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are filled by the matching ViewBinder's bind, which looks up each view by the
     * same id given here.
     */
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.ftv_top_right)
    FontTextView mTvRight;
    @Bind(R.id.ftv_top_right1)
    FontTextView mTvRight1;
    @Bind(R.id.id_indicator)
    ViewPagerIndicator1 mIndicator;
    @Bind(R.id.vp_policy)
    ViewPager mVpPolicy;
    @Bind(R.id.iv_head)
    CircleImageView mIvHead;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_tel)
    TextView mTvTel;
    @Bind(R.id.tv_card)
    TextView mTvCard;
    private String mPlanId = "";//计划书id
    private String title = "";//计划书名字
    private String mIsCollect = "";//是否已经被收藏0是没有 1是已经收藏
    private PlanDetailBean.DataBean mDatas;//计划书详情数据
    /**
     * mNames and mTabContents run in parallel: the name at index i is the tab title for the
     * fragment at index i, and the adapter's count comes from mTabContents.
     */
    private List<String> mNames = new ArrayList<>(); //主体
    private List<Fragment> mTabContents = new ArrayList<>();//存放内容
    private FragmentPagerAdapter mAdapter;//适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void setContentview() {

        setContentView(R.layout.activity_make_plan_detail);
    }

    @Override
    protected void initView() {
        mContext = this;
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        // The first right-hand button shares and the second toggles the favourite. The second
        // starts as the empty star and is switched to the filled one once the server reports the
        // plan as collected.
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(R.string.share);
        mTvRight.setOnClickListener(this);
        mTvRight1.setVisibility(View.VISIBLE);
        mTvRight1.setText(R.string.star);
        mTvRight1.setOnClickListener(this);
        mTvRight1.setTextColor(getResources().getColor(R.color.yellow));
        // Reads the title and plan id from the launching intent; mPlanId is the value requestData
        // later sends.
        initIntent();
        mTvTel.setOnClickListener(this);
        mTvCard.setOnClickListener(this);
    }

    private void initIntent() {
        // An absent or empty "title" extra falls back to a fixed default, so title is not empty
        // after this. A missing "mPlanId" becomes "" and is sent as it is.
        title = TextUtils.isEmpty(getIntent().getStringExtra("title")) ? "制作计划书" : getIntent().getStringExtra("title");
        mPlanId = TextUtils.isEmpty(getIntent().getStringExtra("mPlanId")) ? "" : getIntent().getStringExtra("mPlanId");
        mTvTitle.setText(title);
    }

    @Override
    protected void requestData() {
        // The same plan id is sent as both plan_id and book_id, together with the stored uid (""
        // when none is saved) and two fixed ids. The loading indicator is hidden in both
        // callbacks; on success this happens only after parsing.
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.planapp.example/api/kuai/get_book")
                .addHeader("client","android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("plan_id",mPlanId)
                .addParams("book_id",mPlanId)
                .addParams("yun_id","429")
                .addParams("third_cid","34027")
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
                        // On a network failure the screen only logs and hides the loading
                        // indicator, so mDatas stays null and no tabs are built.
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });

    }

    private void parseData(String response) {
        try {
            // Any exception while parsing or building the tabs, such as an empty data list or a
            // null field, ends in the generic data_error toast instead of a crash.
            PlanDetailBean mData = JSONUtil.fromJson(response, PlanDetailBean.class,mContext);
            // A nonzero err means the server refused the request: its info text is shown and
            // nothing is built.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {
                // Only the first record of the data list is used; any further records are ignored.
                mDatas = mData.getData().get(0);
                for (int i = 0; i < mDatas.getRela_names().size(); i++) {
                    mNames.add(mDatas.getRela_names().get(i).toString());
                }
                // initDatas assigns mAdapter, so it must run before the adapter is handed to the
                // pager and before the indicator, which reads the pager, is attached. setViewPager
                // with 0 starts on the first tab.
                initDatas();
                mIndicator.setTabItemTitles(mNames);
                mVpPolicy.setAdapter(mAdapter);
                mIndicator.setViewPager(mVpPolicy, 0);
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    /**
     * 初始化数据
     */

    private void initDatas() {
        // Builds one fragment per tab name. Each gets the book_data entry at the same index plus
        // the whole clause_pros list, so book_data needs at least as many entries as rela_names.
        // For example, three names with two book entries throws at i = 2, and parseData then shows
        // the data_error toast.
        for (int i = 0; i < mNames.size(); i++) {
            PlanDetialFragment fragment = new PlanDetialFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", mDatas.getBook_data().get(i));
            // The cast succeeds only if the list object is a Serializable implementation at
            // runtime; otherwise it throws and parseData's catch handles it.
            bundle.putSerializable("list", (Serializable) mDatas.getClause_pros());
            fragment.setArguments(bundle);
            mTabContents.add(fragment);
        }
        // The adapter serves the prebuilt fragments by position straight from mTabContents.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mTabContents.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mTabContents.get(position);
            }
        };
        mVpPolicy.setAdapter(mAdapter);
        mVpPolicy.setCurrentItem(0);
        // Glide loads the avatar into the round image and shows default_head if the load fails.
        Glide.with(mContext).load(mDatas.getAvatar()).error(R.drawable.default_head).into(mIvHead);
        mTvName.setText(mDatas.getName());
        // is_collect is turned into text, so 1 becomes "1". Only "1" shows the filled star; any
        // other value shows the empty one. This value then decides which way collectOrCancel
        // flips.
        mIsCollect = mDatas.getIs_collect()+"";
        if("1".equals(mIsCollect)){
            mTvRight1.setText(R.string.star_select);
        }else{
            mTvRight1.setText(R.string.star);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.top_ll_back:
                finish();
                break;
            case R.id.ftv_top_right:
                // Sharing needs the loaded data for the title and for the plan id in the link;
                // before that, the tap does nothing.
                if (mDatas != null) {
                    ShareUtils.share(mContext, mDatas.getTitle(), mDatas.getTitle(), "https://www.planapp.example/plan/show?plan_id=" + mDatas.getPlan_id());
                }
                break;
            case R.id.ftv_top_right1:
                // The stored login flag decides the outcome: a logged-in user sends the toggle
                // request, anyone else gets a dialog asking them to log in.
                if (SpUtils.getInstance(mContext).getBoolean(SpUtils.islogin, false)) {
                    collectOrCancel();
                } else {
                    DialogUtils.getDialog(mContext, "您还未登录,请登录后收藏~");
                }
                break;
            case R.id.tv_card:
                // The agent uid is added only once data is loaded; the title extra reuses this
                // screen's title when it has one.
                Intent intent = new Intent(mContext, CardActivity.class);
                if (mDatas != null) {
                    intent.putExtra("agent_uid", mDatas.getUid());
                }
                if (TextUtils.isEmpty(title)) {
                    intent.putExtra("title", mDatas.getTitle());
                } else {
                    intent.putExtra("title", title);
                }
                startActivity(intent);
                break;
            case R.id.tv_tel:
                if (mDatas != null) {
                    // Hands the loaded mobile number to CallUtil's dialog; taps before loading are
                    // ignored.
                    CallUtil.callToDialog(mContext, mDatas.getMobile());
                }
                break;
        }
    }

    /**
     * 收藏或者取消收藏
     */

    public void collectOrCancel() {
        // plan details not loaded yet
        if (mDatas == null) {
            return;
        }
        showLoading(getString(R.string.request_network));
        // Sends log_id as type_id with type "plan". The server decides whether this adds or
        // removes the favourite, and the button only follows the outcome.
        OkHttpUtils.post()
                .url("https://www.planapp.example/api/youbao/collect")
                .addHeader("client","android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("type_id", mDatas.getLog_id()+"")
                .addParams("type", "plan")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            Log.e("TAG", response.toString());
                            BaseBean mBaseBean = JSONUtil.fromJson(response, BaseBean.class);
                            // The server's info text is shown for every reply that parses, before
                            // any error check runs.
                            ToastUtils.showToast(mContext, mBaseBean.getInfo());
                            // Error 1304 opens the login prompt instead of changing state. Any
                            // other nonzero err also leaves mIsCollect and the button unchanged.
                            if(mBaseBean.getErr()==1304){
                                DialogUtils.goLogin(mContext);
                                dismissLoading();
                                return;
                            }
                            if (mBaseBean.getErr() != 0) {
                                dismissLoading();
                                return;
                            }

                            // Only err 0 flips the state, e.g. "1" becomes "0" and
                            // the star is shown empty.
                            if (mIsCollect.equals("1")) {
                                mTvRight1.setText(getString(R.string.star));
                                ToastUtils.showToast(mContext, getString(R.string.is_no_collect));
                                mIsCollect = "0";
                            } else {
                                ToastUtils.showToast(mContext, getString(R.string.is_collect));
                                mTvRight1.setText(getString(R.string.star_select));
                                mIsCollect = "1";
                            }
                        } catch (Exception e) {
                            // A parse failure shows data_error and still reaches dismissLoading
                            // below; the early returns above hide the indicator themselves.
                            ToastUtils.showToast(mContext, getString(R.string.data_error));
                        }
                        dismissLoading();
                    }
                });
    }



}
