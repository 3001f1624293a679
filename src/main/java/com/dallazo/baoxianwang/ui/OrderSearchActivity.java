/*
 * A search form for policies: three text inputs, each with a clear icon, and a button that posts
 * whatever was typed to the search_policy endpoint together with the stored uid and token. The
 * JSON reply is parsed into OrderBean. A non-zero err is shown as a toast, while err 0 hands the
 * data list to OrderListActivity. initView wires listeners onto the bound views, so the views must
 * be bound before it runs. mContext, set in initView, is used by every later toast, preference
 * read and dialog.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.OrderBean;
import com.dallazo.baoxianwang.utils.DialogUtils;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class OrderSearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The binder in the same package assigns these fields directly, so they must not become
     * private, and each id must exist in activity_order_search.
     */
    @Bind(R.id.top_tv_title) TextView mTvTitle;
    @Bind(R.id.top_ll_back) LinearLayout mLLBack;
    @Bind(R.id.tv_login) TextView mTvLogin;
    @Bind(R.id.et_order) EditText mEtOrder;
    @Bind(R.id.et_pople) EditText mEtPople;
    @Bind(R.id.et_num) EditText mEtNum;
    @Bind(R.id.ftv_delete3) FontTextView mTvDelete3;
    @Bind(R.id.ftv_delete2) FontTextView mTvDelete2;
    @Bind(R.id.ftv_delete1) FontTextView mTvDelete1;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected void setContentview() {
        setContentView(R.layout.activity_order_search);
    }

    @Override protected void initView() {
        mContext = this;
        mTvTitle.setText("订单查询");
        mLLBack.setOnClickListener(this);
        mLLBack.setVisibility(View.VISIBLE);
        mTvLogin.setOnClickListener(this);
        // Each input gets the same watcher pattern: the clear icon is visible while the text is
        // non-empty and gone otherwise. For example, typing "A" shows mTvDelete1. Tapping it sets
        // the text to "", which runs afterTextChanged again with length 0 and hides the icon.
        mEtOrder.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0){
                    mTvDelete1.setVisibility(View.VISIBLE);
                    mTvDelete1.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View view) {
                            mEtOrder.setText("");
                        }
                    });
                }else {
                    mTvDelete1.setVisibility(View.GONE);
                }
            }
        });
        // Same pattern for mEtPople and its icon mTvDelete2.
        mEtPople.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0){
                    mTvDelete2.setVisibility(View.VISIBLE);
                    mTvDelete2.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View view) {
                            mEtPople.setText("");
                        }
                    });
                }else {
                    mTvDelete2.setVisibility(View.GONE);
                }
            }
        });
        // Same pattern for mEtNum and its icon mTvDelete3.
        mEtNum.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0){
                    mTvDelete3.setVisibility(View.VISIBLE);
                    mTvDelete3.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View view) {
                            mEtNum.setText("");
                        }
                    });
                }else {
                    mTvDelete3.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Does nothing; the only request in this class is the one a search tap starts.
     */
    @Override protected void requestData() {

    }

    /**
     * Only the back row and the search button are handled; back just finishes the activity.
     */
    @Override public void onClick(View view) {
        switch (view.getId()){
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_login:
                // The search goes ahead when at least one trimmed field has text. Spaces alone
                // count as empty, so if all three fields hold "  " the user gets the toast and no
                // request is sent.
                if (TextUtils.isEmpty(mEtOrder.getText().toString().trim()) && TextUtils.isEmpty(mEtNum.getText().toString().trim()) && TextUtils.isEmpty(mEtPople.getText().toString().trim())){
                    ToastUtils.showToast(mContext, "请输入查询条件");
                    return;
                }
                requestSaveData();
                break;
        }
    }

    /**
     * Sends the trimmed fields as form parameters, with blank ones sent as empty strings, so the
     * server sees all three keys every time. uid and token come from SpUtils and fall back to ""
     * when nothing is stored. The loading indicator shown first is dismissed in both callbacks.
     */
    private void requestSaveData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post().url("https://www.insurance-app.example/api/youbao/search_policy")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("search_policy"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("policy_num", ""+mEtOrder.getText().toString().trim())
                .addParams("con_name", ""+mEtPople.getText().toString().trim())
                .addParams("con_num", ""+mEtNum.getText().toString().trim())
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    // Network failures are only logged; the user sees the loading indicator close
                    // with no message.
                    @Override public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }

                    @Override public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        dismissLoading();
                        // A parse failure or a failed cast ends in the catch below, which logs it
                        // and tells the user the search failed.
                        try {
                            OrderBean mData = JSONUtil.fromJson(response, OrderBean.class);
                            // A non-zero err shows the server's info text, and err 1304 also calls
                            // DialogUtils.goLogin(mContext).
                            if (mData.getErr() != 0) {
                                ToastUtils.showToast(mContext, mData.getInfo());
                                if (mData.getErr() == 1304) DialogUtils.goLogin(mContext);
                            } else {
                                // On err 0 the result list travels as a parcelable ArrayList extra
                                // under the key "list", the key OrderListActivity must read it by.
                                // An empty list still opens that screen.
                                Intent intent = new Intent(mContext, OrderListActivity.class);
                                intent.putParcelableArrayListExtra("list", (ArrayList) mData.getData());
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            Log.e("TAG", e.toString());
                            ToastUtils.showToast(mContext, getString(R.string.data_error));

                        }
                    }
                });
    }
}
