/*
 * Shows and edits the logged-in user's profile: name, mobile, ID number, sex, area, address,
 * company, introduction and avatar. requestData posts the stored uid and token to a user_info
 * endpoint, and responseData fills the form and the m* state strings from the first record. The
 * user changes values through a sex dialog, a three-level area picker and an avatar popup that
 * leads to the camera, the gallery and a crop activity. Image results return through
 * onActivityResult into doPhoto, which stores the chosen avatar as Base64 text in mAvatar. The
 * save button posts the form plus that state to edit_user_info, and a successful reply closes the
 * screen.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.InforBean;
import com.dallazo.baoxianwang.utils.AreaFromFile;
import com.dallazo.baoxianwang.utils.Base64Util;
import com.dallazo.baoxianwang.utils.DialogUtils;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.utils.getSystem;
import com.dallazo.baoxianwang.weight.pickerview.OptionsPopupWindow;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;

/**
 * 账户
 */
public class MyInformationActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Request codes given to startActivityForResult and matched in doPhoto: 1001 marks a camera
     * capture and 1002 a gallery pick.
     */
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1001;
    public static final int SELECT_PIC_BY_PICK_PHOTO = 1002;
    /**
     * Package-private rather than private because MyInformationActivity$$ViewBinder assigns these
     * fields directly during binding.
     */
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.ll_head)
    LinearLayout mLlHead;
    @Bind(R.id.iv_head_small)
    ImageView mIvHead;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.ll_sex)
    LinearLayout mLlSex;
    @Bind(R.id.et_name)
    EditText mEtName;
    /**
     * Bound as a TextView despite its et_ id; responseData toggles its clickable and focusable
     * flags, and requestSaveData sends its text as the mobile.
     */
    @Bind(R.id.et_tel)
    TextView mEtTel;
    @Bind(R.id.et_num)
    EditText mEtNum;
    @Bind(R.id.ll_area)
    LinearLayout mLlArea;
    @Bind(R.id.et_address)
    EditText mEtAddress;
    @Bind(R.id.tv_area)
    TextView mTvArea;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    @Bind(R.id.et_sex)
    TextView mEtSex;
    @Bind(R.id.et_com)
    TextView mTvCom;
    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.tv_save)
    TextView mTvSave;

    /**
     * Rebuilt on every avatar tap by showPhotoSourcePopup; the three child views below are found
     * inside it and given their listeners by selectedPhoto.
     */
    private View selectedPhotoView;//选择图片的popup
    private LinearLayout ll_selected_carmera;   //打开相机
    private LinearLayout ll_selected_photo;     //打开图库
    private TextView tv_cancel;                 //取消按钮
    private PopupWindow mPopupWindowDialog;
    private Context mContext;
    /**
     * Shared by the camera and gallery paths: takePhoto points it at the file the camera will
     * write, a gallery result overwrites it with the picked Uri, and doPhoto loads or crops
     * whatever it holds.
     */
    private Uri photoUri;
    private OptionsPopupWindow pwCityOptions;
    /**
     * Parallel tables loaded from AreaFromFile: names and ids share indices, so province.get(i)
     * pairs with provinceId.get(i), city.get(i).get(j) with cityId.get(i).get(j), and county and
     * countyId likewise at (i, j, k).
     */
    private ArrayList<String> province = new ArrayList<String>();
    private ArrayList<ArrayList<String>> city = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> county = new ArrayList<ArrayList<ArrayList<String>>>();
    private ArrayList<String> provinceId = new ArrayList<String>();
    private ArrayList<ArrayList<String>> cityId = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> countyId = new ArrayList<ArrayList<ArrayList<String>>>();
    /**
     * The area sent on save; filled first from the server record and replaced when the picker
     * reports a choice, so saving without using the picker resends the loaded values.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mCounty = "";
    private String mProvinceId = "";
    private String mCityId = "";
    private String mCountyId = "";
    /**
     * Holds the avatar URL from the server until a new image is chosen, then that image as Base64
     * text; whichever it holds is posted as avatar.
     */
    private String mAvatar = "";
    /**
     * Sex code sent on save: "1" is shown as man and "2" as woman.
     */
    private String mSex = "";
    private AlertDialog mAlertDialog;
    private View mAlertView;
    /**
     * Only the value "to" changes behavior: after a successful save it opens CardActivity before
     * finishing.
     */
    private String flag = "";
    /**
     * Filled from getSystem.getSystem() in initView; doPhoto compares it with "sys_miui" to decide
     * whether a picked image skips cropping.
     */
    private String system;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_account_information);
    }

    @Override
    protected void initView() {
        mContext = this;
        String title;
        if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            title = "账户详情";
        } else {
            title = getIntent().getStringExtra("title");
        }
        // A missing or empty flag extra becomes a single space, which never equals "to", so a save
        // then just finishes.
        if (TextUtils.isEmpty(getIntent().getStringExtra("flag"))) {
            flag = " ";
        } else {
            flag = getIntent().getStringExtra("flag");
        }
        mTvTitle.setText(title);
        //读取省市区数据
        AreaFromFile areaFromFile = new AreaFromFile(mContext);
        // These six lists replace the empty ones created at declaration; the picker and its
        // selection listener index into them, so they must be loaded before showCityPwOptions
        // runs.
        province = areaFromFile.getProvinceName();
        city = areaFromFile.getCityName();
        county = areaFromFile.getDistrictName();
        provinceId = areaFromFile.getProvinceId();
        cityId = areaFromFile.getCityId();
        countyId = areaFromFile.getDistrictId();

        // Created once and reused on each area tap; its dismiss listener resets the window alpha
        // to 1.
        pwCityOptions = new OptionsPopupWindow(mContext);
        pwCityOptions.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        mLlBack.setVisibility(View.VISIBLE);
        mLlHead.setOnClickListener(this);
        mLlBack.setOnClickListener(this);
        mLlArea.setOnClickListener(this);
        mTvRight.setText("保存");
        // The top-right text is set up but hidden, so saving from this screen goes through
        // mTvSave.
        mTvRight.setVisibility(View.GONE);
        mTvRight.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mLlSex.setOnClickListener(this);

        // Only inflates the dialog content and wires its two options; the AlertDialog itself is
        // created on first use by getSexDialog.
        initAlertSex();

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable content) {
                // Shows the trimmed length against 200, e.g. "  hello " gives "5/200"; the watcher
                // also fires when responseData sets the loaded introduction, so the counter starts
                // correct.
                mTvNum.setText(content.toString().trim().length() + "" +"/"+"200");
            }
        });
        //判断系统
        system = getSystem.getSystem();
        Log.e("TAG","system-"+system);
    }
    //填写性别的Dialog
    private void initAlertSex() {
        // Inflated without a parent so it can be given to the dialog builder; both options call
        // this activity's onClick, which sets mSex and closes the dialog.
        mAlertView = LayoutInflater.from(mContext).inflate(R.layout.my_info_alert_sex, null);
        LinearLayout mLlAlertMan = (LinearLayout) mAlertView.findViewById(R.id.my_info_alert_man_ll);
        LinearLayout mLlAlertWoman = (LinearLayout) mAlertView.findViewById(R.id.my_info_alert_woman_ll);
        mLlAlertMan.setOnClickListener(this);
        mLlAlertWoman.setOnClickListener(this);
    }

    @Override
    protected void requestData() {
        // The loading indicator is dismissed in both the response and the error callback.
        showLoading(getString(R.string.request_network));
        // Authenticates with the uid and token stored in SpUtils, sending empty strings when none
        // are saved; the kb value comes from KB.kbj applied to the action name "user_info".
        OkHttpUtils
                .post()
                .url("https://www.insurance-portal.example/api/youbao/user_info")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("kb", KB.kbj("user_info"))
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        // responseData catches its own exceptions, so dismissLoading still runs
                        // after a malformed reply.
                        responseData(response);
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
     * Parses the reply into InforBean and reads only the first entry of getData(); a parse
     * failure, a null data list or an empty one throws inside the try and ends in the generic data
     * error toast.
     */
    private void responseData(String response) {
        try {
            InforBean mData = JSONUtil.fromJson(response, InforBean.class, mContext);
            // A nonzero err is a failure whose info text is toasted, and err 1304 additionally
            // calls DialogUtils.goLogin.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                if (mData.getErr() == 1304) {
                    DialogUtils.goLogin(mContext);
                }
            } else {
                // A stored mobile is shown and made neither clickable nor focusable; without one
                // the field stays interactive.
                if (!TextUtils.isEmpty(mData.getData().get(0).getMobile())) {
                    mEtTel.setText("" + mData.getData().get(0).getMobile());
                    mEtTel.setClickable(false);
                    mEtTel.setFocusable(false);
                } else {
                    mEtTel.setClickable(true);
                    mEtTel.setFocusable(true);
                }
                if (!TextUtils.isEmpty(mData.getData().get(0).getName())) {
                    mEtName.setText("" + mData.getData().get(0).getName());
                    // Puts the cursor after the loaded name; the trimmed length never exceeds the
                    // text length, so the position stays inside the text.
                    mEtName.setSelection(mEtName.getText().toString().trim().length());
                }
                if (!TextUtils.isEmpty(mData.getData().get(0).getId_number())) {
                    mEtNum.setText(mData.getData().get(0).getId_number());
                }
                if (!TextUtils.isEmpty(mData.getData().get(0).getAddress())) {
                    mEtAddress.setText(mData.getData().get(0).getAddress());
                }
                // The area line is built only when a province name exists, joining the three names
                // with hyphens, e.g. names A, B and C give "A-B-C".
                if (!TextUtils.isEmpty(mData.getData().get(0).getProvince_name())) {
                    mTvArea.setText(mData.getData().get(0).getProvince_name() + "-" + mData.getData().get(0).getCity_name() + "-" + mData.getData().get(0).getCountry_name());
                }
                // Company and introduction are set without the emptiness checks used for the
                // fields above.
                mTvCom.setText("" + mData.getData().get(0).getCname());
                mEtContent.setText(mData.getData().get(0).getIntroduce());

                String sex = mData.getData().get(0).getSex();
                // Any sex value other than "1", including an empty or missing one, is shown as
                // woman and stored as "2".
                if ("1".equals(sex)) {
                    mEtSex.setText("男");
                    mSex = "1";
                } else {
                    mEtSex.setText("女");
                    mSex = "2";
                }
                // Seeds the save state from the server so an unchanged form posts back the same
                // area ids, names and avatar.
                mProvinceId = mData.getData().get(0).getProvince();
                mCityId = mData.getData().get(0).getCity();
                mCountyId = mData.getData().get(0).getCountry();
                mProvince = mData.getData().get(0).getProvince_name();
                mCity = mData.getData().get(0).getCity_name();
                mCounty = mData.getData().get(0).getCountry_name();
                mAvatar = mData.getData().get(0).getAvatar();
                // Loads the avatar URL into the header image, showing default_head if the load
                // fails.
                Glide.with(mContext)
                        .load(mData.getData().get(0).getAvatar())
                        .error(R.drawable.default_head)
                        .into(mIvHead);

            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    /**
     * Posts the trimmed text fields together with the area, avatar and sex state; rec_name is
     * always sent empty.
     */
    private void requestSaveData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.insurance-portal.example/api/youbao/edit_user_info")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("edit_user_info"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .addParams("name", mEtName.getText().toString().trim())
                .addParams("mobile", mEtTel.getText().toString().trim())
                .addParams("province_name", mProvince)
                .addParams("city_name", mCity)
                .addParams("country_name", mCounty)
                .addParams("province", mProvinceId)
                .addParams("city", mCityId)
                .addParams("country", mCountyId)
                .addParams("address", mEtAddress.getText().toString().trim())
                .addParams("avatar", mAvatar)
                .addParams("rec_name", "")
                .addParams("sex", mSex)
                .addParams("introduce", mEtContent.getText().toString().trim())
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response);
                dismissLoading();
                responseSaveData(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure is only logged; the indicator closes and the form stays as it
                // was.
                Log.e("TAG", e.toString());
                dismissLoading();
            }
        });
    }

    /**
     * On success the server's info text is toasted and the screen finishes, starting CardActivity
     * first when flag is "to"; any failure leaves the screen open for another try.
     */
    private void responseSaveData(String response) {
        try {
            InforBean mData = JSONUtil.fromJson(response, InforBean.class, mContext);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                if (mData.getErr() == 1304) {
                    DialogUtils.goLogin(mContext);
                }
            } else {
                ToastUtils.showToast(mContext, mData.getInfo());
                if("to".equals(flag)){
                    Intent intent = new Intent(mContext, CardActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    /**
     * The cache file written from the cropped bitmap in doPhoto, kept in a field so the Glide
     * callback can load it again into mIvHead.
     */
    private File temp;
    private Uri uritempFile;
    private static final int PHOTO_REQUEST_CUT = 1004;// 结果
    /**
     * Request code of the crop activity started by cropImage; doPhoto reads its bitmap from the
     * result's extras.
     */
    private static final int PHOTO_RESULT = 1003;// 结果

    private boolean isHead = false;//裁剪头像

    @Override
    public void onClick(View v) {
        // One handler serves the screen's views and the two options inside the sex dialog.
        switch (v.getId()) {
            case R.id.my_info_alert_man_ll:
                mSex = "1";
                mEtSex.setText(getString(R.string.sex_man));
                // dismiss() needs mAlertDialog to exist; these options live inside mAlertView,
                // which is only on screen after getSexDialog has created and shown the dialog.
                dismiss();
                break;
            case R.id.my_info_alert_woman_ll:
                mSex = "2";
                mEtSex.setText(getString(R.string.sex_woman));
                dismiss();
                break;
            case R.id.ll_area:
                showCityPwOptions();
                break;
            case R.id.ll_head:
                showPhotoSourcePopup();
                break;
            case R.id.ll_sex:
                getSexDialog();
                break;
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_save:
                requestSaveData();
                break;
        }
    }

    private void dismiss() {
        mAlertDialog.dismiss();
    }

    private void getSexDialog() {
        // Built once and reused, so mAlertView is attached to this one dialog instead of being
        // added to a new dialog on each tap.
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog
                    .Builder(mContext)
                    .setTitle(getString(R.string.place_selected_sex))
                    .setView(mAlertView)
                    .create();
        }
        mAlertDialog.show();
    }

    /**
     * 城市选择器
     */
    private void showCityPwOptions() {
        // Reconfigured on every tap: the three lists are passed again and a fresh selection
        // listener is set.
        pwCityOptions.setTitle("1");
        pwCityOptions.setPicker(province, city, county, true);
        pwCityOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The indices address the parallel tables, e.g. (2, 0, 3) takes province 2, its
                // first city and that city's fourth county, storing both the names and the
                // matching ids.
                mProvince = province.get(options1);
                mCity = city.get(options1).get(option2);
                mCounty = county.get(options1).get(option2).get(options3);
                mProvinceId = provinceId.get(options1);
                mCityId = cityId.get(options1).get(option2);
                mCountyId = countyId.get(options1).get(option2).get(options3);
                mTvArea.setText(mProvince + "-" + mCity + "-" + mCounty);
            }
        });
        pwCityOptions.setFocusable(true);
        // Shown at the bottom of the window, anchored to the decor view with no offset.
        pwCityOptions.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }


    private void showPhotoSourcePopup() {
        // The popup view and its PopupWindow are created anew on each tap, and selectedPhoto wires
        // listeners onto the new child views.
        selectedPhotoView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_selected_head_photo, null);
        ll_selected_carmera = (LinearLayout) selectedPhotoView.findViewById(R.id.ll_selected_carmera);
        ll_selected_photo = (LinearLayout) selectedPhotoView.findViewById(R.id.ll_selected_photo);
        tv_cancel = (TextView) selectedPhotoView.findViewById(R.id.tv_cancel);
        initSelectedHeadPopupwindow();
        // initSelectedHeadPopupwindow has just assigned a new window, so this check passes; the
        // screen behind is dimmed to half opacity while the popup shows.
        if (mPopupWindowDialog != null) {
            mPopupWindowDialog.showAtLocation(mIvHead, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            setBackgroundAlpha(0.5f);
        }
        //选择图片
        selectedPhoto();
    }

    /**
     * 初始化PopupWindow
     */
    private void initSelectedHeadPopupwindow() {
        // Full width and content height; being focusable and outside-touchable with a background
        // drawable lets a tap outside dismiss it, which fires the listener that restores opacity.
        mPopupWindowDialog = new PopupWindow(selectedPhotoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindowDialog.setFocusable(true);
        // 半透明效果

        mPopupWindowDialog.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindowDialog.setOutsideTouchable(true);
        mPopupWindowDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Handles the code 222 request made by the camera button; only the first result, for CAMERA,
     * is checked before takePhoto runs, and a denial shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 222:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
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
        ll_selected_carmera.setOnClickListener(new View.OnClickListener() {       //打开相机
            @Override
            public void onClick(View v) {
                // From API 23 the camera permission is checked at run time; when missing, camera
                // and storage permissions are requested together and the capture waits for
                // onRequestPermissionsResult, while older versions capture at once.
                if (Build.VERSION.SDK_INT >= 23) {
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(MyInformationActivity.this, Manifest.permission.CAMERA);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(MyInformationActivity.this, new String[]{Manifest.permission.CAMERA,
                                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                222);
                    } else {
                        takePhoto();
                    }
                } else {
                    takePhoto();
                }
            }
        });
        ll_selected_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pickPhoto();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes the popup and restores opacity only if it is still showing; its dismiss
                // listener also resets opacity, so the window ends fully opaque either way.
                if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing()) {
                    mPopupWindowDialog.dismiss();
                    setBackgroundAlpha(1f);
                }
            }
        });
    }

    /**
     * 选择图片——相机
     */
    private void takePhoto() {
        // Compares with the literal value of Environment.MEDIA_MOUNTED; without mounted external
        // storage there is no place for the capture file, so only a toast appears.
        if (Environment.getExternalStorageState().equals("mounted")) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The file is named after the current time in milliseconds and placed in the external
            // storage root; its Uri is kept in photoUri because doPhoto reads the capture from
            // there rather than from the returned intent.
            String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
            photoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fileName));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
        } else {
            Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 选择图片——图库
     */
    private void pickPhoto() {
        Intent intent = new Intent();
        // Any image type may be picked; the chosen content Uri returns as data.getData() in
        // doPhoto.
        intent.setType("image/*");//选择图片
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
    }

    /**
     * 处理图库、相机及裁剪返回的图片
     */
    @SuppressLint("SimpleDateFormat")
    private void doPhoto(int requestCode, Intent data) {

        // The three request-code checks are separate ifs, but each result carries one code, so
        // only one branch runs per call.
        if (requestCode == SELECT_PIC_BY_PICK_PHOTO) {
            // A gallery result with no intent or no Uri stops here with a toast, leaving mAvatar
            // unchanged.
            if (data == null) {
                Toast.makeText(this, " ", Toast.LENGTH_LONG).show();
                return;
            }
            photoUri = data.getData();
            if (photoUri == null) {
                Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
                return;
            }
            //miui系统不裁剪，直接加载图片
            if("sys_miui".equals(system)){
                // With system equal to "sys_miui" the image is not cropped: Glide decodes it, the
                // bitmap is encoded into mAvatar as Base64, and the same Uri is loaded again into
                // mIvHead; otherwise it goes to the crop activity and returns under PHOTO_RESULT.
                Glide.with(mContext).load(photoUri.toString()).asBitmap().error(R.drawable.default_head).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        try {
                            mAvatar = Base64Util.BitmaptoBase64(resource);
                            Glide.with(mContext)
                                    .load(photoUri.toString())
                                    .asBitmap()
                                    .into(mIvHead);
                            Log.e("TAG", "选择完照片");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }else{
                cropImage(photoUri);
            }
        }
        // A camera result is read from the photoUri set in takePhoto, not from data, and then
        // follows the same split between direct loading and cropping.
        if (requestCode == SELECT_PIC_BY_TACK_PHOTO) {
            Log.e("TAG", "uri-" + photoUri);
            if (photoUri == null) {
                Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
                return;
            }
            if("sys_miui".equals(system)){
                Log.e("TAG","sys_miui");
                Glide.with(mContext).load(photoUri.toString()).asBitmap().error(R.drawable.default_head).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        try {
                            mAvatar = Base64Util.BitmaptoBase64(resource);
                            Glide.with(mContext)
                                    .load(photoUri.toString())
                                    .asBitmap()
                                    .into(mIvHead);
                            Log.e("TAG", "选择完照片");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }else{
                cropImage(photoUri);
            }
        }

        if (requestCode == PHOTO_RESULT) {

            // A crop result without extras is ignored, leaving the avatar unchanged.
            Bundle d = data.getExtras(); // 获得data数据，存在Bundle中
            if (d != null) {
                Bitmap bm = d.getParcelable("data");// 获得图片

                // The cache name is "cy" plus ten digits of month, day, 12-hour hour, minute and
                // second; an existing file with that name is deleted and created again.
                SimpleDateFormat sdf = new SimpleDateFormat("MMddhhmmss");
                Date dt = new java.util.Date();
                String picN = "cy" + sdf.format(dt) + ".jpg";
                temp = new File(getCacheDir(), picN);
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
                    // Writes the bitmap as JPEG at quality 100; the stream is closed in finally
                    // only when opening it succeeded.
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }
                }

                // The cropped bitmap is recycled once written, so later steps use only the file,
                // which Glide decodes again to produce the Base64 text.
                if (!bm.isRecycled()) {
                    bm.recycle();
                }
                Glide.with(mContext).load(temp.getAbsoluteFile()).asBitmap().error(R.drawable.default_head).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        try {
                            mAvatar = Base64Util.BitmaptoBase64(resource);
                            Glide.with(mContext)
                                    .load(temp.getAbsoluteFile())
                                    .asBitmap()
                                    .into(mIvHead);
                            Log.e("TAG", "选择完照片");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * 裁剪图片
     */
    private void cropImage(Uri uri) {
        // Starts an external activity for the com.android.camera.action.CROP action with the
        // chosen image as data; if none handles it, the exception rises through doPhoto into the
        // catch in onActivityResult.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 120);
        intent.putExtra("outputY", 120);
        // Output is square (1:1) at 120x120 pixels. The result comes back in the intent extras,
        // not through a file, so the PHOTO_RESULT branch of doPhoto reads it with
        // getParcelable("data").
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_RESULT);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returning result first closes the avatar popup if it is still showing and restores
        // full opacity.
        if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing()) {
            mPopupWindowDialog.dismiss();
            setBackgroundAlpha(1f);
        }

        // Only RESULT_OK results reach doPhoto, and any exception inside it, such as a crop result
        // arriving with a null intent, is printed instead of ending the activity.
        if (resultCode == RESULT_OK) {
            try {
                doPhoto(requestCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, 1 for opaque and 0.5 while the avatar
        // popup shows; the edited attributes must be set back on the window to take effect.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

}
