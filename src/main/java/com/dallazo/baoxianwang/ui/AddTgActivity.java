/*
 * Collects the first page of a policy entry: insurer, policy status, plan, policy number, payment
 * period, coverage period, payment method, base premium and effective date. Values are chosen
 * through a shared list dialog, a date picker, or a company chooser screen opened for a result;
 * plan, number and premium are typed in. The next button checks four required fields in order and
 * then sends every value, trimmed, as extras to AddTgActivity1. State shared across these paths is
 * the reusable list dialog, the chosen company id and the id_number taken from the launching
 * intent.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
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
import com.dallazo.baoxianwang.utils.Config;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

/**
 * 新建托管
 */
public class AddTgActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener{
    /**
     * Header bar views; initView shows the back row and turns the right-hand text into the next
     * button.
     */
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    /**
     * Each form item is a tappable row layout paired with the view that holds its value.
     */
    @Bind(R.id.tv_bxgs)
    TextView tvBxgs;
    @Bind(R.id.ll_bxgs)
    LinearLayout llBxgs;
    @Bind(R.id.tv_bdzt)
    TextView tvBdzt;
    @Bind(R.id.ll_bdzt)
    LinearLayout llBdzt;
    @Bind(R.id.et_bxjh)
    EditText etBxjh;
    @Bind(R.id.ll_bxjh)
    LinearLayout llBxjh;
    @Bind(R.id.et_bdhm)
    EditText etBdhm;
    @Bind(R.id.ll_bdhm)
    LinearLayout llBdhm;
    @Bind(R.id.tv_jfqj)
    TextView tvJfqj;
    @Bind(R.id.ll_jfqj)
    LinearLayout llJfqj;
    @Bind(R.id.tv_bxqj)
    TextView tvBxqj;
    @Bind(R.id.ll_bxqj)
    LinearLayout llBxqj;
    @Bind(R.id.tv_jffs)
    TextView tvJffs;
    @Bind(R.id.ll_jffs)
    LinearLayout llJffs;
    @Bind(R.id.et_jbbf)
    EditText etJbbf;
    @Bind(R.id.ll_jbbf)
    LinearLayout llJbbf;
    @Bind(R.id.tv_sxrq)
    TextView tvSxrq;
    @Bind(R.id.ll_sxrq)
    LinearLayout llSxrq;




