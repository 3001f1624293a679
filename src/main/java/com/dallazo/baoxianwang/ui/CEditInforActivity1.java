/*
 * Runs a customer profile form that either starts empty or, when the intent carries an id, loads
 * one record from the customer_info endpoint and fills the widgets from it. Typing feeds other
 * fields: an 18-character ID number fills the birthday, and a 16- or 19-character card number
 * fills the open-bank field. Row taps open the area, list and date pickers, the map screen and a
 * camera/gallery popup; the chosen image passes through an optional crop and ends as a Base64
 * string in mAvatar. The finish button checks name and mobile, then posts every widget's text plus
 * the shared fields mid, mAvatar, mBirthday, sex, lat, lng and the two ID-validity values to
 * customer_create. On err 0 it closes the screen.
 */
package com.dallazo.baoxianwang.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.AlertCityListAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.AddConBean;
import com.dallazo.baoxianwang.bean.ClientBean1;
import com.dallazo.baoxianwang.utils.AreaFromFile;
import com.dallazo.baoxianwang.utils.Base64Util;
import com.dallazo.baoxianwang.utils.Config;
import com.dallazo.baoxianwang.utils.GetBank;
import com.dallazo.baoxianwang.utils.IDCardInfoExtractor;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.utils.getSystem;
import com.dallazo.baoxianwang.weight.CircleImageView;
import com.dallazo.baoxianwang.weight.pickerview.OptionsPopupWindow;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 新建/编辑资料
 */
public class CEditInforActivity1 extends BaseActivity implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener {

    /**
     * Request code for the crop screen. It differs from 1001 and 1002, so doPhoto can tell a crop
     * result from a camera or gallery result.
     */
    private static final int PHOTO_RESULT = 1003;
    /**
     * Camera/gallery/cancel popup. It is rebuilt on every showPhotoSourcePopup call and dismissed
     * in onActivityResult when any launched screen returns.
     */
    private PopupWindow mPopupWindowDialog;
    private View selectedPhotoView;
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1001;
    public static final int SELECT_PIC_BY_PICK_PHOTO = 1002;
    private LinearLayout ll_selected_carmera;
    private LinearLayout ll_selected_photo;
    private TextView tv_cancel;
    /**
     * Set before the camera launches, to the file the camera writes, or from the gallery result.
     * The camera branch of doPhoto reads this field rather than the returned Intent.
     */
    private Uri photoUri;
    /**
     * province, city and county are parallel nested lists indexed [province][city][county]. The
     * picker's selected positions index them directly in showCityPwOptions.
     */
    private ArrayList<String> province = new ArrayList<>();
    private ArrayList<ArrayList<String>> city = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> county = new ArrayList<>();
    private OptionsPopupWindow pwCityOptions;
    private String mProvince = "";
    private String mCity = "";
    private String mCounty = "";
    /**
     * Base64 of the most recently chosen image. It stays empty, and is posted empty, unless a
     * photo is picked during this visit, because parseData only shows the server avatar.
     */
    private String mAvatar = "";
    /**
     * "1" or "2". It is recomputed from the sex label just before saving, so the label is what
     * counts.
     */
    private String sex = "";
    /**
     * Birthday sent on save. It is seeded from the layout text, then overwritten by the ID
     * watcher, the date picker or the loaded record, whichever runs last.
     */
    private String mBirthday = "";
    /**
     * lat and lng come from the map screen or the loaded record and are posted as the strings
     * received.
     */
    private String lat = "";
    private String lng = "";
    private File temp;
    /**
     * Customer id from the intent. Empty means a new record; it is sent to both endpoints and
     * decides whether requestDatas runs.
     */
    private String mid = "";
    private AlertDialog mListDialog;
    private View mListView;
    private ListView mLvDialog;
    private String system = "";
    /**
     * Expiry date string written by onDateSet, or loaded from the server.
     */
    private String id_effect_date = "";
    /**
     * "1" while the long-term checkbox is ticked, "0" otherwise; the checkbox listener keeps it in
     * step.
     */
    private String id_effect_long = "0";
    /**
     * Set to "date" or "num" before a date picker opens, so the shared onDateSet writes to the
     * right field.
     */
    private String mFlag = ""; //日期选择框

