/*
 * Builds a home screen from four independent HTTP requests: a banner carousel, four promotional
 * tiles, a hot-product list and a rotating headline. It also routes taps on its sections to other
 * activities. lazyLoad looks up the views, registers for EventBus and fires the requests once the
 * fragment is both created and visible. Each StringCallback hands its body to a matching parse
 * method that updates only its own views. Parsed banner and news data stay in fields so the
 * EventBus handler can open a tapped banner item and the Handler can rotate headlines. onStart and
 * onStop start and stop the notice view and rotation, and onDestroy unregisters from EventBus.
 */
package com.dallazo.baoxianwang.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.AutoSwitchAdapter;
import com.dallazo.baoxianwang.adapter.NoticeAdapter;
import com.dallazo.baoxianwang.adapter.ProductAdapter1;
import com.dallazo.baoxianwang.base.LazyFragment;
import com.dallazo.baoxianwang.bean.BannerBean;
import com.dallazo.baoxianwang.bean.FlagBean;
import com.dallazo.baoxianwang.bean.ImgBean;
import com.dallazo.baoxianwang.bean.LoginBean;
import com.dallazo.baoxianwang.bean.NewsBean;
import com.dallazo.baoxianwang.bean.ProductBean;
import com.dallazo.baoxianwang.ui.BindRegisterActivity;
import com.dallazo.baoxianwang.ui.CarActivity;
import com.dallazo.baoxianwang.ui.TgPeopleListActivity;
import com.dallazo.baoxianwang.ui.HzActivity;
import com.dallazo.baoxianwang.ui.LibDetailActivity;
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

public class HomeFragment3 extends LazyFragment implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView; lazyLoad looks up every child through it, so it must be
     * set before lazyLoad passes its guard.
     */
    private View view;
    /**
     * Set only in onCreateView; together with the inherited isVisible flag it gates lazyLoad, so
     * views are looked up only after inflation.
     */
    private boolean isPrepared = false;
    private LinearLayout mLlNewMore;
    /**
     * Captured in onAttach and used for every Intent, adapter, dialog and preference lookup in
     * this fragment.
     */
    private Context mContext;
    private NoticeView mNoticeView;
    private LinearLayout mLlRmtj;
    LinearLayout mLlXptj;
    private ListViewHeight mLvPro;
    /**
     * Last parsed hot-product response, replaced on every parseData call.
     */
    private ProductBean mData;
    private ProductAdapter1 mAdapter;
/**
 * Banner carousel; parseBannerData replaces its adapter, and taps on its items come back as
 * FlagBean events handled in onMessageEvent.
 */
