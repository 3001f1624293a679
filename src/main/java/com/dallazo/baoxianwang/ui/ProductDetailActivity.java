/*
 * Displays a product's detail screen. initView reads the pid and url extras and wires the header
 * buttons, requestData posts the pid to the details endpoint, and parseData fills the name, view
 * count, logo and up to five lists from the first entry of the reply. The parsed entry is kept in
 * mDatas and its collected flag in mIsCollect. While mDatas is null, sharing is skipped,
 * collectOrCancel returns early and the logo click only shows a toast. Both network calls show a
 * loading dialog and dismiss it on success and on error.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.ProClauseAdapter;
import com.dallazo.baoxianwang.adapter.ProDescAdapter;
import com.dallazo.baoxianwang.adapter.ProDutyAdapter;
import com.dallazo.baoxianwang.adapter.ProSpecialAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.base.BaseBean;
import com.dallazo.baoxianwang.bean.ProductBean;
import com.dallazo.baoxianwang.utils.DialogUtils;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.ShareUtils;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.ExpandableListViewHeight;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.dallazo.baoxianwang.weight.GridViewHeight;
import com.dallazo.baoxianwang.weight.ListViewHeight;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Implements OnClickListener itself so that onClick can dispatch the header buttons and the logo
 * by view id.
 */