    @Bind(R.id.top_tv_title)    //标题头
            TextView mTvTitle;

    @Bind(R.id.top_ll_back)//返回
            LinearLayout mLlBack;
    @Bind(R.id.tv_top_right)    //保存
            TextView mTvRight;
    @Bind(R.id.et_name)     //姓名
            EditText mEtName;

    @Bind(R.id.et_tel)      //手机
            EditText mEtTel;

    @Bind(R.id.et_num)      //身份证号码
            EditText mEtNum;

    @Bind(R.id.tv_date)     //生日
            TextView mTvBirthday;

    @Bind(R.id.ll_head)           //头像
            LinearLayout mLLHead;

    @Bind(R.id.iv_head)
    CircleImageView mIvHead;


    @Bind(R.id.ll_area)           //所在区域
            LinearLayout mLlArea;

    @Bind(R.id.tv_area)
            TextView mTvArea;

    @Bind(R.id.tv_area_detail)    //详细地址
            TextView mTvAreaDetail;

    @Bind(R.id.ll_area_detail)
            LinearLayout mLlAreaDetail;

    @Bind(R.id.et_emal)             //邮箱
            EditText mEtEmail;
    @Bind(R.id.ll_date)
            LinearLayout mLlDate;
    @Bind(R.id.ll_marr)            //婚否
            LinearLayout mLLMarr;
    @Bind(R.id.tv_marr)
            TextView mTvMarr;
    @Bind(R.id.ll_sex)             //性别
            LinearLayout mLLSex;
    @Bind(R.id.tv_sex)
            TextView mTvsex;

    @Bind(R.id.ll_id_type)         //证件类型
            LinearLayout mLLIdType;
    @Bind(R.id.et_tall)
            EditText mEtTall;
    @Bind(R.id.et_weight)
            EditText mEtWeight;
    @Bind(R.id.et_card_num)     //银行卡号
            EditText mEtCardNum;
    @Bind(R.id.et_card_kaihu)   //开户行
            EditText mEtCardKaihu;
    @Bind(R.id.et_beizhu)       //备注信息
            EditText mEtBeizhu;

    @Bind(R.id.tv_id_type)      //证件类型
            TextView mTvIdtype;

    @Bind(R.id.et_num_date)     //有效期
            TextView mtvNumDate;
    @Bind(R.id.cb_selecet)     //有效期
            CheckBox mCbBox;

