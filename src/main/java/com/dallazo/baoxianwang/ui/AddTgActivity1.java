/*
 * Collects an applicant's details as the first step of a new policy entry and hands them, with the
 * policy extras it was started with, to AddTgActivity2. initView sets up the title bar, the
 * single-choice dialog and the region lists, then initIntent reads the extras. If an id number
 * came with them, the client-picker link is hidden and the get_applicant response fills the form
 * and locks some of it. Otherwise picking a client from ClientListActivity1 (request 114) leads to
 * customer_info and parseTbrData. The next button checks name, id type and id number before it
 * forwards everything.
 */
package com.dallazo.baoxianwang.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.AlertCityListAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.ClientBean1;
import com.dallazo.baoxianwang.bean.TgEditBean;
import com.dallazo.baoxianwang.utils.AreaFromFile;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.pickerview.OptionsPopupWindow;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Handles clicks on the back row, the client link and the next button itself; the four row layouts
 * go to onViewClicked through the generated binder.
 */
public class AddTgActivity1 extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.ll_sex)
    LinearLayout llSex;
    @Bind(R.id.tv_zjlx)
    TextView tvZjlx;
    @Bind(R.id.ll_zjlx)
    LinearLayout llZjlx;
    @Bind(R.id.et_zjhm)
    EditText etZjhm;
    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.tv_zygz)
    EditText tvZygz;
    @Bind(R.id.ll_zygz)
    LinearLayout llZygz;
    @Bind(R.id.et_yxhm)
    EditText etYxhm;
    @Bind(R.id.et_yzbm)
    EditText etYzbm;
    @Bind(R.id.tv_szdq)
    TextView tvSzdq;
    @Bind(R.id.ll_szdq)
    LinearLayout llSzdq;
    @Bind(R.id.et_xxdz)
    EditText etXxdz;
    @Bind(R.id.tv_link)
    TextView mTvLink;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    /**
     * Created on the first showListDialog call and reused for every list after that.
     */
    private AlertDialog mListDialog;
    /**
     * Inflated once in initListDialog; it must exist before the dialog is built, because the
     * dialog uses it as its content.
     */
    private View mListView;
    private ListView mLvDialog;
    private View mAlertView;
    private AlertDialog mAlertDialog;
    //城市picker
    private ArrayList<String> province = new ArrayList<String>();
    /**
     * Nested by index: city.get(p) holds the cities of province p, and county.get(p).get(c) holds
     * the districts of city c in that province.
     */
    private ArrayList<ArrayList<String>> city = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> county = new ArrayList<ArrayList<ArrayList<String>>>();
    /**
     * The id lists have the same shape as the name lists, so the same indexes give the id of a
     * chosen name.
     */
    private ArrayList<String> provinceId = new ArrayList<String>();
    private ArrayList<ArrayList<String>> cityId = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> countyId = new ArrayList<ArrayList<ArrayList<String>>>();
    private OptionsPopupWindow pwCityOptions;
    /**
     * These values and the three ids below are set on every region-picker selection.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mCounty = "";
    private String mProvinceId = "";
    private String mCityId = "";
    private String mCountyId = "";
    private String mAvatar = "";
    /**
     * cid through policy_status come from the launching intent and are passed on unchanged to
     * AddTgActivity2.
     */
    private String cid = "";
    private String cname = "";
    private String policy_plan = "";
    private String policy_num = "";
    private String pay_period = "";
    private String period = "";
    private String pay_type = "";
    private String premium = "";
    private String effect_date = "";
    private String policy_status = "";
    /**
     * Applicant id sent as applicant_id; set by get_applicant when the record has a name, or by
     * the client-list result, and left as "" otherwise.
     */
    private String pid = "";

    /**
     * Holds "" rather than null when the extra is missing, so initIntent's emptiness check decides
     * whether to prefill.
     */
    private String id_number="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_add_tg1);
    }

    @Override
    protected void initView() {
        // Set first because initIntent, the dialogs, AreaFromFile and the picker all use mContext.
        mContext = AddTgActivity1.this;
        // initIntent can hide mTvLink, so it must run after the views are bound.
        initIntent();
        mTvTitle.setText("新建托管");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("下一步");
        //文字颜色
        mTvRight.setTextColor(getResources().getColor(R.color.text_color));
        mTvRight.setOnClickListener(this);

        mTvLink.setOnClickListener(this);
        mTvRight.setOnClickListener(this);

        //弹出列表框
        initListDialog();

        //城市数据
        AreaFromFile areaFromFile = new AreaFromFile(mContext);
        // The empty lists created at declaration are replaced by the ones read through
        // AreaFromFile.
        province = areaFromFile.getProvinceName();
        city = areaFromFile.getCityName();
        county = areaFromFile.getDistrictName();
        provinceId = areaFromFile.getProvinceId();
        cityId = areaFromFile.getCityId();
        countyId = areaFromFile.getDistrictId();
        // A single picker window is reused; its dismiss listener sets the window alpha back to 1
        // (fully opaque) each time it closes.
        pwCityOptions = new OptionsPopupWindow(mContext);
        pwCityOptions.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    //Intent 数据提取
    private void initIntent() {
        Intent intent = getIntent();
        // getStringExtra returns null for a missing key, so these fields can be null and are
        // forwarded as null.
        cid = intent.getStringExtra("cid");
        cname = intent.getStringExtra("cname");
        policy_plan = intent.getStringExtra("policy_plan");
        policy_num = intent.getStringExtra("policy_num");
        pay_period = intent.getStringExtra("pay_period");
        period = intent.getStringExtra("period");
        pay_type = intent.getStringExtra("pay_type");
        premium = intent.getStringExtra("premium");
        effect_date = intent.getStringExtra("effect_date");
        policy_status = intent.getStringExtra("policy_status");
        id_number=TextUtils.isEmpty(getIntent().getStringExtra("id_number"))?"":getIntent().getStringExtra("id_number");
        if(!TextUtils.isEmpty(id_number)) {
            mTvLink.setVisibility(View.GONE);
            // With an id number supplied, the form is filled from the server instead of from the
            // client picker, whose link was just hidden.
            requestIdNumData(id_number);
        }

    }

    private void requestIdNumData(String id_number) {
        // The loading indicator is dismissed in both callbacks, so it closes whether the request
        // succeeds or fails.
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.insure-app.example/api/app/get_applicant")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("get_applicant"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id","429")
                .addParams("third_cid","34027")
                .addParams("id_number",id_number)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        parseIdNumData(response);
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
     * A malformed response, null data or an empty data list (get(0) throws) all land in the catch
     * and show the data_error toast.
     */
    private void parseIdNumData(String response){
        try {
            TgEditBean data = JSONUtil.fromJson(response, TgEditBean.class);
            // A non-zero err shows the server's info text and leaves the form as it was.
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
            } else {
                // Only the first record is used.
                TgEditBean.DataBean mData=data.getData().get(0);
                // The name field is locked only when the name is non-empty, and pid is set only in
                // this branch, so a record without a name keeps the earlier pid.
                if(!TextUtils.isEmpty(mData.getName())){
                    etName.setText(mData.getName());
                    etName.setSelection(mData.getName().length());
                    etName.setEnabled(false);
                    pid=mData.getApplicant_id();
                }
                // Each field is written only when the server value is non-empty, so blank values
                // leave whatever the form already shows.
                if(!TextUtils.isEmpty(mData.getSex())){
                    tvSex.setText(mData.getSex());
                }
                if(!TextUtils.isEmpty(mData.getId_type())){
                    tvZjlx.setText(mData.getId_type());
                    // Removing the debounced listener stops the id type dialog from opening, which
                    // locks the value just set.
                    llZjlx.setOnClickListener(null);
                }
                if(!TextUtils.isEmpty(mData.getId_number())){
                    etZjhm.setText(mData.getId_number());
                    etZjhm.setEnabled(false);
                }
                if(!TextUtils.isEmpty(mData.getMobile())){
                    etTel.setText(mData.getMobile());
                }
                if(!TextUtils.isEmpty(mData.getProfession())){
                    tvZygz.setText(mData.getProfession());
                }
                if(!TextUtils.isEmpty(mData.getEmail())){
                    etYxhm.setText(mData.getEmail());
                }
                if(!TextUtils.isEmpty(mData.getPostcode())){
                    etYzbm.setText(mData.getPostcode());
                }
                if(!TextUtils.isEmpty(mData.getCompany())){
                    tvSzdq.setText(mData.getCompany());
                }
                if(!TextUtils.isEmpty(mData.getAddress())){
                    etXxdz.setText(mData.getAddress());
                }
            }
        }catch (Exception e){
            ToastUtils.showToast(mContext,getString(R.string.data_error));
        }
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; ids not listed are ignored.
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_link:
                Intent intent1 = new Intent(mContext, ClientListActivity1.class);
                intent1.putExtra("flag", "tg");
                // Request code 114 is the one onActivityResult matches for the chosen client.
                startActivityForResult(intent1, 114);
                break;
            // Checks name, id type and id number in that order; the first empty one shows a prompt
            // and stops, and the remaining fields are optional.
            case R.id.tv_top_right:
                //判断是否已输入基础信息
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入投保人姓名");
                } else if (TextUtils.isEmpty(tvZjlx.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请选择证件类型");
                } else if (TextUtils.isEmpty(etZjhm.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入证件号码");
                } else {
                    // Every value is trimmed before it is sent; pid goes as applicant_id even when
                    // it is still "".
                    Intent intent = new Intent(mContext, AddTgActivity2.class);
                    intent.putExtra("cid", cid);
                    intent.putExtra("cname", cname);
                    intent.putExtra("policy_plan", policy_plan);
                    intent.putExtra("policy_num", policy_num);
                    intent.putExtra("pay_period", pay_period);
                    intent.putExtra("period", period);
                    intent.putExtra("pay_type", pay_type);
                    intent.putExtra("premium", premium);
                    intent.putExtra("effect_date", effect_date);
                    intent.putExtra("policy_status", policy_status);
                    intent.putExtra("applicant_id", pid);
                    intent.putExtra("applicant_name", etName.getText().toString().trim());
                    intent.putExtra("sex", tvSex.getText().toString().trim());
                    intent.putExtra("mobile", etTel.getText().toString().trim());
                    intent.putExtra("id_type", tvZjlx.getText().toString().trim());
                    intent.putExtra("id_number", etZjhm.getText().toString().trim());
                    intent.putExtra("profession", tvZygz.getText().toString().trim());
                    intent.putExtra("postcode", etYzbm.getText().toString().trim());
                    intent.putExtra("email", etYxhm.getText().toString().trim());
                    intent.putExtra("company", tvSzdq.getText().toString().trim());
                    intent.putExtra("address", etXxdz.getText().toString().trim());
                    startActivity(intent);
                }
                break;
        }
    }

    @OnClick({R.id.ll_sex, R.id.ll_zjlx, R.id.ll_zygz, R.id.ll_szdq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sex:
                showListDialog(getResources().getStringArray(R.array.sex), tvSex);
                break;
            case R.id.ll_zjlx:
                showListDialog(getResources().getStringArray(R.array.card_num), tvZjlx);
                break;
            case R.id.ll_szdq:
                showCityPwOptions();
                break;
        }
    }

    //显示城市选择框
    private void showCityPwOptions() {

        pwCityOptions.setTitle("1");

        // The picker is fed the three linked name lists; only the name lists are shown, and the id
        // lists are read back by index.
        pwCityOptions.setPicker(province, city, county, true);

        // The listener is replaced on every show. Example: a pick of (0, 1, 2) reads
        // province.get(0), city.get(0).get(1) and county.get(0).get(1).get(2), then shows them
        // joined by hyphens.
        pwCityOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                mProvince = province.get(options1);
                mCity = city.get(options1).get(option2);
                mCounty = county.get(options1).get(option2).get(options3);
                mProvinceId = provinceId.get(options1);
                mCityId = cityId.get(options1).get(option2);
                mCountyId = countyId.get(options1).get(option2).get(options3);
                tvSzdq.setText(mProvince + "-" + mCity + "-" + mCounty);
            }
        });
        pwCityOptions.setFocusable(true);
        // Anchored to the decor view so the picker appears at the bottom of the whole window.
        pwCityOptions.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }


    /*******封装弹出列表框部分（开始）******/

    //显示弹出列表框
    private void showListDialog(String[] stringArray, final TextView tv) {
        // Lazy creation relies on initListDialog having already inflated mListView, which initView
        // does.
        if (mListDialog == null) {
            mListDialog = new AlertDialog.Builder(mContext)
                    .setTitle(getString(R.string.add_client_please_select))
                    .setView(mListView)
                    .create();
        }
        mListDialog.show();
        // A new adapter and item listener are set on every call, so the one ListView serves both
        // sex and id type, and each pick goes to the tv passed in this call.
        mLvDialog.setAdapter(new AlertCityListAdapter(mContext, stringArray));
        mLvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String item = (String) adapterView.getAdapter().getItem(i);
                tv.setText(item + "");
                // The dialog closes right after a pick, so each opening takes exactly one
                // selection.
                dismissLv();
            }
        });
    }

    private void initListDialog() {
        mListView = LayoutInflater.from(mContext).inflate(R.layout.alert_listview, null);
        mLvDialog = (ListView) mListView.findViewById(R.id.listView);
    }


    private void dismissLv() {
        // Guarded so the call does nothing if the dialog was never built or is already hidden.
        if (mListDialog != null && mListDialog.isShowing()) {
            mListDialog.dismiss();
        }
    }
    /*******封装弹出列表框部分（结束）******/

    public void setBackgroundAlpha(float bgAlpha) {
        // Casts mContext to Activity, which holds because initView sets it to this activity; alpha
        // runs from 0 to 1 and applies to the whole window.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /***********数据回调********/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored.
        if (data != null) {
            switch (requestCode) {
                case 114:
                    // The chosen name is shown at once, and the customer_info request then fills
                    // or clears the rest of the form.
                    pid = data.getStringExtra("pid");
                    String name = data.getStringExtra("name");
                    //客户信息匹配
                    etName.setText(name);
                    //投保人信息请求
                    requestTbrData(pid);
                    break;
            }
        }
    }

    /**
     * Sends the chosen pid as mid, with the same kb, uid and token scheme as get_applicant.
     */
    private void requestTbrData(String pid) {
        OkHttpUtils
                .post()
                .url("https://www.insure-app.example/api/app/customer_info")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("customer_info"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("mid", pid)
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        parseTbrData(response);
                        dismissLoading();
                    }
                });
    }

    /**
     * Unlike parseIdNumData, this overwrites the form: empty email, area or address values clear
     * the field and restore its hint, and a null name makes length() throw into the catch.
     */
    private void parseTbrData(String response) {
        try {
            ClientBean1 data = JSONUtil.fromJson(response, ClientBean1.class);
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
            } else {
                //设置投保人信息
                List<ClientBean1.DataBean> mDatas = data.getData();
                etName.setText(mDatas.get(0).getName());
                etName.setSelection(mDatas.get(0).getName().length());
                etTel.setText(mDatas.get(0).getMobile());
                if (!TextUtils.isEmpty(mDatas.get(0).getEmail())){
                    etYxhm.setText(mDatas.get(0).getEmail());
                }else{
                    etYxhm.setHint("请输入邮箱号码");
                    etYxhm.setText("");
                }
                if (!TextUtils.isEmpty(mDatas.get(0).getArea_info())){
                    tvSzdq.setText(mDatas.get(0).getArea_info());
                }else{
                    tvSzdq.setHint("请选择");
                    tvSzdq.setText("");
                }
                if (!TextUtils.isEmpty(mDatas.get(0).getAddress())){
                    etXxdz.setText(mDatas.get(0).getAddress());
                }else{
                    etXxdz.setHint("请输入详细地址");
                    etXxdz.setText("");
                }
                // A non-empty id number sets the id type to a fixed ID card label; otherwise both
                // fields are cleared and their hints restored.
                if (!TextUtils.isEmpty(mDatas.get(0).getId_number())){
                    tvZjlx.setText("身份证");
                    etZjhm.setText(mDatas.get(0).getId_number());
                }else{
                    tvZjlx.setText("");
                    etZjhm.setText("");
                    tvZjlx.setHint("请选择");
                    etZjhm.setHint("请输入证件号码");
                }
                // Only "1" gives the male label; any other value, including null, gives the female
                // label.
                if ("1".equals(mDatas.get(0).getSex())){
                    tvSex.setText("男");
                }else{
                    tvSex.setText("女");
                }

            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }
}