    /**
     * Built lazily on first use and then shared by all four list pickers; mListView and mLvDialog
     * are its content and list.
     */
    private AlertDialog mListDialog;
    private View mListView;
    private ListView mLvDialog;
    private AlertDialog mAlertDialog;
    private View mAlertView;
    /**
     * Company id returned by the chooser screen; it stays empty until a company is picked and is
     * sent as the cid extra either way.
     */
    private String mComId = "";
    /**
     * Read from the launching intent and forwarded unchanged to the next screen.
     */
    private String id_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_add_tg);
    }


    @Override
    protected void initView() {
        mContext = this;
        // An absent extra and an empty one both end up as "", so id_number is never null.
        id_number=TextUtils.isEmpty(getIntent().getStringExtra("id_number"))?"":getIntent().getStringExtra("id_number");
        // Must run before any showListDialog call, which uses mListView and mLvDialog without
        // checking them.
        initListDialog();
        mTvTitle.setText("新建托管");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("下一步");
        mTvRight.setTextColor(getResources().getColor(R.color.text_color));
        mTvRight.setOnClickListener(this);
        // The plan, number and premium rows get no listener because their EditTexts take input
        // directly.
        llBdzt.setOnClickListener(this);
        llBxgs.setOnClickListener(this);
        llJfqj.setOnClickListener(this);
        llBxqj.setOnClickListener(this);
        llJffs.setOnClickListener(this);
        llSxrq.setOnClickListener(this);
    }



    @Override
    protected void requestData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.top_ll_back://返回
                finish();
                break;
            case R.id.tv_top_right://下一步
                // Checks run in the order insurer, status, number, effective date; the first empty
                // one shows its toast and nothing else happens. Trimmed text is tested, so a value
                // of only spaces counts as empty, while the other five fields may be blank and are
                // sent as "".
                if(TextUtils.isEmpty(tvBxgs.getText().toString().trim())){
                    ToastUtils.showToast(mContext,"请选择保险公司");
                }else if (TextUtils.isEmpty(tvBdzt.getText().toString().trim())){
                    ToastUtils.showToast(mContext,"请选择保单状态");
                }else if (TextUtils.isEmpty(etBdhm.getText().toString().trim())){
                    ToastUtils.showToast(mContext,"请输入保单号码");
                }else if (TextUtils.isEmpty(tvSxrq.getText().toString().trim())){
                    ToastUtils.showToast(mContext,"请选择生效日期");
                }else{
                    // Each extra carries the trimmed text currently shown in its view, plus the
                    // stored company id and id_number.
                    Intent intent=new Intent(mContext,AddTgActivity1.class);
                    intent.putExtra("cid",mComId);
                    intent.putExtra("cname",tvBxgs.getText().toString().trim());
                    intent.putExtra("policy_plan",etBxjh.getText().toString().trim());
                    intent.putExtra("policy_num",etBdhm.getText().toString().trim());
                    intent.putExtra("pay_period",tvJfqj.getText().toString().trim());
                    intent.putExtra("period",tvBxqj.getText().toString().trim());
                    intent.putExtra("pay_type",tvJffs.getText().toString().trim());
                    intent.putExtra("premium",etJbbf.getText().toString().trim());
                    intent.putExtra("effect_date",tvSxrq.getText().toString().trim());
                    intent.putExtra("policy_status",tvBdzt.getText().toString().trim());//保单状态
                    intent.putExtra("id_number",id_number);
                    startActivity(intent);
                }
                break;
            case R.id.ll_bdzt://保单状态
                showListDialog(getResources().getStringArray(R.array.zhuangtai),tvBdzt);
                break;
            case R.id.ll_bxgs://保险公司
                // The chosen company comes back in onActivityResult under the Config.CHOOSE_COM
                // request code.
                Intent intent=new Intent(mContext,ChooseCompanyActivity1.class);
                startActivityForResult(intent,Config.CHOOSE_COM);
                break;
            case R.id.ll_jfqj://缴费期间
                showListDialog(getResources().getStringArray(R.array.jiaofeiqj),tvJfqj);
                break;
            case R.id.ll_bxqj://保险期间
                showListDialog(getResources().getStringArray(R.array.ll_bxqj),tvBxqj);
                break;
            case R.id.ll_jffs://缴费方式
                showListDialog(getResources().getStringArray(R.array.ll_jffs),tvJffs);
                break;
            case R.id.ll_sxrq://生效日期
                 // A new dialog is created on every tap, always opening at today's date.
                 initDatePicker();
                break;

        }
    }

    private void initDatePicker() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based; onDateSet adds one back when writing the text.
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show(getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When data is null, no field changes; resultCode is not checked, so any returned intent
        // with this request code is applied.
        if (null != data) {
            switch (requestCode) {
                case Config.CHOOSE_COM:
                    String name = data.getStringExtra("name");
                    // Name and id are replaced together: the name is shown in the insurer row and
                    // the id is kept for the cid extra.
                    mComId = data.getStringExtra("cid");
                    tvBxgs.setText(name);
                    requestData();
                    break;
                default:
                    break;
            }
        }
    }



    /**
     * Dialog 展示
     *
     * @param stringArray
     */
    private void showListDialog(final String[] stringArray, final TextView tv) {
        // Title and content view are set only once, because the same list view is reused for every
        // picker.
        if (mListDialog == null) {
            mListDialog = new AlertDialog.Builder(mContext).setTitle(getString(R.string.add_client_please_select)).setView(mListView).create();
        }
        // The adapter and click listener are replaced on every call, so the list shows the current
        // array and a pick writes into the TextView passed this time.
        mListDialog.show();
        mLvDialog.setAdapter(new AlertCityListAdapter(mContext, stringArray));
        mLvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String itemAtPosition = (String) parent.getAdapter().getItem(position);
                // Writes the picked entry into the target row, then closes the dialog.
                tv.setText("" + itemAtPosition);
                dismissLv();
            }
        });
    }

    /**
     * 列表初始化
     */
    private void initListDialog() {
        // Inflated without a parent because it becomes the dialog's content view instead of part
        // of the activity layout.
        mListView = LayoutInflater.from(mContext).inflate(R.layout.alert_listview, null);
        mLvDialog = (ListView) mListView.findViewById(R.id.listView);
    }

    /**
     * 关闭Lv
     */
    private void dismissLv() {
        // The guard makes the call harmless when the dialog was never built or is already hidden.
        if (null != mListDialog && mListDialog.isShowing()) {
            mListDialog.dismiss();
        }
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // No zero padding is added: monthOfYear 2 and dayOfMonth 5 give "<year>-3-5".
        tvSxrq.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
    }
}
