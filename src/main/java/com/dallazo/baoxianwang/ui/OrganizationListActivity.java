/*
 * Shows a paged list of organizations around the saved location, filtered by a search keyword and
 * by a province, city and county chosen in a three-level picker. Each trigger (search key,
 * clearing the text, picking an area, refresh, scrolling to the end) first sets mPage, mLoadMore
 * and the filter fields, then calls requestData. requestData posts those values and passes the
 * reply to updateUI. updateUI either replaces the adapter's rows (first page) or appends to them
 * (load more). It marks the list finished when a page returns fewer than 100 rows.
 */
package com.dallazo.baoxianwang.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.OrganizationListAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.OrgListBean;
import com.dallazo.baoxianwang.utils.AreaFromFile;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.MyUtils;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.dallazo.baoxianwang.weight.pickerview.OptionsPopupWindow;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OrganizationListActivity extends BaseActivity implements OnClickListener, XRecyclerView.LoadingListener {

    /**
     * Package-private so the generated binder in this package can assign them; they hold views
     * only while bound.
     */
    @Bind(R.id.top_ll_back)
    LinearLayout top_ll_back;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.org_list)
    XRecyclerView xRecyclerView;
    @Bind(R.id.ll_empty_view)
    RelativeLayout empty;
    @Bind(R.id.et_search)
    EditText et_content;
    @Bind(R.id.ftv_delete)
    FontTextView mTvDelete;

    @Bind(R.id.ll_company)
    LinearLayout mLLCom;
    @Bind(R.id.tv_company)
    TextView mTvCom;


    private AreaFromFile areaFromFile;
    private OrganizationListAdapter mAdapter;
    private OptionsPopupWindow pwCityOptions;
    private OrgListBean mOrganization;

    /**
     * onOptionsSelect reads names and ids with the same indices, so these name lists and the id
     * lists below must share one shape.
     */
    private ArrayList<String> province = new ArrayList<>();
    private ArrayList<ArrayList<String>> city = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> county = new ArrayList<>();

    private ArrayList<String> provinceId = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityId = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> countyId = new ArrayList<>();
    private String district = "";
    /**
     * Empty until an area is picked; sent on every request as prov, city and county.
     */
    private String privinceID1 = "";
    private String cityID1 = "";
    private String countyID1 = "";
    private String keyword = "";

    /**
     * Filled by loc() from preferences and sent unchanged; both stay empty when nothing was saved.
     */
    private String lat = "";
    private String lng = "";
    /**
     * True only after onLoadMore until the next reset; updateUI uses it to choose append or
     * replace, and onError uses it to roll back mPage.
     */
    private boolean mLoadMore = false;

    private List<OrgListBean.DataBean> mTempOrganizationList = new ArrayList<>();


    /**
     * One-based page number sent as "p"; each page asks for up to 100 rows.
     */
    private int mPage = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_organization_list);
    }

    @Override
    protected void initView() {
        // Set before loc() and AreaFromFile, both of which use mContext.
        mContext = this;
        empty.setVisibility(View.GONE);
        mTvTitle.setText("分支机构");
        loc();
        top_ll_back.setOnClickListener(this);
        top_ll_back.setVisibility(View.VISIBLE);
        mLLCom.setOnClickListener(this);
        // The area lists built here replace the empty lists created with the fields.
        areaFromFile = new AreaFromFile(mContext);
        province = areaFromFile.getProvinceName();
        city = areaFromFile.getCityName();
        county = areaFromFile.getDistrictName();

        provinceId = areaFromFile.getProvinceId();
        cityId = areaFromFile.getCityId();
        countyId = areaFromFile.getDistrictId();

        pwCityOptions = new OptionsPopupWindow(mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setLoadingMoreEnabled(true);
        // Pull refresh is off, so rows are refreshed only by the resets below, while scrolling to
        // the end drives load more.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setLoadingListener(this);
        mAdapter = new OrganizationListAdapter(mContext);
        xRecyclerView.setAdapter(mAdapter);
        et_content.setHint("请输入机构名称");
        et_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                et_content.setCursorVisible(true);
            }
        });

        //搜索框的键盘搜索键点击回调
        et_content.setOnEditorActionListener(new EditText.OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search resets to page 1 in replace mode and clears the no-more flag, so paging
                // can resume after an earlier search reached its end.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//判断是否是“SEARCH”键
                    //隐藏键盘
                    ((InputMethodManager) et_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(
                                    OrganizationListActivity.this
                                            .getCurrentFocus()
                                            .getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);

                    keyword = et_content.getText().toString().trim();
                    mPage = 1;
                    mLoadMore = false;
                    xRecyclerView.setIsnomore(false);
                    requestData();
                    return true;
                }
                return false;
            }
        });
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The delete button appears once text is non-empty, and its listener is set again
                // on every change.
                String searchText = s.toString();
                if (searchText.length() > 0) {
                    mTvDelete.setVisibility(View.VISIBLE);
                    mTvDelete.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Hidden here because the setText("") below calls afterTextChanged
                            // with empty text, and that path never hides the button.
                            mTvDelete.setVisibility(View.GONE);
                            et_content.setText("");
                            keyword = "";
                            mPage = 1;
                            mLoadMore = false;
                            mTempOrganizationList.clear();
                            xRecyclerView.setIsnomore(false);
                            requestData();


                        }
                    });
                }
            }
        });


    }

    @Override
    protected void requestData() {
        // Shows a loading dialog and posts the current filters, location and page; every later
        // step runs in the callbacks.
        Log.e("TAG", "mPage-" + mPage);
        showLoading(getString(R.string.request_network));
        // pagesize "100" must match the < 100 checks in updateUI, which take a short page as the
        // last one.
        OkHttpUtils.post().url("https://api.insurance-portal.example/api/you/orgs").addHeader("client", "android")
                .addParams("kb", KB.kb("orgs")).addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID").addParams("lng", lng)
                .addParams("lat", lat).addParams("distance", "50000").addParams("p", "" + mPage)
                .addParams("pagesize", "100")
                .addParams("prov", privinceID1)
                .addParams("city", cityID1)
                .addParams("county", countyID1)
                .addParams("keyword", keyword)

                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
                // A failed load more steps the page back, so the next scroll asks for the same
                // page again: mPage 3 fails and becomes 2, and the next onLoadMore makes it 3.
                if (mLoadMore) {
                    mPage--;
                }
                // Both indicators are ended so the list can trigger another load.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response);
                updateUI(response);
                dismissLoading();

            }
        });
    }

    /**
     * Parses the reply into mOrganization and updates the adapter, the empty view and the no-more
     * flag from err, the row count and mLoadMore.
     */
    public void updateUI(String response) {
        try {
            mOrganization = JSONUtil.fromJson(response, OrgListBean.class);

            // Any non-zero err shows the server's info text as a toast.
            if (mOrganization.getErr() != 0) {
                ToastUtils.showToast(mContext, mOrganization.getInfo());

                // The list is emptied only for these two codes and only when this was not a
                // load-more request. Both end the list.
                if (mOrganization.getErr() == 1400 || mOrganization.getErr() == 1401) {
                    if (!mLoadMore) {
                        mAdapter.setData(null);
                        mAdapter.notifyDataSetChanged();
                        xRecyclerView.refreshComplete();
                        xRecyclerView.loadMoreComplete();
                    }
                    xRecyclerView.setIsnomore(true);
                }
                // Every error path ends the indicators, whatever the code was.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            } else {
                if (mLoadMore) {
                    // Load more takes the adapter's current rows and appends the new page at their
                    // end. With 100 rows shown and 40 returned, the adapter holds 140 rows and the
                    // no-more flag is set.
                    mTempOrganizationList = mAdapter.getData();
                    mTempOrganizationList.addAll(mTempOrganizationList.size(), mOrganization.getData());
                    mAdapter.setData(mTempOrganizationList);
                    if (mOrganization.getData().size() < 100) {
                        xRecyclerView.setIsnomore(true);
                    }
                } else {
                    // Only a first page decides between the empty view and the list; a load more
                    // that returns nothing changes neither.
                    if (mOrganization.getData().size() <= 0) {
                        xRecyclerView.setVisibility(View.GONE);
                        empty.setVisibility(View.VISIBLE);
                    } else {
                        xRecyclerView.setVisibility(View.VISIBLE);
                        empty.setVisibility(View.GONE);
                    }
                    mAdapter.setData(mOrganization.getData());
                    // The location is handed to the adapter only when a first page arrives.
                    mAdapter.setLocation(lat, lng);
                    if (mOrganization.getData().size() < 100) {
                        xRecyclerView.setIsnomore(true);
                    }

                }

                mAdapter.notifyDataSetChanged();
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }
        } catch (Exception e) {
            Log.e("TAG", e.toString());
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onClick(View v) {
        // Back finishes the screen, and the company row opens the area picker.
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.ll_company:
                showCityPwOptions();
                break;
            case R.id.voice:
                MyUtils myUtils = new MyUtils();
                myUtils.initVoice(mContext, et_content);
                break;

        }
    }

    /**
     * Loads the three name lists into the picker each time it opens. A choice of (2, 0, 5) shows
     * county.get(2).get(0).get(5) and stores provinceId.get(2), cityId.get(2).get(0) and
     * countyId.get(2).get(0).get(5). It then resets to page 1 and reloads.
     */
    private void showCityPwOptions() {
        pwCityOptions.setTitle("1");
        pwCityOptions.setPicker(province, city, county, true);
        pwCityOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String tx = county.get(options1).get(option2).get(options3);
                mTvCom.setText(tx);
                privinceID1 = provinceId.get(options1);
                cityID1 = cityId.get(options1).get(option2);
                countyID1 = countyId.get(options1).get(option2).get(options3);

                mPage = 1;
                mLoadMore = false;
                mTempOrganizationList.clear();
                xRecyclerView.setIsnomore(false);

                requestData();
            }
        });
        pwCityOptions.setFocusable(true);
        // Shown at the bottom of the whole window, anchored to the decor view.
        pwCityOptions.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    /*定位*/
    public void loc() {
        // A saved district only changes the label's text. Latitude and longitude are read as
        // strings and default to empty.
        district = SpUtils.getInstance(mContext).get(SpUtils.district, "");
        if (null == district || TextUtils.isEmpty(district)) {
        } else {
            mTvCom.setText(district);

        }
        lat = SpUtils.getInstance(mContext).getString(SpUtils.latitude, "");
        lng = SpUtils.getInstance(mContext).getString(SpUtils.longitude, "");
    }


    @Override
    public void onRefresh() {
        // Resets to page 1 in replace mode without touching the no-more flag.
        mLoadMore = false;
        mPage = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, so it asks for the next page; onError lowers it
        // again on failure.
        mPage++;
        mLoadMore = true;
        requestData();
    }

    /**
     * Sets the alpha of the whole window, for example 0.5f to dim it and 1f to restore it. The
     * cast holds because initView sets mContext to this activity.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }


}
