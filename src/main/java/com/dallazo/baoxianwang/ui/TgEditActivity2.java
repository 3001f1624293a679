package com.dallazo.baoxianwang.ui;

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
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.ProsPlanBean;
import com.dallazo.baoxianwang.bean.TgDetailBean;
import com.dallazo.baoxianwang.bean.TgListBean;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits the coverage page (险种列表, params_page 3) of a custody record ("id"), like
 * TgEditActivity/1/3 edit the other pages: edit_deposit loads the rows (third_params), the person
 * edits, adds or deletes rows, and 完成 saves them all through edit_deposit_do as a JSON array in
 * the field "third_params". A row's product is chosen among the products of the record's insurer
 * ("cid"), as ChooseProsActivity asks for them.
 */
public class TgEditActivity2 extends BaseActivity implements View.OnClickListener {
    private TextView mTvTitle;
    private LinearLayout mLlBack;
    private TextView mTvRight;
    private LinearLayout mLlXz;
    private AlertDialog mListDialog;
    private View mListView;
    private ListView mLvDialog;
    private String id = "";
    private String cid = "";
    /**
     * Product names of the insurer, for the row pickers. Empty until policy_pros answers.
     */
    private String[] mProNames = new String[0];

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_tg_edit2);
    }

    @Override
    protected void initView() {
        mContext = this;
        id = getIntent().getStringExtra("id");
        cid = TextUtils.isEmpty(getIntent().getStringExtra("cid")) ? "" : getIntent().getStringExtra("cid");
        mTvTitle = (TextView) findViewById(R.id.top_tv_title);
        mLlBack = (LinearLayout) findViewById(R.id.top_ll_back);
        mTvRight = (TextView) findViewById(R.id.tv_top_right);
        mLlXz = (LinearLayout) findViewById(R.id.ll_xz);
        mTvTitle.setText("编辑险种");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("完成");
        mTvRight.setOnClickListener(this);
        findViewById(R.id.tv_add_xz).setOnClickListener(this);
        mListView = LayoutInflater.from(mContext).inflate(R.layout.alert_listview, null);
        mLvDialog = (ListView) mListView.findViewById(R.id.listView);
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.policy-service.example/api/youbao/edit_deposit")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("edit_deposit"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("id", id + "")
                .addParams("params_page", "3")
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        parseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
        requestPros();
    }

    private void parseData(String response) {
        try {
            TgDetailBean data = JSONUtil.fromJson(response, TgDetailBean.class);
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
            } else {
                mLlXz.removeAllViews();
                List<TgDetailBean.DataBean.ThirdParamsBean> rows = data.getData().get(0).getThird_params();
                if (rows != null) {
                    for (int i = 0; i < rows.size(); i++) {
                        addRow(rows.get(i));
                    }
                }
                if (mLlXz.getChildCount() == 0) {
                    addRow(null);
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    /**
     * The insurer's products, as ChooseProsActivity asks for them (all types, one page of 100).
     */
    private void requestPros() {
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
     * Adds one coverage row, filled from bean (null for a blank row).
     */
    private void addRow(TgDetailBean.DataBean.ThirdParamsBean bean) {
        final View row = LayoutInflater.from(mContext).inflate(R.layout.item_tg_xz_edit, mLlXz, false);
        final TextView tv_name = (TextView) row.findViewById(R.id.tv_name);
        if (bean != null) {
            tv_name.setText(bean.getName());
            ((EditText) row.findViewById(R.id.et_amount)).setText(bean.getAmount());
            ((EditText) row.findViewById(R.id.et_premium)).setText(bean.getPremium());
            ((EditText) row.findViewById(R.id.et_period)).setText(bean.getPeriod());
            ((EditText) row.findViewById(R.id.et_pay_period)).setText(bean.getPay_period());
        }
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProDialog(tv_name);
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

    private void showProDialog(final TextView tv) {
        if (mProNames.length == 0) {
            ToastUtils.showToast(mContext, "暂无可选险种");
            return;
        }
        if (mListDialog == null) {
            mListDialog = new AlertDialog.Builder(mContext)
                    .setTitle(getString(R.string.add_client_please_select))
                    .setView(mListView)
                    .create();
        }
        mListDialog.show();
        mLvDialog.setAdapter(new AlertCityListAdapter(mContext, mProNames));
        mLvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv.setText((String) parent.getAdapter().getItem(position));
                mListDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_add_xz:
                addRow(null);
                break;
            case R.id.tv_top_right:
                JSONArray jsonArray = new JSONArray();
                try {
                    for (int i = 0; i < mLlXz.getChildCount(); i++) {
                        View row = mLlXz.getChildAt(i);
                        String name = text(row, R.id.tv_name);
                        if (TextUtils.isEmpty(name)) {
                            ToastUtils.showToast(mContext, "请选择险种" + (i + 1) + "的名称");
                            return;
                        }
                        JSONObject object = new JSONObject();
                        object.put("name", name);
                        object.put("amount", text(row, R.id.et_amount));
                        object.put("premium", text(row, R.id.et_premium));
                        object.put("period", text(row, R.id.et_period));
                        object.put("pay_period", text(row, R.id.et_pay_period));
                        jsonArray.put(object);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                requestSaveData(jsonArray.toString());
                break;
        }
    }

    private String text(View row, int viewId) {
        return ((TextView) row.findViewById(viewId)).getText().toString().trim();
    }

    private void requestSaveData(String third_params) {
        OkHttpUtils.post()
                .url("https://www.policy-service.example/api/youbao/edit_deposit_do")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("edit_deposit_do"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("id", id + "")
                .addParams("params_page", "3")
                .addParams("third_params", third_params)
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        try {
                            TgListBean mData = JSONUtil.fromJson(response, TgListBean.class);
                            ToastUtils.showToast(mContext, mData.getInfo());
                            if (mData.getErr() == 0) {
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
}
