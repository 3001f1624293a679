/*
 * Builds the home screen from four independent HTTP calls and routes taps to other activities.
 * initView registers the fragment with EventBus, sets the click listeners and starts the requests.
 * Each response callback hands its JSON body to a parse method, which fills one screen section and
 * keeps the parsed bean in a field for later taps. Banner taps arrive as FlagBean events and are
 * resolved against the stored banner list; product rows are resolved against the stored product
 * list. A Handler loop rotates the headline text every two seconds: parseNewsData and onStart
 * start it, and onStop cancels it.
 */
package com.dallazo.baoxianwang.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.AutoSwitchAdapter;
import com.dallazo.baoxianwang.adapter.NoticeAdapter;
import com.dallazo.baoxianwang.adapter.ProductAdapter1;
import com.dallazo.baoxianwang.base.BaseFragment;
import com.dallazo.baoxianwang.bean.BannerBean;
import com.dallazo.baoxianwang.bean.FlagBean;
import com.dallazo.baoxianwang.bean.ImgBean;
import com.dallazo.baoxianwang.bean.NewsBean;
import com.dallazo.baoxianwang.bean.ProductBean;
import com.dallazo.baoxianwang.ui.TgPeopleListActivity;
import com.dallazo.baoxianwang.ui.HzActivity;
import com.dallazo.baoxianwang.ui.LibDetailActivity;
import com.dallazo.baoxianwang.ui.MarketActivity;
import com.dallazo.baoxianwang.ui.NewsDetailActivity;
import com.dallazo.baoxianwang.ui.NewsListActivity1;
import com.dallazo.baoxianwang.ui.ProductDetailActivity;
import com.dallazo.baoxianwang.ui.ZygjToolActivity;
import com.dallazo.baoxianwang.ui.WkActivity;
import com.dallazo.baoxianwang.utils.DialogUtils;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.AutoSwitchView;
import com.dallazo.baoxianwang.weight.ListViewHeight;
import com.dallazo.baoxianwang.weight.NoticeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment2 extends BaseFragment implements View.OnClickListener {


    /**
     * The generated binder assigns these fields from the ids in the annotations. Each field must
     * therefore stay package-visible, and its type must match the view in the layout.
     */
    @Bind(R.id.ll_rmtj)
    LinearLayout mLlRmtj;
    @Bind(R.id.lv_pro)
    ListViewHeight mLvPro;
    @Bind(R.id.loopswitch)
    AutoSwitchView loopswitch;
    @Bind(R.id.ll_xptj)
    LinearLayout mLlXptj;
    @Bind(R.id.ll_bdtg)
    LinearLayout mLLBdtg;
    @Bind(R.id.ll_xzdb)
    LinearLayout mLLxzdb;
    @Bind(R.id.ll_zygj)
    LinearLayout mLlzygj;
    @Bind(R.id.tv_title2)
    TextView mTvTitle2;
    @Bind(R.id.tv_title3)
    TextView mTvTitle3;
    @Bind(R.id.tv_title4)
    TextView mTvTitle4;
    @Bind(R.id.tv_title1)
    TextView mTvTitle1;
    @Bind(R.id.tv_solgan2)
    TextView mTvSolgan2;
    @Bind(R.id.tv_solgan3)
    TextView mTvSolgan3;
    @Bind(R.id.tv_solgan4)
    TextView mTvSolgan4;
    @Bind(R.id.tv_solgan1)
    TextView mTvSolgan1;
    @Bind(R.id.rl_1)
    RelativeLayout mRl1;
    @Bind(R.id.rl_2)
    RelativeLayout mRl2;
    @Bind(R.id.rl_3)
    RelativeLayout mRl3;
    @Bind(R.id.rl_4)
    RelativeLayout mRl4;
    @Bind(R.id.tv_solgan_small2)
    TextView mTvSmall2;
    @Bind(R.id.tv_solgan_small3)
    TextView mTvSmall3;
    @Bind(R.id.tv_solgan_small1)
    TextView mTvSmall1;
    @Bind(R.id.tv_solgan_small4)
    TextView mTvSmall4;
    @Bind(R.id.ll_news_more)
    LinearLayout mLlNewMore;
    @Bind(R.id.tv_notices)
    NoticeView mNoticeView;
    @Bind(R.id.tv_notice)
    TextView mNoticeTextView;
    @Bind(R.id.ll_m)
    LinearLayout mLLm;
    @Bind(R.id.ll_3)
    LinearLayout mLl3;
    @Bind(R.id.ll_2)
    LinearLayout mLl2;
    @Bind(R.id.ll_1)
    LinearLayout mLl1;
    /**
     * Rebuilt on every successful product response over mData's list.
     */
    private ProductAdapter1 mAdapter;
    private Context mContext;
    /**
     * Stored before its err check, so it also holds error responses. Banner tap events look up the
     * tapped slide here.
     */
    private BannerBean mBannerData;
    /**
     * Read by the rotation Handler, and by onStart to decide whether the rotation can restart.
     */
    private NewsBean mNewData;
    /**
     * Product list response. A row position in mLvPro is an index into its data list.
     */
    private ProductBean mData;

    /**
     * Message 1 carries in arg1 the index of the headline now on screen. Each tick shows the next
     * headline and posts itself again two seconds later, so a single message keeps the loop going.
     * Example with three headlines: arg1 2 gives index 3, which is not below size 3, so it wraps
     * to 0.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    int index = msg.arg1 + 1;
                    if (index >= mNewData.getData().size()) {
                        index = 0;
                    }
                    // If setting the text or reading the list throws, the catch also skips the
                    // repost. The loop then ends until parseNewsData or onStart posts a new
                    // message.
                    try {
                        mNoticeTextView.setText(mNewData.getData().get(index).getName());
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(1, index, 0), 2000);
                    } catch (Exception e) {
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The layout that carries every id the binder looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home2;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // EventBus refuses a second registration of the same subscriber, so this check lets
        // initView run again without failing. onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The product list gives up focus and the banner takes it, so focus starts on the banner
        // instead of the list.
        mLvPro.setFocusable(false);
        loopswitch.setFocusable(true);
        // A product row opens its detail, as in the hot and new product lists (same adapter).
        mLvPro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mData's list, and the id is turned into a String extra by
                // concatenation.
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("pid", "" + mData.getData().get(position).getId());
                startActivity(intent);
            }
        });
        // The four requests run independently, and their responses may arrive in any order. Each
        // parse method only updates its own section of the screen.
        requestBannerData();
        requestImgData();
        requestData();
        requestNewData();

        //各个板块的点击事件
        mLlRmtj.setOnClickListener(this);
        mLlXptj.setOnClickListener(this);
        mLlzygj.setOnClickListener(this);
        mLLxzdb.setOnClickListener(this);
        mLLBdtg.setOnClickListener(this);
        mLLm.setOnClickListener(this);
        mLlNewMore.setOnClickListener(this);

        // These three tiles, like the ones above, are dispatched by view id in onClick.
        mLl1.setOnClickListener(this);
        mLl2.setOnClickListener(this);
        mLl3.setOnClickListener(this);

        // Default target for the four recommendation tiles. When parseImgData receives an item for
        // a tile, it replaces that tile's listener, so only tiles left without an item keep
        // opening WkActivity.
        mRl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WkActivity.class);
                intent.putExtra("title","详情");
                startActivity(intent);
            }
        });
        mRl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WkActivity.class);
                intent.putExtra("title","详情");
                startActivity(intent);
            }
        });
        mRl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WkActivity.class);
                intent.putExtra("title","详情");
                startActivity(intent);
            }
        });
        mRl4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WkActivity.class);
                intent.putExtra("title","详情");
                startActivity(intent);
            }
        });

    }

    /**
     * Fetches the headline list for the notice strip. Both the error and the success path call
     * dismissLoading, so the base class's loading state is cleared either way.
     */
    private void requestNewData() {
        OkHttpUtils.post()
                .url("https://www.insurance-platform.example/api/you/news_top")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("news_top"))
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "new" + response);
                        parseNewsData(response);
                        dismissLoading();
                    }
                });
    }

    /**
     * mNewData is replaced even when err is non-zero, which makes onStart skip the restart. With
     * at least one headline, the NoticeView gets its adapter and starts, and the text view shows
     * item 0. Only with two or more headlines is the loop scheduled, with arg1 0, so its first
     * tick shows item 1. Removing a pending message 1 first keeps a second response or onStart
     * from running two loops at once. Any exception, such as unparseable JSON, is dropped
     * silently.
     */
    private void parseNewsData(String response) {
        try {
            mNewData = JSONUtil.fromJson(response, NewsBean.class);
            if (mNewData.getErr() == 0) {
                if (mNewData.getData() != null && mNewData.getData().size() > 0) {
                    NoticeAdapter mNoticeAdapter = new NoticeAdapter(mContext, mNewData.getData());
                    mNoticeView.setAdapter(mNoticeAdapter);
                    mNoticeView.start();
                    mNoticeTextView.setText(mNewData.getData().get(0).getName());
                    if (mNewData.getData().size() > 1) {
                        mHandler.removeMessages(1);
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(1, 0, 0), 2000);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Paging and identity go in headers rather than parameters. uid, token and mobile come from
     * stored preferences and default to an empty string when nothing is stored. Unlike the news
     * request, neither callback calls dismissLoading.
     */
    private void requestImgData() {
        OkHttpUtils
                .get()
                .addHeader("Accept", "*/*")
                .addHeader("pageSize", "20")
                .addHeader("pageNumber", "1")
                .addHeader("from", "JSHB")
                .addHeader("yun_id", "YOUR_YUN_ID")
                .addHeader("third_cid", "YOUR_THIRD_CID")
                .addHeader("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addHeader("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .url("https://api.insurance-platform.example/rest/ebao/api/v1/home/data?account=" + SpUtils.getInstance(mContext).getString(SpUtils.mobile, ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        parseImgData(response);

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "img" + e.toString());
                    }
                });
    }

    private void parseImgData(String response) {
        try {
            // This local mData shadows the product field, so the tiles never touch the list shown
            // in mLvPro.
            ImgBean mData = JSONUtil.fromJson(response, ImgBean.class);
            // Success here is code 0, while the other responses check err.
            if (mData.getCode() == 0) {
                if (mData.getData().getKeyRecommends().size() != 0) {
                    final List<ImgBean.DataBean.KeyRecommendsBean> items = mData.getData().getKeyRecommends();
                    if (items.size() > 0) {
                        // Exactly one of these four branches runs. Sizes 1, 2 and 3 fill that many
                        // tiles, and any size of 4 or more fills all four and ignores the rest.
                        // Item i goes to title, slogan, small slogan and tile i+1. With two items,
                        // tiles 1 and 2 change, while tiles 3 and 4 keep their layout text and
                        // their WkActivity listener.
                        if (items.size() == 1) {
                            // The title uses the advertisement name and falls back to the product
                            // name when that name is empty or null.
                            if (TextUtils.isEmpty(items.get(0).getAdvertisementName())) {
                                mTvTitle1.setText(items.get(0).getProductName());
                            } else {
                                mTvTitle1.setText(items.get(0).getAdvertisementName());
                            }
                            mTvSolgan1.setText(items.get(0).getSlogan1());
                            mTvSmall1.setText(items.get(0).getSlogan2());
                            // The listener reads items at click time. items is final so that the
                            // anonymous class can capture it.
                            mRl1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, LibDetailActivity.class);
                                    intent.putExtra("url", items.get(0).getQuoteUrl());
                                    startActivity(intent);
                                }
                            });
                        }
                        if (items.size() == 2) {
                            if (TextUtils.isEmpty(items.get(0).getAdvertisementName())) {
                                mTvTitle1.setText(items.get(0).getProductName());
                            } else {
                                mTvTitle1.setText(items.get(0).getAdvertisementName());
                            }
                            mTvSolgan1.setText(items.get(0).getSlogan1());
                            mTvSmall1.setText(items.get(0).getSlogan2());
                            mRl1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, LibDetailActivity.class);
                                    intent.putExtra("url", items.get(0).getQuoteUrl());
                                    startActivity(intent);
                                }
                            });
                            if (TextUtils.isEmpty(items.get(1).getAdvertisementName())) {
                                mTvTitle2.setText(items.get(1).getProductName());
                            } else {
                                mTvTitle2.setText(items.get(1).getAdvertisementName());
                            }
                            mTvSolgan2.setText(items.get(1).getSlogan1());
                            mTvSmall2.setText(items.get(1).getSlogan2());
                            mRl2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, LibDetailActivity.class);
                                    intent.putExtra("url", items.get(1).getQuoteUrl());
                                    startActivity(intent);
                                }
                            });
                        }
                        if (items.size() == 3) {
                            if (TextUtils.isEmpty(items.get(0).getAdvertisementName())) {
                                mTvTitle1.setText(items.get(0).getProductName());
                            } else {
                                mTvTitle1.setText(items.get(0).getAdvertisementName());
                            }
                            mTvSolgan1.setText(items.get(0).getSlogan1());
                            mTvSmall1.setText(items.get(0).getSlogan2());
                            mRl1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, LibDetailActivity.class);
                                    intent.putExtra("url", items.get(0).getQuoteUrl());
                                    startActivity(intent);
                                }
                            });
                            if (TextUtils.isEmpty(items.get(1).getAdvertisementName())) {
                                mTvTitle2.setText(items.get(1).getProductName());
                            } else {
                                mTvTitle2.setText(items.get(1).getAdvertisementName());
                            }
                            mTvSolgan2.setText(items.get(1).getSlogan1());
                            mTvSmall2.setText(items.get(1).getSlogan2());
                            mRl2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, LibDetailActivity.class);
                                    intent.putExtra("url", items.get(1).getQuoteUrl());
                                    startActivity(intent);
                                }
                            });
                            if (TextUtils.isEmpty(items.get(2).getAdvertisementName())) {
                                mTvTitle3.setText(items.get(2).getProductName());
                            } else {
                                mTvTitle3.setText(items.get(2).getAdvertisementName());
                            }
                            mTvSolgan3.setText(items.get(2).getSlogan1());
                            mTvSmall3.setText(items.get(2).getSlogan2());
                            mRl3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, LibDetailActivity.class);
                                    intent.putExtra("url", items.get(2).getQuoteUrl());
                                    startActivity(intent);
                                }
                            });
                        }
                        // Items past index 3 have no tile and are not shown.
                        if (items.size() >= 4) {
                            if (TextUtils.isEmpty(items.get(0).getAdvertisementName())) {
                                mTvTitle1.setText(items.get(0).getProductName());
                            } else {
                                mTvTitle1.setText(items.get(0).getAdvertisementName());
                            }
                            mTvSolgan1.setText(items.get(0).getSlogan1());
                            mTvSmall1.setText(items.get(0).getSlogan2());
                            mRl1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, LibDetailActivity.class);
                                    intent.putExtra("url", items.get(0).getQuoteUrl());
                                    startActivity(intent);
                                }
                            });
                            if (TextUtils.isEmpty(items.get(1).getAdvertisementName())) {
                                mTvTitle2.setText(items.get(1).getProductName());
                            } else {
                                mTvTitle2.setText(items.get(1).getAdvertisementName());
                            }
                            mTvSolgan2.setText(items.get(1).getSlogan1());
                            mTvSmall2.setText(items.get(1).getSlogan2());
                            mRl2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, LibDetailActivity.class);
                                    intent.putExtra("url", items.get(1).getQuoteUrl());
                                    startActivity(intent);
                                }
                            });
                            if (TextUtils.isEmpty(items.get(2).getAdvertisementName())) {
                                mTvTitle3.setText(items.get(2).getProductName());
                            } else {
                                mTvTitle3.setText(items.get(2).getAdvertisementName());
                            }
                            mTvSolgan3.setText(items.get(2).getSlogan1());
                            mTvSmall3.setText(items.get(2).getSlogan2());
                            mRl3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, LibDetailActivity.class);
                                    intent.putExtra("url", items.get(2).getQuoteUrl());
                                    startActivity(intent);
                                }
                            });
                            if (TextUtils.isEmpty(items.get(3).getAdvertisementName())) {
                                mTvTitle4.setText(items.get(3).getProductName());
                            } else {
                                mTvTitle4.setText(items.get(3).getAdvertisementName());
                            }
                            mTvSolgan4.setText(items.get(3).getSlogan1());
                            mTvSmall4.setText(items.get(3).getSlogan2());
                            mRl4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, LibDetailActivity.class);
                                    intent.putExtra("url", items.get(3).getQuoteUrl());
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * A fragment is attached before its view is created. The requests, adapters, preference reads
     * and intents here all use mContext.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * 顶部图片广告位
     */
    private void requestBannerData() {
        // A failed request only logs, which leaves the banner without an adapter.
        OkHttpUtils.post()
                .url("https://www.insurance-platform.example/api/you/carousel")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("carousel"))
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        parseBannerData(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                    }
                });
    }

    /**
     * A non-zero err shows the server's info text in a toast. A successful but empty list leaves
     * the banner without an adapter. Any exception only logs.
     */
    private void parseBannerData(String response) {
        try {
            mBannerData = JSONUtil.fromJson(response, BannerBean.class);
            if (mBannerData.getErr() != 0) {
                ToastUtils.showToast(mContext, mBannerData.getInfo());
            } else {
                if (mBannerData.getData().size() > 0) {
                    loopswitch.setAdapter(new AutoSwitchAdapter(mContext, mBannerData.getData()));
                }
            }
        } catch (Exception e) {
            Log.e("TAG", "banner");
        }
    }

    /**
     * Asks for page 1 with a page size of 100 in a single request. No later page is requested
     * here.
     */
    protected void requestData() {
        OkHttpUtils.post()
                .url("https://www.insurance-platform.example/api/you/pros_list")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("pros_list"))
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .addParams("p", "1")
                .addParams("pagesize", "100")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        parseData(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "liebiao" + e.toString());
                    }
                });
    }

    /**
     * On success, builds a fresh adapter over mData's list, the same list that row clicks index
     * into. An error code shows the server's info text, and a parse failure only logs.
     */
    private void parseData(String response) {
        try {
            mData = JSONUtil.fromJson(response, ProductBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {
                mAdapter = new ProductAdapter1(mContext, mData.getData(), "1");
                mLvPro.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.e("TAG", "liebiao");
        }
    }

    /**
     * Dispatches the tiles registered in initView by view id. The partner tiles open
     * MarketActivity with a title and a url extra. The rest start their own activity without
     * extras; ll_bdtg does so only when a user is signed in. An id with no case does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_rmtj:
                Intent it1 = new Intent(mContext, MarketActivity.class);
                it1.putExtra("title","合作平台四");
                it1.putExtra("url","https://agent.partner-four.example/");
                startActivity(it1);
                break;
            case R.id.ll_xptj:
                // Unlike the recommendation tiles' default, this opens WkActivity without a title
                // extra.
                Intent intent2 = new Intent(mContext, WkActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_bdtg:
                // This tile needs a signed-in user. An empty stored uid shows the login prompt
                // instead of opening TgPeopleListActivity.
                if (TextUtils.isEmpty(SpUtils.getInstance(mContext).get(SpUtils.uid, ""))) {
                    DialogUtils.getLoginDialog(mContext, "您还未登录,是否去登录~~");
                } else {
                    Intent intent3 = new Intent(mContext, TgPeopleListActivity.class);
                    startActivity(intent3);
                }
                break;
            case R.id.ll_xzdb:
                Intent intent4 = new Intent(mContext, HzActivity.class);
                startActivity(intent4);
                break;
            case R.id.ll_zygj:
                Intent it5 = new Intent(mContext, ZygjToolActivity.class);
                startActivity(it5);
                break;
            case R.id.ll_news_more:
                Intent intent6 = new Intent(mContext, NewsListActivity1.class);
                startActivity(intent6);
                break;
            case R.id.ll_m:
                Intent it7 = new Intent(mContext, MarketActivity.class);
                it7.putExtra("title", "合作平台五");
                it7.putExtra("url", "https://partner-five.example/Miniwx/Index/?from=groupmessage");
                startActivity(it7);
                break;
            case R.id.ll_1:
                Intent it8 = new Intent(mContext, MarketActivity.class);
                it8.putExtra("title", "合作平台一");
                it8.putExtra("url", "https://app.partner-one.example/h5/index.html");
                startActivity(it8);
                break;
            case R.id.ll_2:
                Intent it9 = new Intent(mContext, MarketActivity.class);
                it9.putExtra("title", "合作平台二");
                it9.putExtra("url", "https://www.partner-two.example/wechat/index.html");
                startActivity(it9);
                break;
            case R.id.ll_3:
                Intent it10 = new Intent(mContext, MarketActivity.class);
                it10.putExtra("title", "合作平台三");
                it10.putExtra("url", "http://partner-three.example/");
                startActivity(it10);
                break;

        }
    }

    /**
     * MAIN delivery runs this handler on the UI thread. Only events flagged "photo" are acted on.
     * The event position is used as an index into the banner list stored by parseBannerData, and
     * nothing happens before a banner response has been parsed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlagBean bean) {
        bean.getFlag();
        if ("photo".equals(bean.getFlag())) {
            if (mBannerData != null) {
                String type = mBannerData.getData().get(bean.getPosition()).getType();
                Intent intent = null;
                // A slide of type 资讯 opens the news detail by id. Every other type, including
                // null, opens the product detail with the same id passed as pid.
                if ("资讯".equals(type)) {
                    intent = new Intent(mContext, NewsDetailActivity.class);
                    intent.putExtra("title", "资讯");
                    intent.putExtra("id", mBannerData.getData().get(bean.getPosition()).getId() + "");
                } else {
                    intent = new Intent(mContext, ProductDetailActivity.class);
                    intent.putExtra("pid", mBannerData.getData().get(bean.getPosition()).getId() + "");
                }
                startActivity(intent);
            }
        }
    }

    /**
     * Adds nothing; the rotation restarts in onStart, not here.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Restarts only when the last headline response succeeded with at least one item. The loop
     * always resumes from arg1 0. Example: with five headlines and item 3 on screen at stop, the
     * first tick two seconds after onStart shows item 1, not item 4.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mNewData != null && mNewData.getErr() == 0 && mNewData.getData() != null
                && mNewData.getData().size() > 0) {
            mNoticeView.start();
            if (mNewData.getData().size() > 1) {
                mHandler.removeMessages(1);
                mHandler.sendMessageDelayed(mHandler.obtainMessage(1, 0, 0), 2000);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends the headline rotation when the fragment stops. onStart starts it again when
        // headlines are already loaded.
        mNoticeView.stop();
        mHandler.removeMessages(1);
    }

    /**
     * Pairs with the registration in initView. After this the fragment receives no more FlagBean
     * events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