public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.ftv_top_right)
    FontTextView mTopRight;
    @Bind(R.id.ftv_top_right1)
    FontTextView mTvRight1;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.num)
    TextView mTvnum;
    @Bind(R.id.iv_icon)
    ImageView mIvICon;
    @Bind(R.id.gv_desc)
    GridViewHeight mGvDesc;
    @Bind(R.id.lv_special)
    ListViewHeight mLvSpecial;
    @Bind(R.id.lv_duty)
    ExpandableListViewHeight mLvDuty;
    @Bind(R.id.lv_clause)
    ListViewHeight mLvClause;
    @Bind(R.id.lv_add)
    ListViewHeight mLvAdd;
    @Bind(R.id.tv_plan)
    TextView mTvPlan;
    @Bind(R.id.tv_toubao)
    TextView mTvToubao;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @Bind(R.id.scroll)
    ScrollView scroll;
    @Bind(R.id.ll_show)
    LinearLayout mLLShow;
    /**
     * Product id from the pid extra. It is sent as pro_mid and col_mid, appended to the share link
     * and passed on as pid to the plan screen. getStringExtra gives null when the extra is
     * missing.
     */
    private String id = "";
    /**
     * First element of the details reply's data list. It is null until a successful parse, which
     * is why onClick and collectOrCancel check it.
     */
    private ProductBean.DataBean mDatas;
    /**
     * Collected state as a string, with "1" meaning collected. parseData sets it from is_col, and
     * collectOrCancel toggles it between "1" and "0".
     */
    private String mIsCollect = "";
    /**
     * Purchase page address from the url extra, normalized to "" when absent or empty. A non-empty
     * value makes the purchase button visible.
     */
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_product_detail);
    }

    @Override
    protected void initView() {
        // mContext is set first because the click listeners and every helper call later in the
        // screen use it.
        mContext = ProductDetailActivity.this;
        // initIntent changes mTvToubao and scroll, so the views must already be bound when
        // initView runs.
        initIntent();
        mTvTitle.setText("产品详情");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTopRight.setOnClickListener(this);
        mTopRight.setVisibility(View.VISIBLE);
        mTopRight.setText(getString(R.string.share));
        mTopRight.setTextColor(getResources().getColor(R.color.red));
        mTvRight1.setVisibility(View.VISIBLE);
        // This plain star is only the default label. parseData switches it to the filled star when
        // the product is already collected.
        mTvRight1.setText(R.string.star);
        mTvRight1.setOnClickListener(this);
        mTvRight1.setTextColor(getResources().getColor(R.color.yellow));
        mIvICon.setOnClickListener(this);
    }

    private void initIntent() {
        id = getIntent().getStringExtra("pid");
        // TextUtils.isEmpty treats null and "" alike, so url ends up "" rather than null when the
        // extra is missing.
        url = TextUtils.isEmpty(getIntent().getStringExtra("url")) ? "" : getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            mTvToubao.setVisibility(View.VISIBLE);
            // Whenever a bottom button is shown, 150 pixels of bottom padding go on the scroll
            // view. parseData does the same for the plan button.
            scroll.setPadding(0, 0, 0, 150);
            mTvToubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens TouBaoActivity with the url read above; the listener is attached only
                    // when that url is non-empty.
                    Intent intent = new Intent(mContext, TouBaoActivity.class);
                    intent.putExtra("title", "投保");
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            });
        } else {
            mTvToubao.setVisibility(View.GONE);
        }
    }

    @Override
    protected void requestData() {
        Log.e("TAG", "id-" + id);
        // The loading dialog opened here is closed in both callbacks. parseData catches its own
        // exceptions, so the dismissLoading after it is always reached.
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.insurer.example/api/product/details")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("pro_details"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("pro_mid", id)
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    // The callback's int id parameter shadows the product id field and is not
                    // used.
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

    /**
     * A nonzero err shows the server's info text and leaves the screen unfilled. Any exception
     * while parsing or filling views, such as a null data field or get(0) on an empty list, falls
     * into the catch and shows the data_error toast.
     */
    private void parseData(String response) {
        try {
            ProductBean mData = JSONUtil.fromJson(response, ProductBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            } else {
                mDatas = mData.getData().get(0);
                mTvName.setText(mDatas.getName());
                mTvnum.setText("阅读量 :" + mDatas.getPro_view());
                Glide.with(mContext).load(mDatas.getLogo()).error(R.drawable.default_bg).into(mIvICon);
                // Each list gets an adapter only when its data is non-null and non-empty.
                // Otherwise this call sets no adapter on that view.
                if (mDatas.getCondition() != null && mDatas.getCondition().size() > 0) {
                    mGvDesc.setAdapter(new ProDescAdapter(mContext, mDatas.getCondition()));
                }
                if (mDatas.getSpecial() != null && mDatas.getSpecial().size() > 0) {
                    mLvSpecial.setAdapter(new ProSpecialAdapter(mContext, mDatas.getSpecial()));
                }
                // Concatenating with "" turns is_col into a string whatever its type. For example,
                // is_col 1 becomes "1", which selects the filled star label.
                mIsCollect = mDatas.getIs_col() + "";
                if ("1".equals(mIsCollect)) {
                    mTvRight1.setText(R.string.star_select);
                } else {
                    mTvRight1.setText(R.string.star);
                }
                if (mDatas.getDuty() != null && mDatas.getDuty().size() > 0) {
                    // Passing null removes the default group indicator from the expandable duty
                    // list.
                    mLvDuty.setGroupIndicator(null);
                    mLvDuty.setAdapter(new ProDutyAdapter(mContext, mDatas.getDuty()));
                }
                if (mDatas.getClasuse() != null && mDatas.getClasuse().size() > 0) {
                    mLvClause.setAdapter(new ProClauseAdapter(mContext, mDatas.getClasuse()));
                    // Clicks index by position into the same clause list handed to the adapter.
                    // They open ProductDescriptActivity with that item's id and name.
                    mLvClause.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(mContext, ProductDescriptActivity.class);
                            intent.putExtra("id", mDatas.getClasuse().get(position).getId());
                            intent.putExtra("name", mDatas.getClasuse().get(position).getName());
                            startActivity(intent);
                        }
                    });
                }
                if (mDatas.getAdditional() != null && mDatas.getAdditional().size() > 0) {
                    mLvAdd.setAdapter(new ProClauseAdapter(mContext, mDatas.getAdditional(), ""));
                    // Same pattern as the clause list, but reading from the additional list.
                    mLvAdd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(mContext, ProductDescriptActivity.class);
                            intent.putExtra("id", mDatas.getAdditional().get(position).getId());
                            intent.putExtra("name", mDatas.getAdditional().get(position).getName());
                            startActivity(intent);
                        }
                    });
                }
                // The plan button appears only when both is_main and rates equal 1. For example,
                // is_main 1 with rates 0 hides it.
                if ((1 == mDatas.getIs_main()) && (1 == mDatas.getRates())) {
                    mTvPlan.setVisibility(View.VISIBLE);
                    scroll.setPadding(0, 0, 0, 150);
                    mTvPlan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Here login is judged by a stored uid being non-empty, whereas the
                            // collect button checks the islogin flag.
                            if (TextUtils.isEmpty(SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))) {
                                DialogUtils.getLoginDialog(mContext, "您还未登录,是否去登录~~");
                            } else {
                                Intent intent = new Intent(mContext, ProPlanActivity.class);
                                intent.putExtra("pid", id + "");
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    mTvPlan.setVisibility(View.GONE);
                }
                // showd 0 hides the section and 1 shows it. Any other value leaves its visibility
                // as it was.
                if (0 == mDatas.getShowd()) {
                    mLLShow.setVisibility(View.GONE);
                } else if (1 == mDatas.getShowd()) {
                    mLLShow.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }

    }

    @Override
    public void onClick(View view) {
        // Back closes the screen. The other three cases depend on mDatas having been loaded.
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.ftv_top_right://分享设置
                // The share title uses the product's name, so sharing waits until the product has
                // loaded. The link carries the product id.
                if (null != mDatas) {
                    ShareUtils.share(mContext, mDatas.getName() + "产品详情", "问保险、买保险、聊保险......点击进入无所不能的星河保理财中心！", "https://www.insurer.example/share/policy_share?yun_id=47&pro_mid=" + id);
                }
                break;
            case R.id.ftv_top_right1://收藏设置
                // Collecting requires the stored islogin flag to be true. Otherwise only a login
                // prompt dialog is shown.
                if (SpUtils.getInstance(mContext).getBoolean(SpUtils.islogin, false)) {
                    collectOrCancel();
                } else {
                    DialogUtils.getDialog(mContext, "您还未登录,请登录后收藏~");
                }
                break;
            case R.id.iv_icon://公司简介
                // Opens CompanyActivity with the description text when there is one. Otherwise,
                // including before loading, it shows a toast.
                if (null != mDatas && !TextUtils.isEmpty(mDatas.getDescribe())) {
                    Intent intent = new Intent(mContext, CompanyActivity.class);
                    intent.putExtra("com", mDatas.getDescribe());
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(mContext, "暂无公司简介");
                }
                break;

        }
    }


    /**
     * The same request is sent whether the product is currently collected or not. mIsCollect and
     * the star label are flipped only when the reply's err is 0.
     */
    private void collectOrCancel() {
        // Guards against a click before the details have loaded, since the request needs the
        // product name.
        if (null == mDatas) {
            return;
        }
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.insurer.example/api/collect")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("kb", KB.kbj("collect"))
                .addParams("col_mid", id)
                .addParams("name", mDatas.getName())
                .addParams("type", "pro")
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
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
                            // The server's info text is shown for every parsed reply, before err
                            // is checked. A successful toggle therefore shows two toasts.
                            ToastUtils.showToast(mContext, mBaseBean.getInfo());
                            // err 1304 sends the user to login through DialogUtils.goLogin. Any
                            // other nonzero err only shows the info text and leaves the state
                            // unchanged.
                            if (1304 == mBaseBean.getErr()) {
                                DialogUtils.goLogin(mContext);
                            } else if (0 == mBaseBean.getErr()) {
                                // For example, with mIsCollect "1" and err 0, the label returns to
                                // the plain star and mIsCollect becomes "0". From "0" it goes to
                                // the filled star and "1".
                                if ("1".equals(mIsCollect)) {
                                    mTvRight1.setText(getString(R.string.star));
                                    ToastUtils.showToast(mContext, getString(R.string.is_no_collect));
                                    mIsCollect = "0";
                                } else {
                                    ToastUtils.showToast(mContext, getString(R.string.is_collect));
                                    mTvRight1.setText(getString(R.string.star_select));
                                    mIsCollect = "1";
                                }
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(mContext, getString(R.string.data_error));
                        }
                        // dismissLoading sits after the try/catch, so the dialog closes even when
                        // the reply fails to parse.
                        dismissLoading();
                    }
                });
    }
}
