/*
 * Shows a paged list of hospitals near the saved location, narrowed by grade, nature, insurance
 * designation, region, company and keyword. initView wires the listeners, builds the filter and
 * company popups, loads the region tables and starts the company request. Every filter change
 * resets mPage to 1 and mLoadMore to false, then calls requestData. requestData sends all current
 * filter fields, so later pages keep earlier choices, and hands the reply to responseData, which
 * either replaces or appends the adapter's rows. onLoadMore advances the page, and a failed
 * load-more request rolls the page back.
 */
package com.dallazo.baoxianwang.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.HospitalListAdapter;
import com.dallazo.baoxianwang.adapter.OrganizationSearchAdapter;
import com.dallazo.baoxianwang.adapter.RegisterCompanyAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.Company;
import com.dallazo.baoxianwang.bean.DatasBean;
import com.dallazo.baoxianwang.bean.HospitalBean;
import com.dallazo.baoxianwang.utils.AreaFromFile;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.MyUtils;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.dallazo.baoxianwang.weight.pickerview.OptionsPopupWindow;
import com.dallazo.baoxianwang.weight.sortlistview.PinyinComparator;
import com.dallazo.baoxianwang.weight.sortlistview.SideBar;
import com.dallazo.baoxianwang.weight.sortlistview.SortModel;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class HospitalListActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener {

    @Bind(R.id.top_ll_back)
    LinearLayout top_ll_back;
    @Bind(R.id.select_rel)
    RelativeLayout select_rel;
    @Bind(R.id.select_tv)
    TextView select_tv;
    @Bind(R.id.select_icon)
    TextView select_icon;
    @Bind(R.id.area_rel)
    RelativeLayout area_rel;
    @Bind(R.id.zone_tv)
    TextView zone_tv;
    @Bind(R.id.zone_icon)
    TextView zone_icon;
    @Bind(R.id.org_list)
    XRecyclerView xRecyclerView;
    @Bind(R.id.mapIcon)
    FontTextView mapIcon;
    @Bind(R.id.rl_company)
    RelativeLayout mRlCompany;
    @Bind(R.id.tv_company)
    TextView mTvCompany;
    @Bind(R.id.tv_icon)
    FontTextView mTvIcon;
    @Bind(R.id.voice)
    FontTextView voice;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.iv_top_right)
    TextView iv_top_right;

    @Bind(R.id.ll_empty_view)
    RelativeLayout empty;
    @Bind(R.id.discover_select)
    LinearLayout mLlDiscover;
    @Bind(R.id.clear)
    FontTextView mTvClear;
    /**
     * Reads the region tables once in initView and keeps them for the picker.
     */
    private AreaFromFile areaFromFile;
    /**
     * Name and id lists are parallel at every level. province.get(p) pairs with provinceId.get(p),
     * city.get(p).get(c) with cityId.get(p).get(c), and county follows the same three-index path
     * as countyId.
     */
    private ArrayList<String> province = new ArrayList<>();
    private ArrayList<ArrayList<String>> city = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> county = new ArrayList<>();
    private ArrayList<String> provinceId = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityId = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> countyId = new ArrayList<>();

    private PopupWindow select_condition, company_condition;
    private View scView, companyView;//视图
    private OptionsPopupWindow pwCityOptions;//弹出城市选择器
    /**
     * Filter and location values are sent with every request. An empty string sends the parameter
     * with no value.
     */
    private String district = "";  //当前的位置
    private String privinceID1 = "";
    private String cityID1 = "";
    private String countyID1 = "";
    private String keyword = "";
    private String lat = "";
    private String lng = "";
    private ListView mCompanyLv;
    private HospitalListAdapter mAdapter;
    /**
     * True only while a next-page request is in flight. It decides whether responseData appends or
     * replaces, and whether onError rolls mPage back.
     */
    private boolean mLoadMore = false;
    private List<HospitalBean.DataBean> mTempOrganizationList = new ArrayList<>();
    /**
     * One-based page number sent as p, and reset to 1 by every new search.
     */
    private int mPage = 1;
    private String mLevel = "";
    private String mAutho = "";
    private String mDesi = "";
    private String mComID = "";
    private RegisterCompanyAdapter mCompanyAdapter;
    private List<Company.DataBean> mDatas;
    private List<Company.DataBean> mCompanyData;
        /**
         * Companies sorted by PinyinComparator. The rows of the company list view are built from
         * this list, so a row's click position indexes straight into it.
         */
        private List<SortModel> SourceDateList;
    private PinyinComparator pinyinComparator;

    private OrganizationSearchAdapter adapterNature;
    private OrganizationSearchAdapter adapterInsurance;
    private OrganizationSearchAdapter adapterGrade;
    /**
     * The first entry of each label array is the no-limit choice. ensureOption maps it to an empty
     * filter value.
     */
    final String[] mHospitalGrades = new String[]{"不限", "三级甲等", "三级乙等", "三级丙等", "二级甲等", "二级乙等", "二级丙等", "其他医院"};
    String[] mHospitalNature = new String[]{"不限", "公立医院", "私立医院"};
    String[] mMedicalInsurance = new String[]{"不限", "是", "否"};


    /**
     * The newest choice for each grid is inserted at index 0, and only index 0 is read. Each list
     * is seeded with "0" so a read before any tap picks the first label. The adapters receive
     * these same list objects, so a notifyDataSetChanged call is enough to show a change.
     */
    private List<String> positionSelectGrade = new ArrayList<>();
    private List<String> positionSelectNature = new ArrayList<>();
    private List<String> positionSelectInsurance = new ArrayList<>();
    private Company mData;
    private ArrayList<DatasBean> mTempList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_hospital_list);
    }

    @Override
    protected void initView() {
        empty.setVisibility(View.GONE);
        mContext = this;
        iv_top_right.setOnClickListener(this);
        voice.setOnClickListener(this);
        loc();
        top_ll_back.setOnClickListener(this);
        pinyinComparator = new PinyinComparator();
        initSelect();
        select_rel.setOnClickListener(this);
        area_rel.setOnClickListener(this);
        mRlCompany.setOnClickListener(this);
        initPop();
        areaFromFile = new AreaFromFile(mContext);
        province = areaFromFile.getProvinceName();
        city = areaFromFile.getCityName();
        county = areaFromFile.getDistrictName();
        provinceId = areaFromFile.getProvinceId();
        cityId = areaFromFile.getCityId();
        countyId = areaFromFile.getDistrictId();
        pwCityOptions = new OptionsPopupWindow(mContext);
        viewListener();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        // Only load-more is enabled, so further pages arrive through onLoadMore.
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setPullRefreshEnabled(false);
        mAdapter = new HospitalListAdapter(mContext);
        xRecyclerView.setAdapter(mAdapter);

        mapIcon.setOnClickListener(this);
        mTvClear.setOnClickListener(this);

        //搜索
        et_content.setHint("请输入医院名称");
        // The cursor stays hidden until the field is tapped. Typing alone never searches: the
        // search runs when iv_top_right is clicked.
        et_content.setCursorVisible(false);
        et_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_content.setCursorVisible(true);
            }
        });
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String contet = editable.toString();
                if (contet.length() > 0) {
                    mTvClear.setVisibility(View.VISIBLE);
                } else {
                    mTvClear.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Builds the contents of both popups: three single-choice grids with reset and confirm
     * buttons, and a company list with an alphabet side bar. It ends by starting the company
     * request.
     */
    private void initSelect() {
        scView = getLayoutInflater().inflate(R.layout.fragment_search_sc, null);
        Button resetOption = (Button) scView.findViewById(R.id.resetOption);
        Button ensureOption = (Button) scView.findViewById(R.id.ensureOption);
        resetOption.setOnClickListener(this);
        ensureOption.setOnClickListener(this);
        GridView mGvHospitalGrade = (GridView) scView.findViewById(R.id.gv_hospital_grade);
        adapterGrade = new OrganizationSearchAdapter(mContext, mHospitalGrades, positionSelectGrade);
        positionSelectGrade.add("0");
        mGvHospitalGrade.setAdapter(adapterGrade);
        mGvHospitalGrade.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // For example, tapping the third grade (i = 2) puts "2" at the head of the list.
                // ensureOption then reads mHospitalGrades[2].
                positionSelectGrade.add(0, i + "");
                adapterGrade.notifyDataSetChanged();
            }
        });

        GridView mGvHospitalNature = (GridView) scView.findViewById(R.id.gv_hospital_nature);
        positionSelectNature.add("0");
        adapterNature = new OrganizationSearchAdapter(mContext, mHospitalNature, positionSelectNature);
        mGvHospitalNature.setAdapter(adapterNature);
        mGvHospitalNature.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                positionSelectNature.add(0, i + "");
                adapterNature.notifyDataSetChanged();
            }
        });
        GridView mGvMediclaInsurance = (GridView) scView.findViewById(R.id.gv_medical_insurance);
        positionSelectInsurance.add("0");

        adapterInsurance = new OrganizationSearchAdapter(mContext, mMedicalInsurance, positionSelectInsurance);
        mGvMediclaInsurance.setAdapter(adapterInsurance);
        mGvMediclaInsurance.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                positionSelectInsurance.add(0, i + "");
                adapterInsurance.notifyDataSetChanged();
            }
        });

        companyView = getLayoutInflater().inflate(R.layout.fragment_search_company, null);
        mCompanyLv = (ListView) companyView.findViewById(R.id.list_view);

        SideBar sideBar = (SideBar) companyView.findViewById(R.id.sidebar);
        TextView dialog = (TextView) companyView.findViewById(R.id.tv_dialog);
        sideBar.setTextView(dialog);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                if (mCompanyAdapter != null) {
                    // The touched letter is mapped to the first company row in that section. -1
                    // means no company starts with it, and the list then stays where it is.
                    int position = mCompanyAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        mCompanyLv.setSelection(position);
                    }
                }
            }
        });

        mCompanyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Sets the company filter from the sorted list, closes the popup and reloads from
                // page 1.
                mTvCompany.setText(SourceDateList.get(i).getName());
                mComID = SourceDateList.get(i).getId() + "";
                company_condition.dismiss();
                mPage = 1;
                mLoadMore = false;
                requestData();
            }
        });

        requestCompanyData();
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.insurer.example/api/you/hos_third")
                .addHeader("client", "android")
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .addParams("kb", KB.kb("hos_third"))
                .addParams("lng", lng)//经度
                .addParams("lat", lat)//纬度
                .addParams("distance", "2000")//范围
                .addParams("p", mPage + "")//页数
                .addParams("pagesize", "20")//每页条数
                .addParams("level", mLevel)//等级
                .addParams("autho", mAutho)//医院性质
                .addParams("desi", mDesi)//医保指定
                .addParams("prov", privinceID1)//省
                .addParams("city", cityID1)//市
                .addParams("county", countyID1)//区
                .addParams("com_id", mComID)//所属公司
                .addParams("keyword", keyword)//关键字
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response);
                responseData(response);
                dismissLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("error",e.toString());
                // Undoes the increment made in onLoadMore, so the next attempt asks for the same
                // page. For example, if page 3 fails, mPage returns to 2 and the next load-more
                // requests 3 again.
                if (mLoadMore) {
                    mPage--;
                }
                xRecyclerView.loadMoreComplete();
                dismissLoading();
            }
        });
    }

    /**
     * Applies one page of results. For error codes 1400 and 1401, paging stops, and on a first
     * page the list is also emptied. Any other error shows the message and ends the load-more footer.
     */
    private void responseData(String response) {
        HospitalBean mData = JSONUtil.fromJson(response, HospitalBean.class);
        if (mData.getErr() != 0) {
            ToastUtils.showToast(mContext, mData.getInfo());
            if (mData.getErr() == 1400 || mData.getErr() == 1401) {
                if (!mLoadMore) {
                    mAdapter.setData(null);
                    mAdapter.notifyDataSetChanged();
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                }
                xRecyclerView.setIsnomore(true);
            }
            xRecyclerView.loadMoreComplete();
        } else {
            if (mLoadMore) {
                // Appends the new page to the list the adapter already holds. For example, 20 rows
                // plus a page of 7 gives 27, and because 7 is below 20 the footer is marked as
                // having no more.
                mTempOrganizationList = mAdapter.getData();
                mTempOrganizationList.addAll(mTempOrganizationList.size(), mData.getData());
                mAdapter.setData(mTempOrganizationList);
                if (mData.getData().size() < 20) {
                    xRecyclerView.setIsnomore(true);
                }
            } else {
                // A first page with no rows swaps the list for the empty view. A non-empty page
                // swaps it back.
                if (mData.getData().size() <= 0) {
                    xRecyclerView.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);
                }
                // Clears any earlier no-more flag so a new search can page again, then passes the
                // location to the adapter along with the rows.
                xRecyclerView.setIsnomore(false);
                mAdapter.setData(mData.getData());
                mAdapter.setLocation(lat, lng);
            }
            // Both branches finish here so that the footer and refresh indicators stop after every
            // successful reply.
            mAdapter.notifyDataSetChanged();
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }

    }

    @Override
    public void onRefresh() {
        mLoadMore = false;
        mPage = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request. onError lowers it again if the request
        // fails.
        mPage++;
        mLoadMore = true;
        requestData();
    }

    /**
     * Loads the company list used by the company popup. Only a successful reply reaches
     * parseCompanyData.
     */
    private void requestCompanyData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.insurer.example/api/you/get_compater")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("get_compater"))
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .addParams("keyword", keyword)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "com--" + response);
                        parseCompanyData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    private void parseCompanyData(String t) {
        // Any exception while parsing or sorting ends in a generic data-error toast instead of
        // propagating.
        try {
            mData = JSONUtil.fromJson(t, Company.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {
                mDatas = mData.getData();
                sortBbrList();
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    private void sortBbrList() {
        // Turns each company into a DatasBean holding its name and its cid as text, and appends it
        // to mTempList. The result is run through MyUtils.filledData1, sorted by PinyinComparator
        // and given to a new adapter, so the letter side bar and item clicks both work on the
        // sorted order.
        for (int i = 0; i < mDatas.size(); i++) {
            DatasBean datas = new DatasBean();
            datas.setName(mDatas.get(i).getName());
            datas.setId(mDatas.get(i).getCid() + "");
            mTempList.add(datas);
        }
        SourceDateList = MyUtils.filledData1(mTempList);
        Collections.sort(SourceDateList, pinyinComparator);
        mCompanyAdapter = new RegisterCompanyAdapter(this, SourceDateList, mDatas);
        mCompanyLv.setAdapter(mCompanyAdapter);
    }

    private void viewListener() {
        // These listeners also run when a popup closes through an outside touch or the back key,
        // so the header colors reset however it closes. Only the city picker dims the window, and
        // its listener restores full opacity.
        select_condition.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                select_tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                select_icon.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                setBackgroundAlpha(1.0f);
            }
        });

        company_condition.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTvCompany.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                mTvIcon.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
            }
        });
        pwCityOptions.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                zone_tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                zone_icon.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                setBackgroundAlpha(1.0f);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.select_rel:
                if (!select_condition.isShowing()) {
                    // The filter and company popups drop below mLlDiscover and toggle on repeated
                    // clicks.
                    select_condition.showAsDropDown(mLlDiscover);
                    select_tv.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                    select_icon.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                } else {
                    select_condition.dismiss();
                    setBackgroundAlpha(1.0f);
                }
                break;
            case R.id.area_rel:
                if (!pwCityOptions.isShowing()) {
                    showCityPwOptions();
                    zone_tv.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                    zone_icon.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                }
                break;
            case R.id.iv_top_right:
                // Takes the keyword from the edit text, reloads from page 1 and toggles the soft
                // keyboard.
                keyword = et_content.getText().toString();
                mPage = 1;
                mLoadMore = false;
                requestData();
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.rl_company:
                if (!company_condition.isShowing()) {
                    company_condition.showAsDropDown(mLlDiscover);
                    mTvCompany.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                    mTvIcon.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                } else {
                    company_condition.dismiss();
                }
                break;
            case R.id.resetOption:
                // Reset only restores every grid to its first choice and redraws the grids. The
                // request filters change only when ensureOption is pressed.
                positionSelectGrade.clear();
                positionSelectGrade.add("0");
                positionSelectInsurance.clear();
                positionSelectInsurance.add("0");
                positionSelectNature.clear();
                positionSelectNature.add("0");

                adapterGrade.notifyDataSetChanged();
                adapterInsurance.notifyDataSetChanged();
                adapterNature.notifyDataSetChanged();
                break;
            case R.id.ensureOption:
                // Maps each grid's current choice to a request value. A grade label is sent as
                // text, with the no-limit label sent as empty. Insurance "是" becomes "1", "否"
                // becomes "0", and the no-limit choice becomes empty. The nature label is sent as
                // text unless it is no-limit.
                mLevel = mHospitalGrades[Integer.parseInt(positionSelectGrade.get(0))];

                if ("不限".equals(mLevel)) {
                    mLevel = "";
                }
                Log.e("TAG", "mle==" + mLevel);
                mDesi = mMedicalInsurance[Integer.parseInt(positionSelectInsurance.get(0))];
                if ("是".equals(mDesi)) {
                    mDesi = "1";
                } else if ("否".equals(mDesi)) {
                    mDesi = "0";
                } else {
                    mDesi = "";
                }
                mAutho = mHospitalNature[Integer.parseInt(positionSelectNature.get(0))];
                Log.e("TAG", "auto-" + mAutho);
                if ("不限".equals(mAutho)) {
                    mAutho = "";
                }
                mPage = 1;
                mLoadMore = false;
                mTempOrganizationList.clear();
                requestData();
                select_condition.dismiss();
                break;
            case R.id.clear:
                // Clearing the keyword also drops the no-more flag and reloads the unfiltered
                // first page.
                et_content.setText("");
                keyword = "";
                mPage = 1;
                xRecyclerView.setIsnomore(false);
                mLoadMore = false;
                requestData();
                break;
            default:
                break;
        }
    }

    private void showCityPwOptions() {
        // Loads the three linked lists into the picker. The chosen indices then index both the
        // name and the id lists. For example, the choice (2, 0, 5) shows
        // county.get(2).get(0).get(5) and sends countyId.get(2).get(0).get(5). The picker appears
        // at the bottom of the window and dims it to half opacity until its dismiss listener
        // restores it.
        pwCityOptions.setTitle("1");
        pwCityOptions.setPicker(province, city, county, true);
        pwCityOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
//                options1 省 option2 市 options3 区
                String zone = county.get(options1).get(option2).get(options3);
                zone_tv.setText(zone);
                privinceID1 = provinceId.get(options1);
                cityID1 = cityId.get(options1).get(option2);
                countyID1 = countyId.get(options1).get(option2).get(options3);
                mPage = 1;
                mLoadMore = false;
                requestData();
            }
        });

        pwCityOptions.setFocusable(true);
        pwCityOptions.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }


    private void initPop() {
        // Both popups are as wide as the screen, focusable and dismissed by outside touches. A
        // background drawable is set because PopupWindow needs one before outside touches can
        // dismiss it.
        select_condition = new PopupWindow(scView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        select_condition.setFocusable(true);
        select_condition.setBackgroundDrawable(new ColorDrawable(0x0000000));
        select_condition.setOutsideTouchable(true);

        company_condition = new PopupWindow(companyView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        company_condition.setFocusable(true);
        company_condition.setBackgroundDrawable(new ColorDrawable(0x0000000));
        company_condition.setOutsideTouchable(true);
    }

    public void loc() {
        // Restores the saved district, latitude and longitude. Missing values stay empty strings,
        // and an empty district leaves the zone label unchanged.
        district = SpUtils.getInstance(mContext).get(SpUtils.district, "");
        if (district != null && !TextUtils.isEmpty(district)) {
            zone_tv.setText(district);
        }
        lat = SpUtils.getInstance(mContext).getString(SpUtils.latitude, "");
        lng = SpUtils.getInstance(mContext).getString(SpUtils.longitude, "");
    }

    /**
     * Changes the whole window's alpha. 0.5f dims the activity behind the city picker, and 1.0f
     * restores it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }
}
