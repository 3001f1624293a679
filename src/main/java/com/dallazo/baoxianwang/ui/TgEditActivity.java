/*
 * Loads one stored policy record for editing and posts the edited values back. initView sets up
 * the title bar, row click handlers and a shared list view. requestData sends the record id, and
 * parseData fills each field from the first entry of the reply. Taps on rows fill text views from
 * string-array pick lists, a company-choice screen or a date dialog. The Done button checks four
 * required fields before requestSaveData posts every field and closes the screen on success. The
 * record id from the Intent and the chosen company id are the state carried from load through
 * picking to save.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import com.dallazo.baoxianwang.bean.TgEditBean;
import com.dallazo.baoxianwang.bean.TgListBean;
import com.dallazo.baoxianwang.utils.Config;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;

import okhttp3.Call;

/**
 * Acts as its own click listener for the title bar and every picker row, and as the date listener
 * for the effective-date dialog.
 */
public class TgEditActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {


    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    /**
     * The text views are filled only by pickers or by the loaded record; their row layouts are the
     * click targets that open those pickers.
     */
    @Bind(R.id.tv_bxgs)//保险公司
            TextView tvBxgs;
    @Bind(R.id.ll_bxgs)
    LinearLayout llBxgs;
    @Bind(R.id.tv_bdzt)//保单状态
            TextView tvBdzt;
    @Bind(R.id.ll_bdzt)
    LinearLayout llBdzt;
    /**
     * Edit texts such as this one are typed directly by the user and have no picker.
     */
    @Bind(R.id.et_bxjh)//保险计划
            EditText etBxjh;
    @Bind(R.id.ll_bxjh)
    LinearLayout llBxjh;
    @Bind(R.id.et_bdhm)//保单号码
            EditText etBdhm;
    @Bind(R.id.ll_bdhm)
    LinearLayout llBdhm;
    @Bind(R.id.tv_jfqj)//交费期间
            TextView tvJfqj;
    @Bind(R.id.ll_jfqj)
    LinearLayout llJfqj;
    @Bind(R.id.tv_bxqj)//保险期间
            TextView tvBxqj;
    @Bind(R.id.ll_bxqj)
    LinearLayout llBxqj;
    @Bind(R.id.tv_jffs)//缴费方式
            TextView tvJffs;
    @Bind(R.id.ll_jffs)
    LinearLayout llJffs;
    @Bind(R.id.et_jbbf)//基本保费
            EditText etJbbf;
    @Bind(R.id.ll_jbbf)
    LinearLayout llJbbf;
    @Bind(R.id.tv_sxrq)//生效日期
            TextView tvSxrq;
    @Bind(R.id.ll_sxrq)
    LinearLayout llSxrq;
    private AlertDialog mAlertDialog;
    private View mAlertView;
    /**
     * The list view inside the reusable pick-list dialog; it gets a new adapter and click listener
     * on every showListDialog call.
     */
    private ListView mLvDialog;
    /**
     * Built once, on the first showListDialog call, and reused for every pick list afterwards.
     */
    private AlertDialog mListDialog;
    /**
     * Inflated in initListDialog before any dialog exists, so showListDialog depends on initView
     * having run first.
     */
    private View mListView;
    /**
     * Record id read from the launching Intent; the load and save requests both send it.
     */
    private String id = "";
    /**
     * Company id sent as cid on save; it is set from the loaded record when that record has a
     * company name, and replaced whenever the company picker returns.
     */
    private String mComId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_tg_edit);
    }

    @Override
    protected void initView() {
        mContext = this;
        inIntent();
        initListDialog();
        mTvTitle.setText("编辑信息");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("完成");
        mTvRight.setTextColor(getResources().getColor(R.color.text_color));
        mTvRight.setOnClickListener(this);
        llBdzt.setOnClickListener(this);
        llBxgs.setOnClickListener(this);
        llJfqj.setOnClickListener(this);
        llBxqj.setOnClickListener(this);
        llJffs.setOnClickListener(this);
        llSxrq.setOnClickListener(this);
    }

    /**
     * Only the id extra is kept; the value read for posi is discarded.
     */
    private void inIntent() {
        getIntent().getStringExtra("posi");
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void requestData() {
        OkHttpUtils.post()
                .url("https://www.policy-service.example/api/youbao/edit_deposit")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("edit_deposit"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("id", id + "")
                .addParams("params_page", "1")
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
     * Any parse failure lands in the catch and shows the generic data_error toast. That includes a
     * reply whose data list is empty, where get(0) throws.
     */
    private void parseData(String response) {
        try {
            TgEditBean data = JSONUtil.fromJson(response, TgEditBean.class);
            // A non-zero err means the server refused; its info text is shown and no field is
            // touched.
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
            } else {
                TgEditBean.DataBean mData = data.getData().get(0);

                // Each field is set only when the server value is non-empty, so an empty value
                // leaves the layout's text in place. The company id is copied only together with a
                // non-empty company name.
                if (!TextUtils.isEmpty(mData.getCname())) {
                    tvBxgs.setText(mData.getCname());
                    mComId = mData.getCid();
                }
                if (!TextUtils.isEmpty(mData.getPolicy_status())) {
                    tvBdzt.setText(mData.getPolicy_status());
                }
                if (!TextUtils.isEmpty(mData.getPolicy_plan())) {
                    etBxjh.setText(mData.getPolicy_plan());
                    // Puts the cursor after the loaded plan text so typing continues at its end.
                    etBxjh.setSelection(mData.getPolicy_plan().length());
                }
                if (!TextUtils.isEmpty(mData.getPolicy_num())) {
                    etBdhm.setText(mData.getPolicy_num());
                }
                if (!TextUtils.isEmpty(mData.getPay_period())) {
                    tvJfqj.setText(mData.getPay_period());
                }
                if (!TextUtils.isEmpty(mData.getPeriod())) {
                    tvBxqj.setText(mData.getPeriod());
                }
                if (!TextUtils.isEmpty(mData.getPay_type())) {
                    tvJffs.setText(mData.getPay_type());
                }
                if (!TextUtils.isEmpty(mData.getPremium())) {

                    etJbbf.setText(mData.getPremium());
                }
                if (!TextUtils.isEmpty(mData.getEffect_date())) {

                    tvSxrq.setText(mData.getEffect_date());
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bdzt://状态
                showListDialog(getResources().getStringArray(R.array.zhuangtai), tvBdzt);
                break;
            case R.id.ll_bxgs://选择保险公司
                // The chosen company comes back in onActivityResult under the Config.CHOOSE_COM
                // request code.
                Intent intent = new Intent(mContext, ChooseCompanyActivity1.class);
                startActivityForResult(intent, Config.CHOOSE_COM);
                break;
            case R.id.ll_bxqj://保险期限
                showListDialog(getResources().getStringArray(R.array.ll_bxqj), tvBxqj);
                break;
            case R.id.ll_jffs://交费方式
                showListDialog(getResources().getStringArray(R.array.ll_jffs), tvJffs);
                break;
            case R.id.ll_jfqj://交费期间
                showListDialog(getResources().getStringArray(R.array.jiaofeiqj), tvJfqj);
                break;
            case R.id.ll_sxrq://生效日期
                initDatePicker();
                break;
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_top_right:
                // Only company, policy status, policy number and effective date are required,
                // checked in that order. The first empty one shows its toast and stops the save;
                // plan, periods, payment type and premium may stay blank. Text is trimmed, so a
                // field holding only spaces counts as empty.
                if (TextUtils.isEmpty(tvBxgs.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请选择保险公司");
                } else if (TextUtils.isEmpty(tvBdzt.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请选择保单状态");
                } else if (TextUtils.isEmpty(etBdhm.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入保单号码");
                } else if (TextUtils.isEmpty(tvSxrq.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请选择生效日期");
                } else {
                    requestSaveData();
                }

                break;

        }
    }

    /**
     * Sends the trimmed text of every field, including ones the user never touched. The screen
     * closes only when err is 0; the info toast shows either way. A response that fails to parse
     * shows the generic data_error toast and leaves the screen open.
     */
    private void requestSaveData() {
        OkHttpUtils.post()
                .url("https://www.policy-service.example/api/youbao/edit_deposit_do")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("edit_deposit_do"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("id", id + "")
                .addParams("cid", mComId + "")
                .addParams("cname", tvBxgs.getText().toString().trim())
                .addParams("policy_plan", etBxjh.getText().toString().trim())
                .addParams("policy_num", etBdhm.getText().toString().trim())
                .addParams("pay_period", tvJfqj.getText().toString().trim())
                .addParams("period", tvBxqj.getText().toString().trim())
                .addParams("pay_type", tvJffs.getText().toString().trim())
                .addParams("premium", etJbbf.getText().toString().trim())
                .addParams("effect_date", tvSxrq.getText().toString().trim())
                .addParams("policy_status", tvBdzt.getText().toString().trim())
                .addParams("params_page", "1")
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        try {
                            // Only err and info are read from the reply; both outcomes show info,
                            // but only err equal to 0 closes the screen.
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

    private void initDatePicker() {
        // Opens with today's date preselected. A new dialog is built on each tap, and the picked
        // date comes back through onDateSet because this activity is the listener.
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR), // Initial year selection
                now.get(Calendar.MONTH), // Initial month selection
                now.get(Calendar.DAY_OF_MONTH) // Initial day selection
        );
        dpd.show(getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code and a non-null Intent are checked, but the result code is not. For
        // CHOOSE_COM, any returned Intent replaces both the shown company name and mComId.
        if (null != data) {
            switch (requestCode) {
                case Config.CHOOSE_COM:
                    String name = data.getStringExtra("name");
                    mComId = data.getStringExtra("cid");
                    tvBxgs.setText(name);
                    break;
            }
        }
    }

    /**
     * The adapter and item listener are replaced on every call, so a tap always writes into the
     * TextView from the latest call, even though the dialog itself is shared.
     */
    private void showListDialog(String[] stringArray, TextView tv) {
        if (null == mListDialog) {
            mListDialog = new AlertDialog.Builder(mContext)
                    .setTitle(getString(R.string.add_client_please_select))
                    .setView(mListView).create();
        }
        // The dialog is shown before its adapter is set, so the list fills in while the dialog is
        // already on screen.
        mListDialog.show();
        AlertCityListAdapter listAdapter = new AlertCityListAdapter(mContext, stringArray);
        mLvDialog.setAdapter(listAdapter);
        mLvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String item = (String) adapterView.getAdapter().getItem(i);
                // The empty-string prefix turns the tapped item into text even if the adapter
                // returns null.
                tv.setText("" + item);
                dismissLv();
            }
        });
    }

    private void initListDialog() {
        mListView = LayoutInflater.from(mContext).inflate(R.layout.alert_listview, null);
        mLvDialog = (ListView) mListView.findViewById(R.id.listView);
    }

    /**
     * Guarded so that dismissing is skipped when the dialog was never built or is already hidden.
     */
    private void dismissLv() {
        if (null != mListDialog && mListDialog.isShowing()) {
            mListDialog.dismiss();
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        tvSxrq.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
    }

}