    private boolean isHead = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_cedit_infor1);
    }

    @Override
    protected void initView() {
        mContext = this;
        // Must run before the mid check below, because it fills mid from the intent. It also sets
        // the title on the already bound mTvTitle.
        initIntent();
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("完成");
        mTvRight.setOnClickListener(this);
        mLLHead.setOnClickListener(this);
        mLlArea.setOnClickListener(this);
        mLlAreaDetail.setOnClickListener(this);
        mLlDate.setOnClickListener(this);
        mLLMarr.setOnClickListener(this);
        mLLSex.setOnClickListener(this);
        mLLIdType.setOnClickListener(this);
        mtvNumDate.setOnClickListener(this);
        // Must run before any showListDialog call, because the dialog is built from the mListView
        // created here.
        initListDialog();
        // Seeds mBirthday from whatever the layout shows, so a save without picking a date sends
        // the displayed value.
        mBirthday = mTvBirthday.getText().toString().trim();
        // Loads the three area levels once; showCityPwOptions reuses them on every opening.
        AreaFromFile areaFromFile = new AreaFromFile(mContext);
        province = areaFromFile.getProvinceName();
        city = areaFromFile.getCityName();
        county = areaFromFile.getDistrictName();
        pwCityOptions = new OptionsPopupWindow(mContext);
        // Restores full window opacity whenever the area picker closes, however it was closed.
        pwCityOptions.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // Only a non-empty id loads an existing record; the new-record path keeps the empty form.
        if (!TextUtils.isEmpty(mid)) {
            requestDatas();
        }

        mEtNum.addTextChangedListener(new TextWatcher() {         //身份证改变时候    根据身份证号码判断生日
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {    //监听身份证 自动完成生日
                // Fires on every edit, but acts only at exactly 18 characters; 17 or 19 leave the
                // birthday untouched. parseData sets id_number before birthday, so a loaded
                // non-empty birthday replaces the value extracted here.
                if (editable.toString().length() == 18) {
                    IDCardInfoExtractor idCardInfo = new IDCardInfoExtractor(editable.toString());
                    mBirthday = idCardInfo.getYear() + "-" + idCardInfo.getMonth() + "-" + idCardInfo.getDay();
                    mTvBirthday.setText(mBirthday);
                }
            }
        });
        mEtCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();

                // Only lengths 16 and 19 trigger a lookup, so 17 characters do nothing. The bank
                // name overwrites the open-bank field. parseData sets the card before open_bank,
                // so a loaded non-empty open_bank wins over the lookup.
                if (s.length() == 16 || s.length() == 19) {
                    String bankName = GetBank.getname(s);
                    mEtCardKaihu.setText(bankName);
                }
            }
        });
        // Compared with "sys_miui" in doPhoto to decide whether images skip the crop step.
        system = getSystem.getSystem();
        // Also fires when parseData calls setChecked(true), which keeps id_effect_long at "1"
        // there too.
        mCbBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {                   //长期有效
                    id_effect_long = "1";
                } else {             //非长期有效
                    id_effect_long = "0";
                }
            }
        });
    }

    private void requestDatas() {
        // The loading indicator is dismissed in both callbacks. On error nothing else is shown,
        // and the form stays empty.
        showLoading(getString(R.string.request_network));
        String urlPath = "https://www.policyhub.example/api/youbao/customer_info";
        OkHttpUtils.post()
                .url(urlPath)
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("customer_info"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("mid", mid)
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        parseData(response);
                        dismissLoading();
                    }
                });
    }

    /**
     * A non-zero err shows the server's message as a toast. Otherwise only the first entry of data fills
     * the form. Any exception, such as an empty data list or a null name, shows the generic data
     * error, and fields already filled stay as set.
     */
    private void parseData(String response) {
        try {
            ClientBean1 data = JSONUtil.fromJson(response, ClientBean1.class);
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
            } else {
                List<ClientBean1.DataBean> mDatas = data.getData();
                mEtName.setText(mDatas.get(0).getName());
                // Moves the cursor to the end of the loaded name; a null name throws here and is
                // caught below.
                mEtName.setSelection(mDatas.get(0).getName().length());
                mEtTel.setText(mDatas.get(0).getMobile());
                // Only displays the stored avatar, with default_head on failure; mAvatar is left
                // unchanged.
                Glide.with(mContext).load(mDatas.get(0).getAvatar()).error(R.drawable.default_head).into(mIvHead);
                if (!TextUtils.isEmpty(mDatas.get(0).getEmail())) {
                    mEtEmail.setText(mDatas.get(0).getEmail());
                }
                if (!TextUtils.isEmpty(mDatas.get(0).getArea_info())) {
                    mTvArea.setText(mDatas.get(0).getArea_info());
                }
                if (!TextUtils.isEmpty(mDatas.get(0).getAddress())) {
                    mTvAreaDetail.setText(mDatas.get(0).getAddress());
                    // lat and lng are taken only when an address is present; otherwise they keep
                    // their previous values.
                    if (!TextUtils.isEmpty(mDatas.get(0).getLat())) {
                        lat = mDatas.get(0).getLat();
                    }
                    if (!TextUtils.isEmpty(mDatas.get(0).getLng())) {
                        lng = mDatas.get(0).getLng();
                    }
                }
                if (!TextUtils.isEmpty(mDatas.get(0).getId_type())) {
                    mTvIdtype.setText(mDatas.get(0).getId_type());
                }
                if (!TextUtils.isEmpty(mDatas.get(0).getId_number())) {
                    mEtNum.setText(mDatas.get(0).getId_number());
                }
                if (!TextUtils.isEmpty(mDatas.get(0).getBirthday())) {
                    mTvBirthday.setText(mDatas.get(0).getBirthday());
                    mBirthday = mDatas.get(0).getBirthday();
                }
                // Any value other than "1", including null or empty, shows 女 and sets sex to "2".
                if ("1".equals(mDatas.get(0).getSex())) {
                    mTvsex.setText("男");
                    sex = "1";
                } else {
                    mTvsex.setText("女");
                    sex = "2";
                }
                if (!TextUtils.isEmpty(mDatas.get(0).getMarital())) {
                    mTvMarr.setText(mDatas.get(0).getMarital());
                }
                if (!TextUtils.isEmpty(mDatas.get(0).getHeight())) {
                    mEtTall.setText(mDatas.get(0).getHeight());
                }
                if (!TextUtils.isEmpty(mDatas.get(0).getWeight())) {
                    mEtWeight.setText(mDatas.get(0).getWeight());
                }
                if (!TextUtils.isEmpty(mDatas.get(0).getBank_account())) {      //银行账号
                    mEtCardNum.setText(mDatas.get(0).getBank_account());
                }
                if (!TextUtils.isEmpty(mDatas.get(0).getOpen_bank())) {         //开户行
                    mEtCardKaihu.setText(mDatas.get(0).getOpen_bank());
                }
                if (!TextUtils.isEmpty(mDatas.get(0).getRemark())) {            //备注
                    mEtBeizhu.setText(mDatas.get(0).getRemark());
                }
                if (!TextUtils.isEmpty(mDatas.get(0).getId_effect_date())) {
                    id_effect_date = mDatas.get(0).getId_effect_date();
                    mtvNumDate.setText(id_effect_date);
                }
                // Only "1" ticks the box. "0" is stored but leaves the checkbox in its current
                // state.
                if (!TextUtils.isEmpty(mDatas.get(0).getId_effect_long())) {
                    id_effect_long = mDatas.get(0).getId_effect_long();
                    if ("1".equals(id_effect_long)) {
                        mCbBox.setChecked(true);
                    }
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    private void initIntent() {
        // A missing or empty extra becomes "", which means a new record. The same applies to flag
        // below.
        mid = TextUtils.isEmpty(getIntent().getStringExtra("id")) ? "" : getIntent().getStringExtra("id");       //客户编号
        String flag = TextUtils.isEmpty(getIntent().getStringExtra("flag")) ? "" : getIntent().getStringExtra("flag");  //标签       是新建还是编辑
        // Only the title depends on flag; whether a record is loaded depends on mid alone.
        if ("edit".equals(flag)) {
            mTvTitle.setText("编辑资料");
        } else {
            mTvTitle.setText("新建资料");
        }
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onClick(View view) {
        // Routes every row and button click registered in initView.
        switch (view.getId()) {
            case R.id.ll_head:         //头像
                showPhotoSourcePopup();
                break;
            case R.id.ll_area:       //选择基本地址列表
                // Hides the keyboard before the area picker opens at the bottom of the screen, so
                // it is not covered.
                InputMethodManager imm = (InputMethodManager) mEtEmail.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                showCityPwOptions();
                break;
            case R.id.top_ll_back:      //返回
                finish();
                break;
            case R.id.ll_sex:         //性别选择
                showListDialog(getResources().getStringArray(R.array.sex), mTvsex);
                break;
            case R.id.ll_area_detail://详细地址
                Intent intent = new Intent(mContext, MapAddressActivity.class);
                intent.putExtra("type", "home");
                // The map screen reports back through onActivityResult, which matches its
                // resultCode against Config.CLIENT_ADDRESS.
                startActivityForResult(intent, Config.CLIENT_ADDRESS);
                break;
            case R.id.ll_marr:            //婚否
                showListDialog(getResources().getStringArray(R.array.marr), mTvMarr);
                break;
            case R.id.ll_id_type:          //证件类型
                showListDialog(getResources().getStringArray(R.array.card_num1), mTvIdtype);
                break;
            case R.id.ll_date:                  //选择出生日期
                // mFlag is set before the picker opens, because onDateSet reads it to choose the
                // field.
                mFlag = "date";
                initDatePicker();
                break;
            case R.id.et_num_date:              //选择有效期
                mFlag = "num";
                initDatePicker1();
                break;
            case R.id.tv_top_right:
                // Name and mobile are required. break leaves the switch early, so no request is
                // sent until both are filled.
                if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入姓名");
                    break;
                }
                if (TextUtils.isEmpty(mEtTel.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入手机号码");
                    break;
                }
                // Derives sex from the label: anything other than 男, including an unchosen empty
                // label, sends "2".
                if ("男".equals(mTvsex.getText().toString())) {         //1男/2女
                    sex = "1";
                } else {
                    sex = "2";
                }
                requestSaveData();
                break;
            default:
                break;
        }

    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        if ("date".equals(mFlag)) {
            // monthOfYear is zero-based, hence +1. For example, year 2000, month 0, day 5 gives
            // "2000-1-5", with no zero padding.
            mBirthday = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            mTvBirthday.setText(mBirthday);
        }
        if ("num".equals(mFlag)) {
            id_effect_date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            mtvNumDate.setText(id_effect_date);
        }
    }

    /**
     * Expiry picker. It opens on today with no maximum date, unlike initDatePicker, so future
     * dates can be chosen.
     */
    private void initDatePicker1() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog mDatePickerDialog = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH), // Initial month selection
                now.get(Calendar.DAY_OF_MONTH) // Initial day selection
        );
        mDatePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }

    private void requestSaveData() {
        // Posts the whole form; an empty mid goes to the same endpoint as an edit. Both callbacks
        // dismiss the loading indicator; success closes the screen after a toast.
        showLoading(getString(R.string.request_network));
        String urlPath = "https://www.policyhub.example/api/youbao/customer_create";
        OkHttpUtils.post()
                .url(urlPath)
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("customer_create"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .addParams("mid", mid)
                .addParams("name", mEtName.getText().toString().trim())
                .addParams("mobile", mEtTel.getText().toString().trim())
                .addParams("avatar", mAvatar)
                .addParams("email", mEtEmail.getText().toString().trim())
                .addParams("area_info", mTvArea.getText().toString().trim())
                .addParams("address", mTvAreaDetail.getText().toString().trim())
                .addParams("id_type", mTvIdtype.getText().toString().trim())
                .addParams("id_number", mEtNum.getText().toString().trim())
                .addParams("birthday", mBirthday)
                .addParams("sex", sex)
                .addParams("marital", mTvMarr.getText().toString())
                .addParams("lat", lat)
                .addParams("lng", lng)
                .addParams("id_effect_date", id_effect_date)
                .addParams("id_effect_long", id_effect_long)
                .addParams("height", mEtTall.getText().toString().trim())
                .addParams("weight", mEtWeight.getText().toString().trim())
                .addParams("bank_account", mEtCardNum.getText().toString().trim())
                .addParams("open_bank", mEtCardKaihu.getText().toString().trim())
                .addParams("remark", mEtBeizhu.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        try {
                            AddConBean mData = JSONUtil.fromJson(response, AddConBean.class);
                            // A non-zero err shows the server's info text and keeps the form open
                            // for correction.
                            if (mData.getErr() != 0) {
                                ToastUtils.showToast(mContext, mData.getInfo());
                            } else {
                                ToastUtils.showToast(mContext, "保存成功");
                                finish();
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(mContext, getString(R.string.data_error));
                        } finally {
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    private void initDatePicker() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog mDatePickerDialog = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH), // Initial month selection
                now.get(Calendar.DAY_OF_MONTH) // Initial day selection
        );
        // Caps the birthday at today, so future dates cannot be chosen.
        mDatePickerDialog.setMaxDate(now);           // 选择最大日期
        mDatePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }

    /**
     * 选择省市区
     */
    private void showCityPwOptions() {
        pwCityOptions.setTitle("1");
        pwCityOptions.setPicker(province, city, county, true);
        //设置选择的三级单位
        pwCityOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                mProvince = province.get(options1);
                // The three positions index the nested lists. For example, options1 2, option2 0
                // and options3 3 read province[2], city[2][0] and county[2][0][3], shown joined by
                // commas.
                mCity = city.get(options1).get(option2);
                mCounty = county.get(options1).get(option2).get(options3);
                mTvArea.setText(mProvince + "," + mCity + "," + mCounty);
            }
        });
        pwCityOptions.setFocusable(true);
        pwCityOptions.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 头像选择窗体
     */
    private void showPhotoSourcePopup() {
        // Inflated fresh on every call; the listeners are attached to these new views in
        // selectedPhoto after the popup is shown.
        selectedPhotoView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_selected_head_photo, null);
        ll_selected_carmera = (LinearLayout) selectedPhotoView.findViewById(R.id.ll_selected_carmera);
        ll_selected_photo = (LinearLayout) selectedPhotoView.findViewById(R.id.ll_selected_photo);
        tv_cancel = (TextView) selectedPhotoView.findViewById(R.id.tv_cancel);
        initSelectedHeadPopupwindow();//初始化popupView，显示选取拍照还是相册
        if (mPopupWindowDialog != null) {
            // Anchored at the bottom, with the window dimmed to half opacity; both the dismiss
            // listener and cancel restore it to 1.
            mPopupWindowDialog.showAtLocation(mIvHead, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            setBackgroundAlpha(0.5f);
        }
        selectedPhoto();
    }

    private void initSelectedHeadPopupwindow() {
        // Full width and content height. The non-null empty background with outside touch enabled
        // lets a tap outside dismiss the popup.
        mPopupWindowDialog = new PopupWindow(selectedPhotoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindowDialog.setFocusable(true);
        mPopupWindowDialog.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindowDialog.setOutsideTouchable(true);
        mPopupWindowDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 222 is the camera request code used in selectedPhoto. Only one permission is
            // requested, so only grantResults[0] is checked.
            case 222:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    Toast.makeText(this, "很遗憾你把相机权限禁用了。请务必开启相机权限享受我们提供的服务吧。", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    private void selectedPhoto() {
        //打开相机
        ll_selected_carmera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 23 the camera permission is checked at run time. If it is missing, the
                // request goes out and onRequestPermissionsResult calls takePhoto once it is
                // granted.
                if (Build.VERSION.SDK_INT >= 23) {//动态申请相机权限
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(CEditInforActivity1.this, Manifest.permission.CAMERA);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(CEditInforActivity1.this, new String[]{Manifest.permission.CAMERA}, 222);
                    } else {
                        takePhoto();
                    }
                } else {
                    takePhoto();
                }
            }
        });
        //打开系统相册
        ll_selected_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPhoto();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing()) {
                    mPopupWindowDialog.dismiss();
                    setBackgroundAlpha(1f);
                }

            }
        });
    }

    /**
     * 从相机获取
     */
    private void takePhoto() {
        // 判断存储卡是否可用
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The name is the current time in milliseconds plus .jpg, in the external storage
            // root. photoUri keeps it for the result branch, because the camera writes to
            // EXTRA_OUTPUT instead of returning the image.
            String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
            photoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fileName));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
        } else {
            Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 从相册获取
     */
    private void pickPhoto() {
        // The picked image's Uri comes back in the result Intent's data, which doPhoto reads.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
    }

    /**
     * 处理相册、相机及裁剪返回的图片
     */
    @SuppressLint("SimpleDateFormat")
    private void doPhoto(int requestCode, Intent data) {
        // Only reached with RESULT_OK; each block handles one request code, so an unrelated code
        // such as the address request falls through all three.
        if (requestCode == SELECT_PIC_BY_PICK_PHOTO) {     //从相册取图片
            if (data == null) {
                Toast.makeText(this, " ", Toast.LENGTH_LONG).show();
                return;
            }
            photoUri = data.getData();
            if (photoUri == null) {
                Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
                return;
            }
            // On "sys_miui" the crop step is skipped: Glide decodes the whole image, stores it in
            // mAvatar as Base64 and shows it. Other systems go through cropImage and come back
            // under PHOTO_RESULT.
            if ("sys_miui".equals(system)) {
                Glide.with(mContext).load(photoUri.toString())
                        .asBitmap().error(R.drawable.default_head).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        try {
                            mAvatar = Base64Util.BitmaptoBase64(resource);
                            Glide.with(mContext).load(photoUri.toString())
                                    .asBitmap().into(mIvHead);
                            Log.e("TAG", "选择完照片");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                cropImage(photoUri);
            }
        }
        // Uses the photoUri set in takePhoto, since the camera result Intent carries no image.
        if (requestCode == SELECT_PIC_BY_TACK_PHOTO) {    //从相机取图片
            if (photoUri == null) {
                Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
                return;
            }

            if ("sys_miui".equals(system)) {
                Glide.with(mContext).load(photoUri.toString())
                        .asBitmap().error(R.drawable.default_head).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        try {
                            mAvatar = Base64Util.BitmaptoBase64(resource);
                            Glide.with(mContext).load(photoUri.toString())
                                    .asBitmap().into(mIvHead);
                            Log.e("TAG", "选择完照片");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                cropImage(photoUri);
            }
        }
        // The crop returns its bitmap inline under "data" because of return-data. It is written to
        // a cache file before being loaded.
        if (requestCode == PHOTO_RESULT) {      //图片裁剪完
            Bundle extras = data.getExtras();
            if (extras != null) {
                Bitmap bitmap = extras.getParcelable("data");
                SimpleDateFormat sdf = new SimpleDateFormat("MMddhhmmss");
                Date date = new Date();
                // The pattern uses hh, a 12-hour clock. For example, 15:05:09 on 14 March gives
                // "cy0314030509.jpg", and a file with the same name is deleted first.
                String picName = "cy" + sdf.format(date) + ".jpg";
                temp = new File(getCacheDir(), picName);
                if (temp.exists()) {
                    temp.delete();
                }
                try {
                    temp.createNewFile();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(temp);
                    // Quality 100 is passed to JPEG compression; the stream is closed in finally
                    // whether or not the write succeeds.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The inline bitmap is recycled once written, because the image is reloaded from
                // the file below.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                Glide.with(mContext).load(temp.getAbsoluteFile())
                        .asBitmap().error(R.drawable.default_head).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // mAvatar is set only here for cropped images, once Glide has loaded the
                        // file; a failed load leaves it unchanged.
                        mAvatar = Base64Util.BitmaptoBase64(resource);
                        mIvHead.setImageBitmap(resource);
                        Log.e("TAG", "选择完照片");
                    }
                });
            }
        }
    }

    /**
     * 裁剪图片
     */
    private void cropImage(Uri uri) {
        // Asks for a square 1:1 crop scaled to 120 by 120 and returned inline. The result is
        // handled under PHOTO_RESULT in doPhoto.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 120);
        intent.putExtra("outputY", 120);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_RESULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning screen closes the photo popup and restores opacity, whatever the request
        // code.
        if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing()) {
            mPopupWindowDialog.dismiss();
            setBackgroundAlpha(1f);
        }
        if (resultCode == RESULT_OK) {
            doPhoto(requestCode, data);
        }
        // The map screen signals through resultCode rather than RESULT_OK. The detail text is
        // first set from "value", then replaced by "address"; lng is read from the "lon" extra.
        if (resultCode == Config.CLIENT_ADDRESS) {                                          //详细地址
            mTvAreaDetail.setText(data.getStringExtra("value"));
            data.getStringExtra("type");
            String address = data.getStringExtra("address");
            lat = data.getStringExtra("lat");
            lng = data.getStringExtra("lon");
            mTvAreaDetail.setText(address);
        }
    }


    /**
     * Dims or restores the whole activity window: 0.5 while the photo popup shows, 1 when any
     * popup closes.
     */
    public void setBackgroundAlpha(float bgAlpha) {         //设置添加屏幕的背景透明度
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }


    /**
     * The dialog is built once and reused with the shared mListView. Each call replaces the
     * adapter and the item listener, so a tap writes the chosen item into the TextView passed in,
     * then closes the dialog.
     */
    private void showListDialog(String[] stringArray, final TextView tv) {
        if (mListDialog == null) {
            mListDialog = new AlertDialog.Builder(mContext)
                    .setTitle(getString(R.string.add_client_please_select))
                    .setView(mListView).create();
        }
        mListDialog.show();
        mLvDialog.setAdapter(new AlertCityListAdapter(mContext, stringArray));
        mLvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {  // 为ListView列表项的单击事件绑定事件监听器
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter's items are read back as Strings, taken from the array passed to
                // this call.
                String s = (String) adapterView.getAdapter().getItem(i);
                tv.setText("" + s);
                dismissLv();
            }
        });

    }


    private void initListDialog() {
        // The list view is inflated once and shared by every list dialog opened by showListDialog.
        mListView = LayoutInflater.from(mContext).inflate(R.layout.alert_listview, null);
        mLvDialog = (ListView) mListView.findViewById(R.id.listView);
    }

    private void dismissLv() {
        // Guarded, so a call before the dialog exists or after it has closed does nothing.
        if (mListDialog != null && mListDialog.isShowing()) {
            mListDialog.dismiss();
        }
    }
}
