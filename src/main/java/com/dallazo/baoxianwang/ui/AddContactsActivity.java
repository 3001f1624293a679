/*
 * Runs a form screen for adding or editing an insured person, with pickers for relation, sex, age
 * and birthday and a contact picker that fills in name and phone. initView reads the record id
 * from the intent and builds the dialogs. requestData fetches an existing record only when that id
 * is not "0", and parseData hands the first record to initData to fill the form. On save, name and
 * phone must be present, and every field is then posted together with mId, mSex and the birthday
 * text. The screen closes only when the server reports no error. The sex code, the birthday string
 * and the record id are shared across handlers as fields rather than being read back from the
 * views.
 */
package com.dallazo.baoxianwang.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.AlertCityListAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.AddConBean;
import com.dallazo.baoxianwang.bean.ContactDetailBean;
import com.dallazo.baoxianwang.utils.DateUtil;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.Call;

/**
 * One onClick handles every click, including the rows inside the sex dialog; onItemClick serves
 * only the relation list, and onDateSet serves the birthday picker.
 */
public class AddContactsActivity extends BaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener, DatePickerDialog.OnDateSetListener {


    /**
     * These fields are package-private so the view binder can assign them.
     */
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.ll_input_address)
    LinearLayout mLlInputAddress;
    @Bind(R.id.ll_relation)
    LinearLayout mLlRelation;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    @Bind(R.id.et_relation)
    TextView mEtRelation;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_tel)
    EditText mEtTel;
    @Bind(R.id.et_number)
    EditText mEtNumber;
    @Bind(R.id.et_sex)
    TextView mEtSex;
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.et_output)
    EditText mEtOutput;
    @Bind(R.id.ll_sex)
    LinearLayout mLlSex;
    @Bind(R.id.ll_birthday)
    LinearLayout mLlBirthday;
    @Bind(R.id.tv_birthday)
    TextView mTvBirthday;
    @Bind(R.id.et_age)
    TextView mTvAge;
    @Bind(R.id.ll_age)
    LinearLayout mLlAge;

    /**
     * The three dialogs are created on first show and then reused; their content views and
     * adapters are prepared once in initView.
     */
    private AlertCityListAdapter mAlertAdapter;
    private View mAlertView;
    private AlertDialog mAlertDialog;
    private View mAlertAgeView;
    private AlertCityListAdapter mAgeAdapter;
    private AlertDialog mAlertAgeDialog;
    private View mAlertRelationView;
    private AlertDialog mAlertRelationDialog;
    private ListView mAgeListView;
    private ListView mAlertListView;
    /**
     * Replaced with a fresh list by initRelationData and given to the adapter each time the
     * relation dialog opens.
     */
    private ArrayList<String> mRelationData = new ArrayList<>();
    /**
     * Holds the record returned by the server; it stays null for a new contact.
     */
    private ContactDetailBean.DataBean bean;
    /**
     * "0" marks a new record; any other value is sent as rela_id on both fetch and save.
     */
    private String mId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_add_contacts);
    }

    @Override
    protected void initView() {
        // mContext has to be set before the dialog setup below, because every inflater and adapter
        // there is built from it.
        mContext = this;

        mTvTitle.setText("添加被保人");

        mLlBack.setVisibility(View.VISIBLE);
        mTvRight.setVisibility(View.VISIBLE);

        mTvRight.setText("保存");
        mTvRight.setOnClickListener(this);
        mLlBack.setOnClickListener(this);

        mLlInputAddress.setOnClickListener(this);
        mLlRelation.setOnClickListener(this);
        mLlSex.setOnClickListener(this);
        mLlBirthday.setOnClickListener(this);
        mLlAge.setOnClickListener(this);

        // initIntent runs here so that mId is already set when requestData checks for "0".
        initIntent();

        initAlertRelation();
        initAlertSex();

        initAlertAge();
    }

    private void initAlertAge() {
        mAlertAgeView = LayoutInflater.from(mContext).inflate(R.layout.alert_listview, null);
        mAgeListView = (ListView) mAlertAgeView.findViewById(R.id.listView);
        mAgeAdapter = new AlertCityListAdapter(mContext);
        // Fills mAgeData before the list gets its adapter; the adapter itself receives the data in
        // showAgeAlert.
        initAgeData();
        mAgeListView.setAdapter(mAgeAdapter);
        // Position 25 holds the entry "25", because the list index equals the age.
        mAgeListView.setSelection(25);
        mAgeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Choosing an age also overwrites mBirthday and the birthday text, so the two
                // fields stay consistent whichever one was set last.
                mTvAge.setText(mAgeData.get(position));

                mBirthday = DateUtil.getAgeToBirthday("" + mAgeData.get(position));
                mTvBirthday.setText(mBirthday);

                mAlertAgeDialog.dismiss();
            }
        });
    }


    /**
     * Ages stored as strings "0" to "84", with each index equal to its age.
     */
    private ArrayList<String> mAgeData = new ArrayList<>();

    private void initAgeData() {
        // Produces 85 entries; raising the bound widens the selectable age range.
        for (int i = 0; i < 85; i++) {
            mAgeData.add(i + "");
        }
    }

    /**
     * Both rows send their clicks to onClick, which stores the sex code and closes the dialog.
     */
    private void initAlertSex() {
        mAlertView = LayoutInflater.from(mContext).inflate(R.layout.my_info_alert_sex, null);
        LinearLayout mLlAlertMan = (LinearLayout) mAlertView.findViewById(R.id.my_info_alert_man_ll);
        LinearLayout mLlAlertWoman = (LinearLayout) mAlertView.findViewById(R.id.my_info_alert_woman_ll);

        mLlAlertMan.setOnClickListener(this);
        mLlAlertWoman.setOnClickListener(this);
    }

    /**
     * Closes only the sex dialog; it is reached only from rows inside that dialog, so mAlertDialog
     * already exists by then.
     */
    private void dismiss() {
        mAlertDialog.dismiss();
    }

    private void initData() {

        // With no record loaded the form keeps its defaults, and mSex stays "1".
        if (bean != null) {

            // Replaces the intent id with the server's id, and that id is what a later save sends.
            mId = bean.getId();

            if (!TextUtils.isEmpty(bean.getName())) {
                mEtName.setText(bean.getName());
                // Moves the cursor to the end of the restored name.
                mEtName.setSelection(bean.getName().length());
            }

            if (!TextUtils.isEmpty(bean.getMobile())) {
                mEtTel.setText(bean.getMobile());
            }

            if (!TextUtils.isEmpty(bean.getId_card())) {
                mEtNumber.setText(bean.getId_card());
            }

            if (!TextUtils.isEmpty(bean.getRelation_name())) {
                mEtRelation.setText(bean.getRelation_name());
            }

            if (!TextUtils.isEmpty(bean.getYearly_income())) {
                mEtInput.setText(bean.getYearly_income());
            }

            if (!TextUtils.isEmpty(bean.getDebt())) {
                mEtOutput.setText(bean.getDebt());
            }

            if (!TextUtils.isEmpty(bean.getBirthday())) {

                // A birthday of "0" is treated as unset, so the age field is cleared instead; the
                // age is never filled in from a stored birthday here.
                if (!"0".equals(bean.getBirthday())) {
                    mTvBirthday.setText(DateUtil.timesTwo("" + bean.getBirthday()));
                } else {
                    mTvAge.setText("");
                }

            } else {
                mTvAge.setText("");
            }


            String sex = bean.getSex();
            // Any value other than "1", including null, shows female and sets mSex to "2".
            if ("1".equals(sex)) {
                mEtSex.setText("男");
                mSex = "1";
            } else {
                mEtSex.setText("女");
                mSex = "2";
            }

        }

    }

    private void initIntent() {
        // A missing extra gives null, and both null and empty fall back to "0", so the screen
        // opens as a new contact.
        mId = getIntent().getStringExtra("id");

        if (TextUtils.isEmpty(mId)) {
            mId = "0";
        }
    }

    @Override
    protected void requestData() {

        // New contacts skip the network call and leave the form empty.
        if (!"0".equals(mId)) {
            showLoading(getString(R.string.request_network));
            // Identifies the user by the uid kept in SpUtils and the record by rela_id; yun_id and
            // third_cid are fixed values.
            OkHttpUtils.post()
                    .url("https://www.insurance-app.example/api/kuai/get_insured")
                    .addHeader("client", "android")
                    .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                    .addParams("rela_id", mId)
                    .addParams("yun_id", "429")
                    .addParams("third_cid", "34027")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e("TAG", e.toString());

                    // The loading indicator is dismissed on both the error and the success path,
                    // so a failed request does not leave it showing.
                    dismissLoading();
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.e("TAG", response.toString());

                    parseData(response);

                    dismissLoading();
                }
            });
        }

    }

    private void parseData(String response) {
        // The catch also covers an empty or missing data list, because get(0) throws then, and the
        // user sees the generic data error toast.
        try {
            ContactDetailBean mData = JSONUtil.fromJson(response, ContactDetailBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {

                // Only the first record in the response is used.
                bean = mData.getData().get(0);
                initData();

            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.ll_input_address:

                // Opens the system contact picker; request code 0 is what onActivityResult checks
                // to tell this result apart.
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 0);

                break;
            case R.id.ll_relation:
                showRelationAlert();
                break;
            case R.id.tv_top_right:
                // Only name and phone are required; every other field may be sent empty.
                if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入被保人姓名");
                    return;
                }

                if (TextUtils.isEmpty(mEtTel.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入被保人电话");
                    return;
                }

                requestSaveData();
                break;

            // The sex codes "1" and "2" are sent unchanged as the sex parameter on save.
            case R.id.my_info_alert_man_ll://男
                mSex = "1";
                mEtSex.setText(getString(R.string.sex_man));
                dismiss();
                break;

            case R.id.my_info_alert_woman_ll://女
                mSex = "2";
                mEtSex.setText(getString(R.string.sex_woman));
                dismiss();
                break;

            case R.id.ll_sex:
                getSexDialog();
                break;

            case R.id.ll_birthday:
                initDatePicker();
                break;
            case R.id.ll_age:
                showAgeAlert();
                break;

        }
    }

    private void showAgeAlert() {
        // The dialog is built once and shown again on later taps.
        if (mAlertAgeDialog == null) {
            mAlertAgeDialog = new AlertDialog.Builder(mContext)
                    .setTitle(getString(R.string.place_selected_age))
                    .setView(mAlertAgeView).create();
        }
        mAlertAgeDialog.show();
        // The age list is handed to the adapter every time the dialog opens, after it is shown.
        mAgeAdapter.setData(mAgeData);
    }

    private void initDatePicker() {
        Calendar now = Calendar.getInstance();
        // The picker starts on today's date.
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        // Dates after today cannot be picked, so a birthday cannot lie in the future.
        dpd.setMaxDate(now);
        dpd.show(getFragmentManager(), "Datepickerdialog");
    }

    private void getSexDialog() {
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(mContext)
                    .setTitle(getString(R.string.place_selected_sex))
                    .setView(mAlertView).create();
        }
        mAlertDialog.show();
    }

    /**
     * Sent as is_often; nothing in this class changes it from "0".
     */
    private String mIdOften = "0";
    /**
     * Stays at "1" unless the user picks a sex or a loaded record sets it.
     */
    private String mSex = "1";
    /**
     * Set by both the age picker and the date picker; save sends the displayed birthday text, not
     * this field.
     */
    private String mBirthday = "";

    private void requestSaveData() {
        showLoading(getString(R.string.request_network));
        // Each text field is trimmed before sending, so input made only of spaces goes out empty.
        OkHttpUtils.post()
                .url("https://www.insurance-app.example/api/kuai/save_insured")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("rela_id", mId)
                .addParams("name", mEtName.getText().toString().trim())
                .addParams("is_often", mIdOften)
                .addParams("relation_name", mEtRelation.getText().toString().trim())
                .addParams("yearly_income", mEtInput.getText().toString().trim())
                .addParams("debt", mEtOutput.getText().toString().trim())
                .addParams("mobile", mEtTel.getText().toString().trim())
                .addParams("id_card", mEtNumber.getText().toString().trim())
                .addParams("sex", mSex)
                .addParams("birthday", mTvBirthday.getText().toString().trim())
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());

                dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response.toString());

                parseSaveData(response);

                dismissLoading();
            }
        });
    }

    private void parseSaveData(String response) {
        try {
            AddConBean mData = JSONUtil.fromJson(response, AddConBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {

                ToastUtils.showToast(mContext, "保存成功");

                // The screen closes only on success; after an error toast the entered data remains
                // for another try.
                finish();

            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    private void showRelationAlert() {
        if (mAlertRelationDialog == null) {
            mAlertRelationDialog = new AlertDialog.Builder(mContext)
                    .setTitle(getString(R.string.place_selected_relation_))
                    .setView(mAlertRelationView).create();
        }
        mAlertRelationDialog.show();
        // Rebinds the relation list each time the dialog opens.
        mAlertAdapter.setData(mRelationData);

    }

    private void initAlertRelation() {
        mAlertRelationView = LayoutInflater.from(mContext).inflate(R.layout.alert_listview, null);
        mAlertListView = (ListView) mAlertRelationView.findViewById(R.id.listView);
        // The activity itself handles clicks on this list, while the age list has its own
        // listener, so onItemClick below applies only to relations.
        mAlertListView.setOnItemClickListener(this);

        mAlertAdapter = new AlertCityListAdapter(mContext);
        mAlertListView.setAdapter(mAlertAdapter);

        initRelationData();
    }

    private void initRelationData() {
        // Creates a new list rather than clearing the old one; the adapter receives it when the
        // dialog is next shown.
        mRelationData = new ArrayList<>();
        // Copies the relation_data string array in order, so list positions match the array
        // indexes.
        for (int i = 0; i < getResources().getStringArray(R.array.relation_data).length; i++) {
            mRelationData.add(getResources().getStringArray(R.array.relation_data)[i]);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The clicked position is an index into mRelationData, which is the list the adapter was
        // given.
        mEtRelation.setText(mRelationData.get(position));
        mAlertRelationDialog.dismiss();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a confirmed pick from the contact picker, request code 0, fills the form; a
        // cancelled pick changes nothing.
        if ((Activity.RESULT_OK == resultCode) && (0 == requestCode)) {
            // 通过 Intent.getData() 方法获得
            Uri uri = data.getData();
            // 取得联系人
            String[] contacts = getPhoneContacts(uri);

            Log.e("TAG", "姓名:" + contacts[0] + " 手机号:" + contacts[1]);

            mEtName.setText(contacts[0]);
            mEtTel.setText(contacts[1]);

            // Puts the cursor at the end of both filled fields.
            mEtName.setSelection(contacts[0].length());
            mEtTel.setSelection(contacts[1].length());

        }
    }

    private String[] getPhoneContacts(Uri uri) {
        // Index 0 holds the display name and index 1 holds the phone number.
        String[] contact = new String[2];

        ContentResolver cr = getContentResolver();

        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            // Reads the name and contact id from the first row of the picked contact.
            cursor.moveToFirst();
            // 根据 DISPLAY_NAME 字段取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            String ContactId = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.PhoneLookup._ID));

            // 用 contact_id 查询联系人的电话
            Cursor phone = cr.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "="
                            + ContactId, null, null);

            if (phone != null) {
                contact[1] = phone.moveToFirst() ? phone
                        .getString(phone
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)) : "";
                phone.close();
            }
            // The outer cursor is closed after the phone query finishes.
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, hence the +1, and no zero padding is added; year 1990,
        // monthOfYear 4 and day 5 give "1990-5-5".
        mBirthday = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        mTvBirthday.setText(mBirthday);

        // Keeps the text before the first 岁, so a result of "30岁" shows "30" in the age field.
        String[] split = DateUtil.getAge(mBirthday).split("岁");
        mTvAge.setText(split[0]);
    }
}
