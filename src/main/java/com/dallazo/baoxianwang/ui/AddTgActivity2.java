package com.dallazo.baoxianwang.ui;

import android.content.Intent;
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

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.AlertCityListAdapter;
import com.dallazo.baoxianwang.adapter.TgEdSyrAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.ClientBean1;
import com.dallazo.baoxianwang.bean.FlagBean;
import com.dallazo.baoxianwang.bean.ProsPlanBean;
import com.dallazo.baoxianwang.bean.TgEditBean3;
import com.dallazo.baoxianwang.bean.TgListBean;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Third and last step of a new custody record, after AddTgActivity (the policy) and AddTgActivity1
 * (the applicant), whose 21 extras it receives. The person enters the coverage rows, as in
 * TgEditActivity2 (products of the insurer "cid"), and the beneficiaries, as in TgEditActivity3
 * (legal, or designated rows through TgEdSyrAdapter and its FlagBean events); 保存 creates the
 * record through edit_deposit_do with an empty id, params_page "0" (every page) and all the
 * fields at once: the extras, "third_params" (coverage rows) and "beneficiary_type" + "benefit".
 */
public class AddTgActivity2 extends BaseActivity implements View.OnClickListener {
    private TextView mTvTitle;
    private LinearLayout mLlBack;
    private TextView mTvRight;
    private LinearLayout mLlXz;
    private TextView mTvZhiorfa;
    private ListView lv;
    private TextView mTvAddSyr;
    private TgEdSyrAdapter mAdapter;
    private AlertDialog mListDialog;
    private View mListView;
    private ListView mLvDialog;
    /**
     * The designated beneficiaries; row events write into it and it is what gets saved.
     */
    private List<TgEditBean3.DataBean.BenefitBean> list = new ArrayList<>();
    /**
     * "1" legal beneficiary, "2" designated, as TgEditActivity3 sends it.
     */
    private String beneficiary_type = "1";
    /**
     * Row of the last beneficiary event; the pickers and the client lookup write into it.
     */
    private int position = 0;
    private String[] mProNames = new String[0];
    private String cid = "", cname = "", policy_plan = "", policy_num = "", pay_period = "", period = "",
            pay_type = "", premium = "", effect_date = "", policy_status = "", applicant_id = "",
            applicant_name = "", sex = "", mobile = "", id_type = "", id_number = "", profession = "",
            postcode = "", email = "", company = "", address = "";

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_add_tg2);
    }

    @Override
    protected void initView() {
        mContext = this;
        initIntent();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTvTitle = (TextView) findViewById(R.id.top_tv_title);
        mLlBack = (LinearLayout) findViewById(R.id.top_ll_back);
        mTvRight = (TextView) findViewById(R.id.tv_top_right);
        mLlXz = (LinearLayout) findViewById(R.id.ll_xz);
        mTvZhiorfa = (TextView) findViewById(R.id.tv_zhiorfa);
        lv = (ListView) findViewById(R.id.lv);
        mTvAddSyr = (TextView) findViewById(R.id.tv_add_syr);
        mTvTitle.setText("新建托管");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("保存");
        mTvRight.setOnClickListener(this);
        findViewById(R.id.tv_add_xz).setOnClickListener(this);
        findViewById(R.id.ll_syr_type).setOnClickListener(this);
        mTvAddSyr.setOnClickListener(this);
        mListView = LayoutInflater.from(mContext).inflate(R.layout.alert_listview, null);
        mLvDialog = (ListView) mListView.findViewById(R.id.listView);
        mAdapter = new TgEdSyrAdapter(mContext, list);
        lv.setAdapter(mAdapter);
        addRow();
    }

    private void initIntent() {
        Intent intent = getIntent();
        cid = extra(intent, "cid");
        cname = extra(intent, "cname");
        policy_plan = extra(intent, "policy_plan");
        policy_num = extra(intent, "policy_num");
        pay_period = extra(intent, "pay_period");
        period = extra(intent, "period");
        pay_type = extra(intent, "pay_type");
        premium = extra(intent, "premium");
        effect_date = extra(intent, "effect_date");
        policy_status = extra(intent, "policy_status");
        applicant_id = extra(intent, "applicant_id");
        applicant_name = extra(intent, "applicant_name");
        sex = extra(intent, "sex");
        mobile = extra(intent, "mobile");
        id_type = extra(intent, "id_type");
        id_number = extra(intent, "id_number");
        profession = extra(intent, "profession");
        postcode = extra(intent, "postcode");
        email = extra(intent, "email");
        company = extra(intent, "company");
        address = extra(intent, "address");
    }

    /**
     * A missing extra is sent as "".
     */
    private String extra(Intent intent, String name) {
        return TextUtils.isEmpty(intent.getStringExtra(name)) ? "" : intent.getStringExtra(name);
    }

    /**
     * The insurer's products for the coverage rows, as ChooseProsActivity asks for them.
     */
    @Override
    protected void requestData() {
        OkHttpUtils.post()
                .url("https://www.insure-api.example/api/kuai/policy_pros")
                .addHeader("client", "android")
                .addParams("keyword", "")
                .addParams("com_id", cid)
                .addParams("type_code", "0")
                .addParams("no_pids", "")
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .addParams("p", "1")
                .addParams("pagesize", "100")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        try {
                            ProsPlanBean mData = JSONUtil.fromJson(response, ProsPlanBean.class);
                            if (mData.getErr() == 0 && mData.getData() != null) {
                                mProNames = new String[mData.getData().size()];
                                for (int i = 0; i < mProNames.length; i++) {
                                    mProNames[i] = mData.getData().get(i).getName();
                                }
                            }
                        } catch (Exception e) {
                            Log.e("TAG", e.toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                    }
                });
    }

    /**
     * Adds a blank coverage row.
     */
    private void addRow() {
        final View row = LayoutInflater.from(mContext).inflate(R.layout.item_tg_xz_edit, mLlXz, false);
        final TextView tv_name = (TextView) row.findViewById(R.id.tv_name);
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mProNames.length == 0) {
                    ToastUtils.showToast(mContext, "暂无可选险种");
                    return;
                }
                showListDialog(mProNames, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                        tv_name.setText((String) parent.getAdapter().getItem(i));
                        mListDialog.dismiss();
                    }
                });
            }
        });
        row.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlXz.removeView(row);
                numberRows();
            }
        });
        mLlXz.addView(row);
        numberRows();
    }

    private void numberRows() {
        for (int i = 0; i < mLlXz.getChildCount(); i++) {
            ((TextView) mLlXz.getChildAt(i).findViewById(R.id.tv_index)).setText("险种" + (i + 1));
        }
    }

    private String text(View row, int viewId) {
        return ((TextView) row.findViewById(viewId)).getText().toString().trim();
    }

    /**
     * One list dialog for every picker; each call brings its items and what a choice does.
     */
    private void showListDialog(String[] items, AdapterView.OnItemClickListener listener) {
        if (mListDialog == null) {
            mListDialog = new AlertDialog.Builder(mContext)
                    .setTitle(getString(R.string.add_client_please_select))
                    .setView(mListView)
                    .create();
        }
        mListDialog.show();
        mLvDialog.setAdapter(new AlertCityListAdapter(mContext, items));
        mLvDialog.setOnItemClickListener(listener);
    }

    private void setBeneficiaryType(String type) {
        beneficiary_type = type;
        if ("2".equals(type)) {
            mTvZhiorfa.setText("指定受益人");
            if (list.size() == 0) {
                addBeneficiary();
            }
            lv.setVisibility(View.VISIBLE);
            mTvAddSyr.setVisibility(View.VISIBLE);
        } else {
            mTvZhiorfa.setText("法定受益人");
            lv.setVisibility(View.GONE);
            mTvAddSyr.setVisibility(View.GONE);
        }
    }

    /**
     * A new designated beneficiary starts as "本人", as in TgEditActivity3.
     */
    private void addBeneficiary() {
        TgEditBean3.DataBean.BenefitBean bean = new TgEditBean3.DataBean.BenefitBean();
        bean.setRelation("本人");
        list.add(bean);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_add_xz:
                addRow();
                break;
            case R.id.tv_add_syr:
                addBeneficiary();
                break;
            case R.id.ll_syr_type:
                final String[] types = {"法定受益人", "指定受益人"};
                showListDialog(types, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                        setBeneficiaryType(i == 1 ? "2" : "1");
                        mListDialog.dismiss();
                    }
                });
                break;
            case R.id.tv_top_right:
                save();
                break;
        }
    }

    private void save() {
        JSONArray xzArray = new JSONArray();
        JSONArray syrArray = new JSONArray();
        try {
            for (int i = 0; i < mLlXz.getChildCount(); i++) {
                View row = mLlXz.getChildAt(i);
                if (TextUtils.isEmpty(text(row, R.id.tv_name))) {
                    ToastUtils.showToast(mContext, "请选择险种" + (i + 1) + "的名称");
                    return;
                }
                JSONObject object = new JSONObject();
                object.put("name", text(row, R.id.tv_name));
                object.put("amount", text(row, R.id.et_amount));
                object.put("premium", text(row, R.id.et_premium));
                object.put("period", text(row, R.id.et_period));
                object.put("pay_period", text(row, R.id.et_pay_period));
                xzArray.put(object);
            }
            if ("2".equals(beneficiary_type)) {
                for (int i = 0; i < list.size(); i++) {
                    JSONObject object = new JSONObject();
                    object.put("name", list.get(i).getName());
                    object.put("sex", list.get(i).getSex());
                    object.put("id_type", list.get(i).getId_type());
                    object.put("id_number", list.get(i).getId_number());
                    object.put("mobile", list.get(i).getMobile());
                    object.put("relation", list.get(i).getRelation());
                    object.put("benefit_sort", list.get(i).getBenefit_sort());
                    object.put("benefit_ratio", list.get(i).getBenefit_ratio());
                    syrArray.put(object);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.policy-service.example/api/youbao/edit_deposit_do")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("edit_deposit_do"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("id", "")
                .addParams("params_page", "0")
                .addParams("cid", cid)
                .addParams("cname", cname)
                .addParams("policy_plan", policy_plan)
                .addParams("policy_num", policy_num)
                .addParams("pay_period", pay_period)
                .addParams("period", period)
                .addParams("pay_type", pay_type)
                .addParams("premium", premium)
                .addParams("effect_date", effect_date)
                .addParams("policy_status", policy_status)
                .addParams("applicant_id", applicant_id)
                .addParams("applicant_name", applicant_name)
                .addParams("sex", sex)
                .addParams("mobile", mobile)
                .addParams("id_type", id_type)
                .addParams("id_number", id_number)
                .addParams("profession", profession)
                .addParams("postcode", postcode)
                .addParams("email", email)
                .addParams("company", company)
                .addParams("address", address)
                .addParams("third_params", xzArray.toString())
                .addParams("beneficiary_type", beneficiary_type)
                .addParams("benefit", syrArray.toString())
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        dismissLoading();
                        try {
                            TgListBean mData = JSONUtil.fromJson(response, TgListBean.class);
                            ToastUtils.showToast(mContext, mData.getInfo());
                            if (mData.getErr() == 0) {
                                // Back to the applicants (the two earlier steps close), which show the new record.
                                startActivity(new Intent(mContext, TgPeopleListActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                finish();
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(mContext, getString(R.string.data_error));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    /**
     * The beneficiary rows' events (TgEdSyrAdapter), handled as TgEditActivity3 handles them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlagBean event) {
        position = event.getPosition();
        String content = event.getContent();
        if (position < 0 || position >= list.size()) {
            return;
        }
        final TgEditBean3.DataBean.BenefitBean bean = list.get(position);
        if ("tg_sty_gl".equals(event.getFlag())) {
            Intent intent = new Intent(mContext, ClientListActivity1.class);
            intent.putExtra("flag", "tg");
            startActivityForResult(intent, 114);
        }
        if ("tg_str_detail".equals(event.getFlag())) {
            showListDialog(getResources().getStringArray(R.array.relation_data), new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                    bean.setRelation((String) parent.getAdapter().getItem(i));
                    mAdapter.notifyDataSetChanged();
                    mListDialog.dismiss();
                }
            });
        }
        if ("tg_str_sex".equals(event.getFlag())) {
            showListDialog(getResources().getStringArray(R.array.sex), new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                    bean.setSex((String) parent.getAdapter().getItem(i));
                    mAdapter.notifyDataSetChanged();
                    mListDialog.dismiss();
                }
            });
        }
        if ("tg_str_zjlx".equals(event.getFlag())) {
            showListDialog(getResources().getStringArray(R.array.card_num), new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                    bean.setId_type((String) parent.getAdapter().getItem(i));
                    mAdapter.notifyDataSetChanged();
                    mListDialog.dismiss();
                }
            });
        }
        if ("tg_str_name".equals(event.getFlag())) {
            bean.setName(content);
        }
        if ("tg_str_zjhm".equals(event.getFlag())) {
            bean.setId_number(content);
        }
        if ("tg_str_tel".equals(event.getFlag())) {
            bean.setMobile(content);
        }
        if ("tg_str_sysx".equals(event.getFlag())) {
            bean.setBenefit_sort(content);
        }
        if ("tg_str_sybl".equals(event.getFlag())) {
            bean.setBenefit_ratio(content);
        }
        if ("tg_delete".equals(event.getFlag())) {
            list.remove(position);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The client picked for a beneficiary row (ClientListActivity1 with flag "tg").
        if (data != null && requestCode == 114) {
            requestClientData(data.getStringExtra("pid"));
        }
    }

    private void requestClientData(String pid) {
        OkHttpUtils.post()
                .url("https://www.insurance-service.example/api/youbao/customer_info")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("customer_info"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("mid", pid == null ? "" : pid)
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        try {
                            ClientBean1 data = JSONUtil.fromJson(response, ClientBean1.class);
                            if (data.getErr() != 0) {
                                ToastUtils.showToast(mContext, data.getInfo());
                            } else if (position < list.size()) {
                                ClientBean1.DataBean client = data.getData().get(0);
                                TgEditBean3.DataBean.BenefitBean bean = list.get(position);
                                bean.setName(client.getName());
                                bean.setMobile(client.getMobile());
                                if (!TextUtils.isEmpty(client.getId_number())) {
                                    bean.setId_type("身份证");
                                    bean.setId_number(client.getId_number());
                                }
                                bean.setSex("1".equals(client.getSex()) ? "男" : "女");
                                mAdapter.notifyDataSetChanged();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
