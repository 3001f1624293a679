/*
 * Collects the coverage rows and beneficiaries for a new custody record and posts them, with the
 * earlier steps' data, in one request. initView registers with EventBus, builds the beneficiary
 * list over list and adds a first coverage row. The beneficiary rows raise FlagBean events, which
 * onMessageEvent turns into a dialog, a client lookup, a removal or a direct write through set.
 * save builds both JSON arrays, posts edit_deposit_do and, on success, returns to
 * TgPeopleListActivity. position is shared between the event handler and the asynchronous client
 * lookup that fills the row.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.TgEdSyrAdapter;
import com.dallazo.baoxianwang.bean.ClientBean1;
import com.dallazo.baoxianwang.bean.FlagBean;
import com.dallazo.baoxianwang.bean.TgEditBean3;
import com.dallazo.baoxianwang.bean.TgListBean;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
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
public class AddTgActivity2 extends TgXzActivity {
    /**
     * The extras of the two earlier steps, sent as they came.
     */
    private static final String[] EXTRAS = {"cid", "cname", "policy_plan", "policy_num", "pay_period", "period",
            "pay_type", "premium", "effect_date", "policy_status", "applicant_id", "applicant_name", "sex", "mobile",
            "id_type", "id_number", "profession", "postcode", "email", "company", "address"};
    private TextView mTvZhiorfa;
    private ListView lv;
    private TextView mTvAddSyr;
    private TgEdSyrAdapter mAdapter;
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

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_add_tg2);
    }

    @Override
    protected void initView() {
        // Set before anything that builds views, adapters or requests with it.
        mContext = this;
        // Registered only if not already registered, because EventBus throws on a second register
        // of the same subscriber; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTvZhiorfa = (TextView) findViewById(R.id.tv_zhiorfa);
        lv = (ListView) findViewById(R.id.lv);
        mTvAddSyr = (TextView) findViewById(R.id.tv_add_syr);
        initXz("新建托管", "保存");
        findViewById(R.id.ll_syr_type).setOnClickListener(this);
        mTvAddSyr.setOnClickListener(this);
        // The adapter shares list, so changes made to list show after notifyDataSetChanged.
        mAdapter = new TgEdSyrAdapter(mContext, list);
        lv.setAdapter(mAdapter);
        addRow(null);
    }

    /**
     * A missing extra is sent as "".
     */
    private String extra(String name) {
        return TextUtils.isEmpty(getIntent().getStringExtra(name)) ? "" : getIntent().getStringExtra(name);
    }

    /**
     * The insurer's products for the coverage rows, as ChooseProsActivity asks for them.
     */
    @Override
    protected void requestData() {
        requestPros(extra("cid"));
    }

    /**
     * Switching to designated with no rows adds one, so the list is never shown empty. Switching
     * back to legal hides the rows but keeps them, and save then sends an empty benefit array.
     */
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
            case R.id.tv_add_syr:
                addBeneficiary();
                break;
            case R.id.ll_syr_type:
                final String[] types = {"法定受益人", "指定受益人"};
                showListDialog(types, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                        // Index 1 (指定受益人) gives "2"; any other index gives "1".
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

    /**
     * Builds both arrays first, and shows the loading dialog only once the coverage array exists.
     */
    private void save() {
        JSONArray xzArray = xzArray();
        // A null coverage array stops the save before anything is posted.
        if (xzArray == null) {
            return;
        }
        JSONArray syrArray = new JSONArray();
        try {
            // Legal beneficiaries send "[]" as benefit. Only the designated case fills it, with
            // one object per row in list order.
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
                    // A field that is still null is left out of its object, because JSONObject.put
                    // with a null value removes the key.
                    object.put("benefit_ratio", list.get(i).getBenefit_ratio());
                    syrArray.put(object);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog is dismissed in both callbacks.
        showLoading(getString(R.string.request_network));
        PostFormBuilder builder = OkHttpUtils.post()
                .url("https://www.policy-service.example/api/youbao/edit_deposit_do")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("edit_deposit_do"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("id", "")
                .addParams("params_page", "0");
        // Each name in EXTRAS becomes a form field of the same name, so forwarding another earlier
        // field needs only its name added there.
        for (String name : EXTRAS) {
            builder.addParams(name, extra(name));
        }
        builder.addParams("third_params", xzArray.toString())
                .addParams("beneficiary_type", beneficiary_type)
                .addParams("benefit", syrArray.toString())
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        // Dismissed before parsing, so a parse failure still clears the dialog.
                        dismissLoading();
                        try {
                            // Parsed only for its err and info.
                            TgListBean mData = JSONUtil.fromJson(response, TgListBean.class);
                            // The server's info text is shown on success and on failure alike.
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
                        // A network failure only clears the dialog. The form stays as entered, so
                        // the person can save again.
                        dismissLoading();
                    }
                });
    }

    /**
     * The beneficiary rows' events (TgEdSyrAdapter), handled as TgEditActivity3 handles them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlagBean event) {
        // Stored before the range check. requestClientData later fills list.get(position),
        // checking it against the list size again at that time.
        position = event.getPosition();
        String content = event.getContent();
        // Drops events for rows that no longer exist, as after a deletion.
        if (position < 0 || position >= list.size()) {
            return;
        }
        final TgEditBean3.DataBean.BenefitBean bean = list.get(position);
        final String flag = event.getFlag();
        // The relation, sex and ID-type flags pick a string array for a choice dialog; 0 means the
        // flag needs no dialog.
        int items = "tg_str_detail".equals(flag) ? R.array.relation_data
                : "tg_str_sex".equals(flag) ? R.array.sex
                : "tg_str_zjlx".equals(flag) ? R.array.card_num : 0;
        // Opens the client list for a pick. The result comes back to onActivityResult with request
        // code 114.
        if ("tg_sty_gl".equals(flag)) {
            Intent intent = new Intent(mContext, ClientListActivity1.class);
            intent.putExtra("flag", "tg");
            startActivityForResult(intent, 114);
        } else if ("tg_delete".equals(flag)) {
            // Removing a row shifts the later rows up, so their positions change for the next
            // events.
            list.remove(position);
            mAdapter.notifyDataSetChanged();
        } else if (items != 0) {
            // The row is captured as bean before the dialog opens, so the chosen item is written
            // to that row even if position changes meanwhile.
            showListDialog(getResources().getStringArray(items), new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                    set(bean, flag, (String) parent.getAdapter().getItem(i));
                    mAdapter.notifyDataSetChanged();
                    mListDialog.dismiss();
                }
            });
        } else {
            set(bean, flag, content);
        }
    }

    /**
     * Writes what a beneficiary row's event (its flag) brings into the row's field.
     */
    private static void set(TgEditBean3.DataBean.BenefitBean bean, String flag, String value) {
        // The text fields (name, ID number, mobile, order and ratio) take the event's content
        // directly, and the three dialog flags take the chosen item. Any other flag changes
        // nothing.
        if ("tg_str_detail".equals(flag)) {
            bean.setRelation(value);
        } else if ("tg_str_sex".equals(flag)) {
            bean.setSex(value);
        } else if ("tg_str_zjlx".equals(flag)) {
            bean.setId_type(value);
        } else if ("tg_str_name".equals(flag)) {
            bean.setName(value);
        } else if ("tg_str_zjhm".equals(flag)) {
            bean.setId_number(value);
        } else if ("tg_str_tel".equals(flag)) {
            bean.setMobile(value);
        } else if ("tg_str_sysx".equals(flag)) {
            bean.setBenefit_sort(value);
        } else if ("tg_str_sybl".equals(flag)) {
            bean.setBenefit_ratio(value);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The client picked for a beneficiary row (ClientListActivity1 with flag "tg").
        if (data != null && requestCode == 114) {
            // The result carries the chosen client's id as "pid"; a missing one becomes an empty
            // mid in the lookup.
            requestClientData(data.getStringExtra("pid"));
        }
    }

    /**
     * Copies a client's record into the beneficiary row at position, the row whose event opened
     * the client list.
     */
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
                                // An empty data list throws here and ends in the data-error toast.
                                ClientBean1.DataBean client = data.getData().get(0);
                                TgEditBean3.DataBean.BenefitBean bean = list.get(position);
                                bean.setName(client.getName());
                                bean.setMobile(client.getMobile());
                                // The ID type is set to 身份证 only together with an ID number, so a
                                // client without one leaves the row's ID fields as they were.
                                if (!TextUtils.isEmpty(client.getId_number())) {
                                    bean.setId_type("身份证");
                                    bean.setId_number(client.getId_number());
                                }
                                // Any sex other than "1", an empty one included, becomes 女.
                                bean.setSex("1".equals(client.getSex()) ? "男" : "女");
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(mContext, getString(R.string.data_error));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed lookup is only logged, and the row stays as it was.
                        Log.e("TAG", e.toString());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView; without it, EventBus would keep delivering events
        // to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