private AutoSwitchView loopswitch;
    TextView mTvTitle2;
    TextView mTvTitle3;
    TextView mTvTitle4;
    TextView mTvTitle1;
    TextView mTvSolgan2;
    TextView mTvSolgan1;
    TextView mTvSolgan3;
    TextView mTvSolgan4;
    /**
     * Set only when a banner response has err 0 and a non-empty list, so onMessageEvent's null
     * check also covers failed or empty loads; items are looked up by the event's position.
     */
    private BannerBean mBannerData;
    /**
     * mRl1 to mRl4 are the four tile containers; their click action starts as WkActivity in
     * lazyLoad and is replaced per tile by parseImgData.
     */
    private RelativeLayout mRl1;
    RelativeLayout mRl2;
    RelativeLayout mRl3;
    RelativeLayout mRl4;
    TextView mTvSmall2;
    TextView mTvSmall1;
    TextView mTvSmall3;
    TextView mTvSmall4;
    /**
     * Last parsed headline response, shared by parseNewsData, onStart and the Handler, which reads
     * its list by index on every rotation step.
     */
    private NewsBean mNewData;
    /**
     * Also assigned by findViewById in lazyLoad, so it holds the view even when the binder does
     * not run; it shows one headline name at a time.
     */
    @Bind(R.id.tv_notice)
    TextView mNoticeTextView;
    LinearLayout mLlzygj;
    LinearLayout mLLxzdb;
    LinearLayout mLLBdtg;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; this is the same layout that getLayoutId returns.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home2, null);
        // Must become true before lazyLoad is called, or its guard returns without touching any
        // view.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Returns early until the view exists and the fragment is visible; when both hold, each
        // run repeats the lookups, listener setup and all four requests below.
        if (!isPrepared || !isVisible) {
            return;
        }

        mLlNewMore = (LinearLayout) view.findViewById(R.id.ll_news_more);
        mNoticeView = (NoticeView) view.findViewById(R.id.tv_notices);
        mNoticeTextView = (TextView) view.findViewById(R.id.tv_notice);
        mLlRmtj = (LinearLayout) view.findViewById(R.id.ll_rmtj);
        mLlXptj = (LinearLayout) view.findViewById(R.id.ll_xptj);
        mLLBdtg = (LinearLayout) view.findViewById(R.id.ll_bdtg);
        mLLxzdb = (LinearLayout) view.findViewById(R.id.ll_xzdb);
        mLlzygj = (LinearLayout) view.findViewById(R.id.ll_zygj);
        mLvPro = (ListViewHeight) view.findViewById(R.id.lv_pro);
        loopswitch = (AutoSwitchView) view.findViewById(R.id.loopswitch);
        mTvTitle2 = (TextView) view.findViewById(R.id.tv_title2);
        mTvTitle3 = (TextView) view.findViewById(R.id.tv_title3);
        mTvTitle4 = (TextView) view.findViewById(R.id.tv_title4);
        mTvTitle1 = (TextView) view.findViewById(R.id.tv_title1);
        mTvSolgan2 = (TextView) view.findViewById(R.id.tv_solgan2);
        mTvSolgan1 = (TextView) view.findViewById(R.id.tv_solgan1);
        mTvSolgan3 = (TextView) view.findViewById(R.id.tv_solgan3);
        mTvSolgan4 = (TextView) view.findViewById(R.id.tv_solgan4);
        mRl1 = (RelativeLayout) view.findViewById(R.id.rl_1);
        mRl2 = (RelativeLayout) view.findViewById(R.id.rl_2);
        mRl3 = (RelativeLayout) view.findViewById(R.id.rl_3);
        mRl4 = (RelativeLayout) view.findViewById(R.id.rl_4);
        mTvSmall2 = (TextView) view.findViewById(R.id.tv_solgan_small2);
        mTvSmall1 = (TextView) view.findViewById(R.id.tv_solgan_small1);
        mTvSmall3 = (TextView) view.findViewById(R.id.tv_solgan_small3);
        mTvSmall4 = (TextView) view.findViewById(R.id.tv_solgan_small4);
        // EventBus throws if the same subscriber is registered twice, so registration is skipped
        // when lazyLoad runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//订阅
        }

        mLvPro.setFocusable(false);
        loopswitch.setFocusable(true);
        // The four requests run asynchronously and independently; each parse method touches only
        // its own views, so the responses may arrive in any order.
        requestBannerData();
        requestImgData();
        requestData();
        requestNewData();

        //注册点击
        mLlRmtj.setOnClickListener(this);
        mLlXptj.setOnClickListener(this);
        mLlzygj.setOnClickListener(this);
        mLLxzdb.setOnClickListener(this);
        mLLBdtg.setOnClickListener(this);
        mLlNewMore.setOnClickListener(this);

        // Default tile actions open WkActivity with a title extra; parseImgData replaces them with
        // LibDetailActivity for every tile that receives an item, so tiles left without data keep
        // this action.
        mRl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,WkActivity.class);
                intent.putExtra("title","详情");
                startActivity(intent);
            }
        });
        mRl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,WkActivity.class);
                intent.putExtra("title","详情");
                startActivity(intent);
            }
        });
        mRl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,WkActivity.class);
                intent.putExtra("title","详情");
                startActivity(intent);
            }
        });
        mRl4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,WkActivity.class);
                intent.putExtra("title","详情");
                startActivity(intent);
            }
        });


    }


    /**
     * Same layout that onCreateView inflates directly.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home2;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    /**
     * Posts to the news_top endpoint with the kb value and fixed ids; success and failure both
     * call dismissLoading, and only a response body reaches parseNewsData.
     */
    private void requestNewData() {
        OkHttpUtils
                .post()
                .url("https://www.insurer.example/api/you/news_top")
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
     * With err 0 and a non-empty list it attaches a NoticeAdapter, starts the notice view and puts
     * the first name into mNoticeTextView. Rotation is scheduled only for two or more items, since
     * with one item the Handler would keep rewriting the same name. Any exception, such as a body
     * that does not parse, is caught silently and leaves the views as they were.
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
                        // Clearing pending what=1 messages first keeps a single rotation chain; a
                        // second chain would advance the text twice per interval.
                        mHandler.removeMessages(1);
                        // arg1 carries the index shown now (0), so after 2000 ms the Handler shows
                        // index 1.
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(1, 0, 0), 2000);
                    }

                }

            }

        } catch (Exception e) {
        }
    }


    /**
     * GET request whose query carries the stored mobile number as account and whose headers carry
     * paging values plus the stored uid and token; failures are only logged and leave the tiles
     * unchanged.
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
                .url("https://api.insurer.example/rest/ebao/api/v1/home/data?account=" + SpUtils.getInstance(mContext).getString(SpUtils.mobile, ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        parseImgData(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "img"+e.toString());
                    }
                });
    }

    /**
     * Fills the tiles from keyRecommends in list order, item 0 to tile 1, item 1 to tile 2 and so
     * on. Exactly one size branch runs, so a list of 2 fills tiles 1 and 2 and leaves tiles 3 and
     * 4 with their layout text and WkActivity action. A list of 6 fills all four tiles and ignores
     * items 4 and 5. Success here is code 0, not err as in the other responses, and any exception
     * stops filling silently.
     */
    private void parseImgData(String response) {
        try {
            final ImgBean mData = JSONUtil.fromJson(response, ImgBean.class);
            if (mData.getCode() == 0) {
                if (mData.getData().getKeyRecommends().size() != 0) {
                    // Final so the click listeners below can read each item's quoteUrl at tap
                    // time.
                    final List<ImgBean.DataBean.KeyRecommendsBean> items = mData.getData().getKeyRecommends();
                    if (items.size() > 0) {//不为0
                        if (items.size() == 1) {
                            // The title prefers the advertisement name and falls back to the
                            // product name when that is null or empty.
                            if (TextUtils.isEmpty(items.get(0).getAdvertisementName())) {
                                mTvTitle1.setText(items.get(0).getProductName());
                            } else {
                                mTvTitle1.setText(items.get(0).getAdvertisementName());
                            }
                            mTvSolgan1.setText(items.get(0).getSlogan1());
                            mTvSmall1.setText(items.get(0).getSlogan2());
                            // Replaces the default WkActivity action with LibDetailActivity,
                            // passing this item's quoteUrl under "url".
                            mRl1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, LibDetailActivity.class);
                                    intent.putExtra("url", items.get(0).getQuoteUrl());
                                    startActivity(intent);
                                }
                            });

                        }
                        // Two items: tiles 1 and 2 are filled the same way as the single-item
                        // case, item by item.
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
                        // Three items: tiles 1 to 3.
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
                        // Four or more items: only the first four are shown, one per tile.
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here so request callbacks and listeners can build Intents and adapters; lazyLoad
        // runs later, from onCreateView.
        mContext = context;
    }

    /**
     * Posts to the carousel endpoint; the body goes to parseBannerData and errors are only logged.
     */
    private void requestBannerData() {
        OkHttpUtils
                .post()
                .url("https://www.insurer.example/api/you/carousel")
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
     * A non-zero err shows the server's info as a toast. err 0 with at least one item installs a
     * new AutoSwitchAdapter and only then stores the response, so mBannerData matches the list the
     * carousel was given. An empty list changes nothing, and a parse exception is logged with a
     * fixed tag.
     */
    private void parseBannerData(String response) {
        try {
            BannerBean bannerData = JSONUtil.fromJson(response, BannerBean.class);
            if (bannerData.getErr() != 0) {
                ToastUtils.showToast(mContext, bannerData.getInfo());
            } else {
                if (bannerData.getData().size() > 0) {
                    loopswitch.setAdapter(new AutoSwitchAdapter(mContext, bannerData.getData()));
                    mBannerData = bannerData;
                }
            }
        } catch (Exception e) {
            Log.e("TAG", "banner");
        }

    }

    /**
     * Requests page 1 of hot products with a page size of 100, so this screen lists at most the
     * first 100 products; the body goes to parseData.
     */
    protected void requestData() {
        OkHttpUtils
                .post()
                .url("https://www.insurer.example/api/you/hot_pros")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("hot_pros"))
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .addParams("p", "1")//设置第几页
                .addParams("pagesize", "100")//每页拿多少条数据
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
     * A non-zero err shows the info as a toast; otherwise a new ProductAdapter1 over the data list
     * is installed, replacing any earlier adapter. Exceptions are only logged.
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
     * Dispatches section taps by view id; ll_rmtj and ll_bdtg first require a stored uid and show
     * a login dialog instead when it is empty.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_rmtj:
                //判断是否登录
                if (TextUtils.isEmpty(SpUtils.getInstance(mContext).get(SpUtils.uid, ""))) {
                    DialogUtils.getLoginDialog(mContext, "您还未登录,是否去登录~~");
                } else {
                    // Asks the server for the registration status of the stored uid and token
                    // before deciding which screen to open.
                    OkHttpUtils
                            .post()
                            .url("https://www.insurer.example/api/youbao/regist_status")
                            .addHeader("client", "android")
                            .addParams("kb", KB.kbj("regist_status"))
                            .addParams("yun_id", "YOUR_YUN_ID")
                            .addParams("third_cid", "YOUR_THIRD_CID")
                            .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                            .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Log.e("TAG", e.toString());
                                    dismissLoading();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Log.e("TAG", response);
                                    LoginBean mUpdateBean = JSONUtil.fromJson(response, LoginBean.class);
                                    // err 2007 shows a non-cancelable dialog whose negative button
                                    // opens BindRegisterActivity and whose positive button only
                                    // dismisses; any other err value opens CarActivity.
                                    if (mUpdateBean.getErr() == 2007) {
                                        AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
                                        builder1.setMessage("请绑定手机号~");
                                        builder1.setCancelable(false);
                                        builder1.setNegativeButton("确定", new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(mContext, BindRegisterActivity.class);
                                                startActivity(intent);
                                            }
                                        });
                                        builder1.setPositiveButton("取消", new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                dialog.dismiss();
                                            }
                                        });
                                        builder1.create();
                                        builder1.show();
                                    } else {
                                        Intent intent = new Intent(mContext, CarActivity.class);
                                        startActivity(intent);
                                        dismissLoading();
                                    }

                                }
                            });
                }

                break;
            // Opens WkActivity with no extras, unlike the tiles' default action, which adds a
            // title.
            case R.id.ll_xptj:
                Intent intent = new Intent(mContext, WkActivity.class);
                startActivity(intent);
                break;
            // Login-gated like ll_rmtj, but opens TgPeopleListActivity directly without a status request.
            case R.id.ll_bdtg:
                if (TextUtils.isEmpty(SpUtils.getInstance(mContext).get(SpUtils.uid, ""))) {
                    DialogUtils.getLoginDialog(mContext, "您还未登录,是否去登录~~");
                } else {
                    Intent intent2 = new Intent(mContext, TgPeopleListActivity.class);
                    startActivity(intent2);
                }

                break;
            // Opens HzActivity without a login check.
            case R.id.ll_xzdb:
                Intent intent3 = new Intent(mContext, HzActivity.class);
                startActivity(intent3);
                break;
            case R.id.ll_zygj:
                Intent intent4 = new Intent(mContext, ZygjToolActivity.class);
                startActivity(intent4);
                break;
            // Opens the full news list.
            case R.id.ll_news_more:
                Intent intent5 = new Intent(mContext, NewsListActivity1.class);
                startActivity(intent5);
                break;
        }
    }
    /**
     * Receives FlagBean events on the main thread; only the flag "photo" is handled, and its
     * position must be a valid index into the stored banner list. Items whose type equals the news
     * label open NewsDetailActivity with a title and the id. Every other type opens
     * ProductDetailActivity with the id under "pid".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlagBean bean) {
        bean.getFlag();
        if ("photo".equals(bean.getFlag())) {
            if (mBannerData != null) {
                String type = mBannerData.getData().get(bean.getPosition()).getType();

                Intent intent;
                if ("资讯".equals(type)) {
                    intent = new Intent(mContext, NewsDetailActivity.class);
                    intent.putExtra("title", "资讯");
                    // Concatenating with "" puts the id into the Intent as a String extra.
                    intent.putExtra("id", "" + mBannerData.getData().get(bean.getPosition()).getId());
                } else {
                    intent = new Intent(mContext, ProductDetailActivity.class);
                    intent.putExtra("pid", "" + mBannerData.getData().get(bean.getPosition()).getId());
                }

                startActivity(intent);

            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Restarts the notice view and headline rotation only when usable headlines are already held,
     * using the same conditions as parseNewsData; before the first news response arrives mNewData
     * is null and nothing runs. The restarted chain begins from arg1 0, so rotation resumes at the
     * second headline rather than where it stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mNoticeView != null && mNewData != null && mNewData.getErr() == 0
                && mNewData.getData() != null && mNewData.getData().size() > 0) {
            mNoticeView.start();
            if (mNewData.getData().size() > 1) {
                mHandler.removeMessages(1);
                mHandler.sendMessageDelayed(mHandler.obtainMessage(1, 0, 0), 2000);
            }
        }
    }

    @Override
    public void onStop() {
        // Stops the notice view and drops the pending rotation message. Both start again in
        // onStart when headlines are already loaded.
        super.onStop();
        // mNoticeView stays null until lazyLoad has run, which needs the fragment to have been
        // visible, so the check covers a fragment stopped before it was ever shown.
        if (mNoticeView != null) {
            mNoticeView.stop();
        }
        mHandler.removeMessages(1);
    }

    /**
     * Unregisters the subscriber that lazyLoad registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Drives headline rotation with what=1 messages whose arg1 is the index last shown. Each
     * message shows the next name and posts the next message 2000 ms later, so one chain runs
     * until onStop or a restart removes it. Example with 3 headlines: arg1 0 shows index 1, then
     * 2, and then 3 wraps to 0.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int index = msg.arg1 + 1;
                    try {
                        // Wrapping at the list size keeps the index in range. If mNewData or its
                        // list is missing, the exception is caught and no further message is
                        // posted, which ends the chain.
                        if (index >= mNewData.getData().size()) {
                            index = 0;
                        }
                        mNoticeTextView.setText(mNewData.getData().get(index).getName());
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(1, index, 0), 2000);

                    } catch (Exception e) {
                    }

                    break;
            }
            super.handleMessage(msg);
        }
    };
}
