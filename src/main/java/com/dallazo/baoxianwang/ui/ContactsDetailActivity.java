/*
 * Shows one insured person's details, fetched from the server by the id passed in the launching
 * intent, and lets the user toggle a favourite star or open the edit screen. Each onResume posts
 * get_insured. parseData then fills the text views from the first record and keeps it in bean. The
 * favourite star flips its local state and icon at once, then posts set_often with the new value.
 * The edit button needs bean, so it does nothing until a fetch has parsed successfully.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.ContactDetailBean;
import com.dallazo.baoxianwang.utils.DateUtil;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ContactsDetailActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Last parsed response; bean is the first entry of its data list, and stays null until a fetch
     * succeeds.
     */
    private ContactDetailBean mData;
    private ContactDetailBean.DataBean bean;
    /**
     * isOften tracks whether the star is shown as selected; mIsOften is the same state as "1" or
     * "0", sent as is_often.
     */
    private boolean isOften = false;
    private String mIsOften = "0";

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;

    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;

    @Bind(R.id.tv_name)                  //姓名
    TextView mTvName;
    @Bind(R.id.tv_sex)                   //性别
    TextView mTvSex;
    @Bind(R.id.et_relation)              //关系
    EditText mEtRelation;
    @Bind(R.id.et_tel)                   //电话
    EditText mEtTel;
    @Bind(R.id.et_number)                //身份证号码
    EditText mEtNumber;
    @Bind(R.id.et_input)                 //年收入
    EditText mEtInput;
    @Bind(R.id.et_output)                //负债
    EditText mEtOutput;
    @Bind(R.id.ftv_often)                //常用
    FontTextView mTvOften;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    @Bind(R.id.tv_age)                  //年龄
    TextView mTvAge;

    private String mId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_contacts_detail);
    }

    @Override
    protected void initView() {
        // mContext is set here because the network calls and toasts below use it.
        mContext=this;
        mTvTitle.setText("被保人详情");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        // Reads mId before onResume triggers requestData, which sends it as rela_id.
        initIntent();
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("编辑");

        mTvRight.setOnClickListener(this);
        mTvOften.setOnClickListener(this);
    }

    private void initIntent() {
        // A missing or empty "id" extra becomes "", so rela_id is never null in the requests.
        mId = TextUtils.isEmpty(getIntent().getStringExtra("id")) ? "" : getIntent().getStringExtra("id");

    }

    @Override
    protected void onResume() {
        // Fetching in onResume rather than once at creation reloads the details after returning
        // from AddContactsActivity.
        super.onResume();
        requestData();
    }

    @Override
    protected void requestData() {
        // The loading dialog is dismissed in both callbacks, so it closes on success and on
        // network failure alike.
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
            .url("https://www.insurer.example/api/kuai/get_insured")
            .addHeader("client","android")
            .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
            .addParams("rela_id",mId)
            .addParams("yun_id","429")
            .addParams("third_cid","34027")
            .build()
            .execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e("TAG",e.toString());
                    dismissLoading();
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.e("TAG",response.toString());
                    parseData(response);
                    dismissLoading();
                }
            });
    }

    /**
     * Any exception here ends in the generic data_error toast. That covers bad JSON, a null or
     * empty data list (get(0) throws), and failures in the date helpers.
     */
    private void parseData(String response) {
        try {
            mData = JSONUtil.fromJson(response, ContactDetailBean.class);
            // A non-zero err shows the server's info message and leaves the views and bean
            // unchanged.
            if (mData.getErr() != 0){
                ToastUtils.showToast(mContext,mData.getInfo());
            }else {
                bean = mData.getData().get(0);
                if (bean != null){
                    if (TextUtils.isEmpty(bean.getName())){
                        mTvName.setText(R.string.no);
                    }else {
                        mTvName.setText(bean.getName());
                    }
                    // Only "1" shows male; any other value, null included, shows female.
                    if ("1".equals(bean.getSex())){
                        mTvSex.setText("男");
                    }else {
                        mTvSex.setText("女");
                    }
                    if (TextUtils.isEmpty(bean.getId_card())){
                        mEtNumber.setText(R.string.no);
                    }else {
                        mEtNumber.setText(bean.getId_card());
                    }
                    if (TextUtils.isEmpty(bean.getMobile())){
                        mEtTel.setText(R.string.no);
                    }else {
                        mEtTel.setText(bean.getMobile());
                    }
                    if (TextUtils.isEmpty(bean.getRelation_name())){
                        mEtRelation.setText(R.string.no);
                    }else {
                        mEtRelation.setText(bean.getRelation_name());
                    }
                    if (TextUtils.isEmpty(bean.getYearly_income())){
                        mEtInput.setText(R.string.no);
                    }else {
                        mEtInput.setText(bean.getYearly_income());
                    }
                    if (TextUtils.isEmpty(bean.getDebt())){
                        mEtOutput.setText(R.string.no);
                    }else {
                        mEtOutput.setText(bean.getDebt());
                    }
                    // Syncs isOften with the server so the next star tap flips from the loaded
                    // state, not from the previous local one.
                    if ("1".equals(bean.getIs_often())){
                        mTvOften.setText(R.string.star_select);
                        isOften = true;
                    }else {
                        mTvOften.setText(R.string.star);
                        isOften = false;
                    }
                    // A birthday of "0" leaves the age blank; any other value is converted by
                    // DateUtil.timesTwo and then turned into an age.
                    if ("0".equals(bean.getBirthday())){
                        mTvAge.setText("");
                    }else {
                        String age = DateUtil.getAge(DateUtil.timesTwo(bean.getBirthday()));
                        mTvAge.setText(""+age);
                    }
                }
            }
        }catch (Exception e){
            ToastUtils.showToast(mContext,getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_top_right:
                // details not loaded yet
                if (bean == null){
                    break;
                }
                Intent intent = new Intent(mContext,AddContactsActivity.class);
                intent.putExtra("id",bean.getId());
                startActivity(intent);
                break;
            case R.id.ftv_often:
                // Flips state first, then updates the icon and mIsOften. For example, a loaded
                // star of "1" becomes isOften false, the plain star shows, and is_often "0" is
                // sent.
                isOften = !isOften;
                Log.e("TAG","isOften-"+isOften);
                if (isOften){
                    mTvOften.setText(R.string.star_select);
                    mIsOften = "1";
                }else {
                    mTvOften.setText(R.string.star);
                    mIsOften = "0";
                }
                requestOftenData();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the same uid, rela_id and fixed yun_id/third_cid values as requestData, plus is_often
     * from the latest star tap.
     */
    private void requestOftenData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.insurer.example/api/kuai/set_often")
                .addHeader("client","android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("rela_id",mId)
                .addParams("is_often",mIsOften)
                .addParams("yun_id","429")
                .addParams("third_cid","34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG",e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response is only logged; the star keeps the state already set in
                        // onClick.
                        Log.e("TAG",response.toString());
                        dismissLoading();
                    }
                });
    }
}
