/*
 * Lets the user edit the applicant details of an existing record. initView reads the intent and
 * prepares the list dialog and the three-level area data. requestData loads the record by the
 * intent's id, and parseData copies its non-empty fields into the form; requestData depends on id
 * being set by initIntent, so it has to run after initView. Picking a customer through
 * ClientListActivity1 returns a pid, and requestTbrData then refills the form from that customer.
 * Tapping the right-hand title text checks three required fields and then posts the form with
 * requestSaveData, which closes the screen on success.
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
import com.dallazo.baoxianwang.bean.TgListBean;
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
 * The activity is its own click listener. onClick handles the back row, the link text and the
 * right-hand text, while the binder sends the four row containers to onViewClicked.
 */
public class TgEditActivity1 extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    @Bind(R.id.tv_link)
    TextView mTvLink;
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

    /**
     * mListDialog is built on first use in showListDialog and then reused for every list.
     */
    private AlertDialog mAlertDialog, mListDialog;
    /**
     * mListView is the inflated dialog body and mLvDialog is the ListView inside it.
     * initListDialog creates both, so it must run before showListDialog.
     */
    private View mAlertView, mListView;
    private ListView mLvDialog;

    //省市区选择相关
    private ArrayList<String> province = new ArrayList<String>();
    /**
     * The nested lists are read with the same indexes: city.get(p) holds the cities of province p,
     * and county.get(p).get(c) holds the districts of city c in that province.
     */
    private ArrayList<ArrayList<String>> city = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> county = new ArrayList<ArrayList<ArrayList<String>>>();
    /**
     * The id lists are read with the same indexes as the name lists, so they must have the same
     * shape or the picker callback throws.
     */
    private ArrayList<String> provinceId = new ArrayList<String>();
    private ArrayList<ArrayList<String>> cityId = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> countyId = new ArrayList<ArrayList<ArrayList<String>>>();

    private OptionsPopupWindow pwCityOptions;
    /**
     * These values are filled by the area picker's selection callback in showCityPwOptions.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mCounty = "";
    private String mProvinceId = "";
    private String mCityId = "";
    private String mCountyId = "";

    private String mAvatar = "";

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
     * pid is sent as applicant_id on save. It comes either from the loaded record or from the
     * customer chosen in ClientListActivity1.
     */
    private String pid = "";
    /**
     * id names the record being edited. It is taken from the intent and sent with both the load
     * request and the save request.
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_tg_edit1);
    }

    @Override
    protected void initView() {
        // mContext must be set first because initListDialog, AreaFromFile and OptionsPopupWindow
        // below all use it.
        mContext = this;
        // initIntent changes bound views, so those view fields must already be non-null when
        // initView runs.
        initIntent();
        mTvTitle.setText("编辑信息");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("完成");
        mTvRight.setTextColor(getResources().getColor(R.color.text_color));
        mTvRight.setOnClickListener(this);
        mTvLink.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        initListDialog();

        //获取省市区
        AreaFromFile areaFromFile = new AreaFromFile(mContext);
        province = areaFromFile.getProvinceName();//省名称
        city = areaFromFile.getCityName();//市名称
        county = areaFromFile.getDistrictName();//区县名称
        provinceId = areaFromFile.getProvinceId();//省id
        cityId = areaFromFile.getCityId();//市id
        countyId = areaFromFile.getDistrictId();//区县id
        pwCityOptions = new OptionsPopupWindow(mContext);
        // Resets the window alpha to 1, fully opaque, whenever the area picker is dismissed.
        pwCityOptions.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * A missing or empty id_number extra leaves the form fully editable. Any non-empty value hides
     * the customer link, stops the name and ID number fields from taking focus, and removes the ID
     * type row's click listener, so those three values can no longer be changed.
     */
    private void initIntent() {
        id = getIntent().getStringExtra("id");

        String id_number = TextUtils.isEmpty(getIntent().getStringExtra("id_number")) ? "" : getIntent().getStringExtra("id_number");

        if (!TextUtils.isEmpty(id_number)) {
            mTvLink.setVisibility(View.GONE);
            etName.setFocusable(false);
            etZjhm.setFocusable(false);
            // Clearing the listener that the binder set means tapping the ID type row no longer
            // opens the list dialog.
            llZjlx.setOnClickListener(null);
        }
    }

    /**
     * Loads the record named by id and passes the raw response to parseData. Network errors are
     * only logged, and the form then stays as initView left it.
     */
    @Override
    protected void requestData() {
        // uid and token are read from SpUtils and default to empty strings when absent. If the
        // intent had no id extra, id is null and ""+id sends the text "null".
        OkHttpUtils.post()
                .url("https://www.insurer.example/api/youbao/edit_deposit")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("edit_deposit"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))//uid
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))//token
                .addParams("id", "" + id)
                .addParams("params_page", "2")
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        parseData(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                    }
                });
    }

    /**
     * A non-zero err shows the server's info text. Otherwise only the first data entry is used: an
     * empty or missing data list throws inside the try and shows the generic data error toast.
     * Each field is written only when non-empty, so a blank value from the server keeps whatever
     * the view already shows.
     */
    private void parseData(String response) {
        try {
            TgEditBean data = JSONUtil.fromJson(response, TgEditBean.class);
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
            } else {
                TgEditBean.DataBean mData = data.getData().get(0);
                if (!TextUtils.isEmpty(mData.getApplicant_name())) {
                    etName.setText(mData.getApplicant_name());
                    // Puts the cursor after the last character; for example, a 4-character name
                    // places the selection at index 4.
                    etName.setSelection(mData.getApplicant_name().length());
                    // pid is only updated when a name is present. A record without an applicant
                    // name keeps the previous pid, empty by default, for the save request.
                    pid = mData.getApplicant_id();
                }
                if (!TextUtils.isEmpty(mData.getSex())) {
                    tvSex.setText(mData.getSex());
                }
                if (!TextUtils.isEmpty(mData.getId_type())) {
                    tvZjlx.setText(mData.getId_type());
                }
                if (!TextUtils.isEmpty(mData.getId_number())) {
                    etZjhm.setText(mData.getId_number());
                }
                if (!TextUtils.isEmpty(mData.getMobile())) {
                    etTel.setText(mData.getMobile());
                }
                if (!TextUtils.isEmpty(mData.getProfession())) {
                    tvZygz.setText(mData.getProfession());
                }
                if (!TextUtils.isEmpty(mData.getEmail())) {
                    etYxhm.setText(mData.getEmail());
                }
                if (!TextUtils.isEmpty(mData.getPostcode())) {
                    etYzbm.setText(mData.getPostcode());
                }
                // The company value is shown in the area text view. requestSaveData sends that
                // same view's text back as company, so the value round-trips through tvSzdq.
                if (!TextUtils.isEmpty(mData.getCompany())) {
                    tvSzdq.setText(mData.getCompany());
                }
                if (!TextUtils.isEmpty(mData.getAddress())) {
                    etXxdz.setText(mData.getAddress());
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }


    /**
     * Handles the three views registered in initView; any other id matches no case and does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_link:
                //选择客户
                Intent intent = new Intent(mContext, ClientListActivity1.class);
                intent.putExtra("flag", "tg");
                // Request code 114 is matched in onActivityResult to receive the chosen customer.
                // The "tg" string is passed to ClientListActivity1 as its flag extra.
                startActivityForResult(intent, 114);
                break;
            // Checks run in order: name, then ID type, then ID number. The first blank value after
            // trimming shows one toast and stops, and only when all three are non-blank is the
            // save request sent. For example, a name made only of spaces trims to "" and triggers
            // the first toast.
            case R.id.tv_top_right:
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入投保人姓名");
                } else if (TextUtils.isEmpty(tvZjlx.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请选择证件类型");

                } else if (TextUtils.isEmpty(etZjhm.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入证件号码");
                } else {
                    requestSaveData();
                }
                break;
        }
    }

    /**
     * Sends every form value trimmed, plus pid as applicant_id and the same fixed params_page,
     * yun_id and third_cid values that requestData uses. When err is 0 it shows the server message
     * and finishes the activity. Any other err shows the message and stays on the screen, and a
     * parse failure shows the generic data error.
     */
    private void requestSaveData() {

        OkHttpUtils.post()
                .url("https://www.insurer.example/api/youbao/edit_deposit_do")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("edit_deposit_do"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))//uid
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))//token
                .addParams("id", "" + id)
                .addParams("applicant_id", pid)
                .addParams("applicant_name", etName.getText().toString().trim())
                .addParams("sex", tvSex.getText().toString().trim())
                .addParams("mobile", etTel.getText().toString().trim())
                .addParams("id_type", tvZjlx.getText().toString().trim())
                .addParams("id_number", etZjhm.getText().toString().trim())
                .addParams("profession", tvZygz.getText().toString().trim())
                .addParams("postcode", etYzbm.getText().toString().trim())
                .addParams("email", etYxhm.getText().toString().trim())
                .addParams("company", tvSzdq.getText().toString().trim())
                .addParams("address", etXxdz.getText().toString().trim())
                .addParams("params_page", "2")
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        try {
                            // Only err and info are read from the parsed TgListBean.
                            TgListBean mData = JSONUtil.fromJson(response, TgListBean.class);
                            if (mData.getErr() != 0) {
                                ToastUtils.showToast(mContext, mData.getInfo());
                            } else {
                                ToastUtils.showToast(mContext, mData.getInfo());
                                finish();
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(mContext, getString(R.string.data_error));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                    }
                });
    }


    /**
     * Sex and ID type open the shared list dialog with their string array and the TextView to
     * fill. The area row opens the cascading picker instead.
     */
    @OnClick({R.id.ll_sex, R.id.ll_zjlx, R.id.ll_szdq, R.id.ll_zygz})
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

    /**
     * Each call sets the three-level data and a new selection listener before showing. The
     * listener uses its three indexes into the matching lists. For example, options1=2, option2=0
     * and options3=3 read province 2, the first city of that province and that city's fourth
     * district, plus their ids, then write the names joined by hyphens, such as "A-B-C", into
     * tvSzdq.
     */
    private void showCityPwOptions() {
        pwCityOptions.setTitle("1");

        pwCityOptions.setPicker(province, city, county, true);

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

        // Focusability must be set before showing, because PopupWindow applies this setting on the
        // next show.
        pwCityOptions.setFocusable(true);
        // Shows the picker at the bottom of the window, anchored on the decor view with zero
        // offsets.
        pwCityOptions.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * The dialog is built once, but the adapter and item listener are replaced on every call. One
     * dialog therefore serves both lists, and a pick is written into the TextView passed on the
     * latest call.
     */
    private void showListDialog(String[] stringArray, final TextView tv) {

        if (mListDialog == null) {
            mListDialog = new AlertDialog.Builder(mContext)
                    .setTitle(getString(R.string.add_client_please_select))
                    .setView(mListView)
                    .create();
        }
        mListDialog.show();
        mLvDialog.setAdapter(new AlertCityListAdapter(mContext, stringArray));
        mLvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The cast requires the adapter's items to be Strings. Dismissing right after
                // setting the text closes the dialog on a single tap.
                String item = (String) parent.getAdapter().getItem(position);
                tv.setText("" + item);
                dismissLv();
            }
        });
    }

    /**
     * Inflating with a null parent means the layout root's own layout parameters are not applied.
     * The dialog's setView then supplies the container.
     */
    private void initListDialog() {
        mListView = LayoutInflater.from(mContext).inflate(R.layout.alert_listview, null);
        mLvDialog = (ListView) mListView.findViewById(R.id.listView);
    }

    /**
     * The guard makes this a no-op when the dialog was never built or is already hidden.
     */
    private void dismissLv() {
        if (mListDialog != null && mListDialog.isShowing()) {
            mListDialog.dismiss();
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // 1f is fully opaque and lower values fade the whole window. setAttributes has to be
        // called for the window to apply the changed alpha, and the cast needs mContext to be this
        // activity, as initView sets it.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Any result that carries data is handled, whatever the resultCode; a null data intent is
     * ignored. For request 114, the returned pid and name replace the applicant, then
     * requestTbrData refills the form from that customer.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 114:
                    // The pid set here is kept for the save request even if the following
                    // customer_info call fails.
                    pid = data.getStringExtra("pid");
                    String name = data.getStringExtra("name");
                    etName.setText(name);
                    requestTbrData(pid);
                    break;
            }
        }
    }

    /**
     * Fetches the chosen customer, sending pid as mid. Both outcomes end with dismissLoading; on
     * error nothing else changes, so the name from onActivityResult stays.
     */
    private void requestTbrData(String pid) {
        OkHttpUtils.post()
                .url("https://www.insurer.example/api/youbao/customer_info")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("customer_info"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))//uid
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))//token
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
     * Unlike parseData, this writes name and mobile even when they are empty, while email, area,
     * address and ID number are only written when non-empty. Fields that are skipped keep their
     * earlier values.
     */
    private void parseTbrData(String response) {
        try {
            ClientBean1 data = JSONUtil.fromJson(response, ClientBean1.class);
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
            } else {
                List<ClientBean1.DataBean> mDatas = data.getData();
                etName.setText(mDatas.get(0).getName());
                // A null name makes length() throw. That skips every remaining field and lands in
                // the catch, after the name text has already been set.
                etName.setSelection(mDatas.get(0).getName().length());//游标定位到末尾
                etTel.setText(mDatas.get(0).getMobile());
                if (!TextUtils.isEmpty(mDatas.get(0).getEmail())) {
                    etYxhm.setText(mDatas.get(0).getEmail());
                }
                if (!TextUtils.isEmpty(mDatas.get(0).getArea_info())) {
                    tvSzdq.setText(mDatas.get(0).getArea_info());
                }
                if (!TextUtils.isEmpty(mDatas.get(0).getAddress())) {
                    etXxdz.setText(mDatas.get(0).getAddress());
                }
                // Whenever an ID number is present, the ID type is fixed to the ID card text.
                if (!TextUtils.isEmpty(mDatas.get(0).getId_number())) {
                    tvZjlx.setText("身份证");
                    etZjhm.setText(mDatas.get(0).getId_number());
                }
                // Sex code "1" shows the male text. Any other value, including null or empty,
                // shows the female text.
                if ("1".equals(mDatas.get(0).getSex())) {
                    tvSex.setText("男");
                } else {
                    tvSex.setText("女");
                }

            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }
}
