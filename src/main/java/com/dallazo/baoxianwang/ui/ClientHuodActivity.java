/*
 * Lists the customers returned by the active_list request and opens the detail screen for the one
 * tapped. requestData posts the request, and responData parses the reply into mData and hands its
 * data list to a ClientHuodongAdapter. The item click handler reads the same mData to find the
 * tapped customer's id. The id is passed as the "pid" extra that ClientDetailActivity1 reads.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.ClientHuodongAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.ClientBean1;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 最近30天活动客户列表activity
 */
public class ClientHuodActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.lv_birth)
    ListView mLvHuodong;

    /**
     * Last parsed reply. The click handler indexes its data list by row position, so it has to be
     * the list the adapter was built from.
     */
    private ClientBean1 mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_client_huod);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("最近30天活动客户");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mLvHuodong.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Ignores clicks until a non-empty list has arrived. Row i maps straight to the
                // list index: tapping the third row sends the id from getData().get(2).
                if (mData != null && mData.getData().size() > 0) {
                    Intent intent = new Intent(mContext, ClientDetailActivity1.class);
                    intent.putExtra("pid", mData.getData().get(i).getId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void requestData() {

        // The loading dialog is dismissed in both callbacks, and in onResponse before parsing, so
        // it is hidden even if responData throws.
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.clientapp.example/api/youbao/active_list")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("active_list"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        dismissLoading();
                        responData(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    private void responData(String response) {
        mData = JSONUtil.fromJson(response, ClientBean1.class);
        // An error reply shows the server's info text and leaves the current adapter in place; err
        // 0 replaces the adapter with one built on the new list.
        if (mData.getErr() != 0) {
            ToastUtils.showToast(mContext, mData.getInfo());
        } else {
            mLvHuodong.setAdapter(new ClientHuodongAdapter(mContext, mData.getData()));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
        }
    }
}
