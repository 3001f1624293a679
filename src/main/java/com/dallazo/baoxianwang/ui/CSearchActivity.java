/*
 * Searches the customer list by name and opens a customer's detail. Nothing loads on entry.
 * Tapping the search text posts the trimmed input as "name" to the customer-list endpoint.
 * parseData turns the reply into a ClientAdapter1 over the returned records and keeps that same
 * list in mDatas. A tapped row is then looked up in mDatas by position, and its id goes to
 * ClientDetailActivity1 as "pid".
 */
package com.dallazo.baoxianwang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.ClientAdapter1;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.ClientBean1;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class CSearchActivity extends BaseActivity {

    @Bind(R.id.tv_search)
    TextView mTvSearch;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.lv)
    ListView mLv;

    /**
     * Records shown by the current adapter. Row positions index into it, so it must be replaced
     * together with the adapter.
     */
    private List<ClientBean1.DataBean> mDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_csearch);
    }

    @Override
    protected void initView() {
        mContext = this;
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CSearchActivity.this.finish();
            }
        });
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The only trigger for a search, since requestData is left empty.
                requestDatas();
            }
        });
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ClientDetailActivity1.class);
                // The adapter and mDatas come from the same list, so position maps straight to a
                // record.
                intent.putExtra("pid", mDatas.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Left empty, so opening the screen sends no request until the user taps search.
     */
    @Override
    protected void requestData() {

    }

    private void requestDatas() {
        showLoading(getString(R.string.request_network));
        // Sends the same uid, token, kb and fixed ids as the other screens, plus the trimmed
        // search text. Empty input still sends name as "".
        OkHttpUtils.post().url("https://www.insurer.example/api/youbao/customer_list").addHeader("client", "android")
                .addParams("kb", KB.kbj("customer_list"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .addParams("name",mEtSearch.getText().toString().trim())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ToastUtils.showToast(mContext, getString(R.string.data_error));
                // A null list clears the previous results after a failed request.
                mLv.setAdapter(new ClientAdapter1(mContext, null));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response);
                parseData(response);
                dismissLoading();
            }
        });
    }

    private void parseData(String response) {
        ClientBean1 mData = JSONUtil.fromJson(response, ClientBean1.class);
        if (mData.getErr() != 0) {
            ToastUtils.showToast(mContext, mData.getInfo());
            // Only err 1400 clears the list. Any other error code shows the server message and
            // leaves the earlier results and mDatas in place.
            if (mData.getErr() == 1400) {
                mLv.setAdapter(new ClientAdapter1(mContext, null));
            }
        } else {
            // Same list given to the adapter, keeping row clicks aligned with what is displayed.
            mDatas = mData.getData();
            mLv.setAdapter(new ClientAdapter1(mContext, mDatas));
        }
    }
}
