/*
 * Lists the products of one group, whose id arrives as the Intent's "pid" extra. initView reads
 * the id, attaches an initially empty ClauseAdapter and opens ClauseDetailActivity for a tapped
 * row. requestData posts the id as group_pid. parseData then shows the first entry's group name
 * and hands the whole list to the adapter. mData is shared state: parseData writes it and the
 * item-click listener reads it.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.ClauseAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.ClauseListBean;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ClauseListActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.lv_clause)
    ListView mLvClause;

    private ClauseAdapter mAdapter;

    /**
     * Null until a response has been parsed. The click listener checks it before indexing into it.
     */
    private ClauseListBean mData;

    private String mPid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_clause_list);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("条款列表");
        initIntent();
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        // The adapter starts without rows, and they appear only after parseData calls setData.
        mAdapter = new ClauseAdapter(mContext);
        mLvClause.setAdapter(mAdapter);
        mLvClause.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext, ClauseDetailActivity.class);
                // If data has not arrived yet or the list is empty, the detail screen opens
                // without a pid extra and will post "".
                if (mData != null && mData.getData().size() > 0) {
                    // Position i indexes the same list that was passed to the adapter. For
                    // example, tapping the third row sends element 2's pid.
                    intent.putExtra("pid", mData.getData().get(i).getPid());
                }
                ClauseListActivity.this.startActivity(intent);
            }
        });
    }

    private void initIntent() {
        // A missing or empty extra becomes "", so group_pid is then posted as an empty string.
        mPid = TextUtils.isEmpty(getIntent().getStringExtra("pid")) ? "" : getIntent().getStringExtra("pid");
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));

        OkHttpUtils.post().url("https://www.insurance-api.example/api/kuai/group_pros")
                .addHeader("client", "android")
                .addParams("group_pid", mPid)
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response.toString());
                parseData(response);
                dismissLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
                dismissLoading();
                // Unlike a server-side error, a network failure shows the generic data_error toast
                // after the loading indicator is hidden.
                ToastUtils.showToast(mContext, getString(R.string.data_error));
            }
        });
    }

    private void parseData(String response) {
        try {
            mData = JSONUtil.fromJson(response, ClauseListBean.class, mContext);
            // A non-zero err shows the server's info text, and the adapter keeps whatever rows it
            // already had.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {
                // The header shows the first entry's p_name. An empty list makes get(0) throw
                // here, so the catch shows data_error and the adapter is not updated.
                mTvName.setText(mData.getData().get(0).getP_name());

                mAdapter.setData(mData.getData());
                // Notifying after setData makes the ListView redraw with the new rows.
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            default:
                break;
        }
    }
}
