/*
 * Lets the user tick people from a list fetched from the server and hands the ticked ones back to
 * the caller as an activity result. The caller's earlier picks arrive in the "select" extra, are
 * kept in select, and pre-tick matching rows when the response is parsed into mData. The check-all
 * box flips every row's flag. The add button copies the ticked rows into select, while the back
 * button and back key return select and flag as they stand.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.ChoosePeopleAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.ClientBean;
import com.dallazo.baoxianwang.utils.Config;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class ChoosePeopleActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    @Bind(R.id.cb_all)
    CheckBox mCbAll;
    @Bind(R.id.lv)
    ListView mLv;
    /**
     * Last parsed server response; it is null until a response parses, and both the check-all box
     * and the add button test for that.
     */
    private ClientBean mData;
    private ChoosePeopleAdapter adapter;
    /**
     * People returned to the caller; it starts as the list passed in and only the add button
     * replaces its contents.
     */
    private ArrayList<ClientBean.DataBean> select = new ArrayList<>();
    /**
     * Set to "1" only when the server answers with error code 1400, and sent back with every
     * result so the caller can tell that case apart; otherwise it stays empty.
     */
    private String flag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_choose_people);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("选择提交人");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setOnClickListener(this);
        mTvRight.setText("添加");
        // The extra may be absent, so null is swapped for an empty list and the later size(),
        // clear() and addAll() calls work.
        select = getIntent().getParcelableArrayListExtra("select");
        if (select == null) {
            select = new ArrayList<>();
        }
        mCbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // With nothing loaded (failed request, error response or empty list), there is
                // nothing to tick, so only a toast is shown.
                if (mData == null || mData.getData() == null || mData.getData().size() == 0) {
                    ToastUtils.showToast(mContext, "无法选择");
                    return;
                }
                // Rows are marked with the string "1" or "0" in each bean, and the add button
                // later reads the mark back with "1".equals.
                if (b) {
                    Log.e("TAG", "xuanz");
                    for (int i = 0; i < mData.getData().size(); i++) {
                        mData.getData().get(i).setSelect("1");
                    }
                } else {
                    Log.e("TAG", "no");
                    for (int i = 0; i < mData.getData().size(); i++) {
                        mData.getData().get(i).setSelect("0");
                    }
                }
                // The adapter is given the same list again and told to redraw, so the new flags
                // appear.
                adapter.setData(mData.getData());
                adapter.notifyDataSetChanged();
            }
        });
        // parseData writes to this adapter, so it has to exist before a response is parsed.
        adapter = new ChoosePeopleAdapter(mContext);
        mLv.setAdapter(adapter);
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://api.insurance.example/api/youbao/get_log_submitter")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("get_log_submitter"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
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
                        // On failure mData keeps its old value, which is null on first load, so
                        // the list stays empty.
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    private void parseData(String response) {
        try {
            // If mData comes back null, getErr throws and the catch below shows the data-error
            // toast.
            mData = JSONUtil.fromJson(response, ClientBean.class);
            // Any nonzero err shows the server's info text and leaves the list untouched; only
            // 1400 also sets flag.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                if (mData.getErr() == 1400) {
                    flag = "1";
                }
            } else {
                if (mData.getData() != null && mData.getData().size() > 0) {
                    // mark the people that were already chosen before
                    if (select.size() > 0) {
                        for (int i = 0; i < select.size(); i++) {
                            for (int j = 0; j < mData.getData().size(); j++) {
                                if (select.get(i).getEid().equals(mData.getData().get(j).getEid())) {
                                    mData.getData().get(j).setSelect("1");
                                }
                            }
                        }
                    }
                    adapter.setData(mData.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            Log.e("TAG", e.toString());
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("select", select);
                intent.putExtra("flag", flag);
                // Every exit path uses the result code Config.WORK_PEOPLE, so the caller tells the
                // cases apart by the extras.
                setResult(Config.WORK_PEOPLE, intent);
                finish();
                finish();
                break;
            case R.id.tv_top_right:
                // select is replaced only when a row is ticked, so after an empty add, back or the
                // back key returns the earlier list.
                ArrayList<ClientBean.DataBean> chosen = new ArrayList<>();
                if (mData != null && mData.getData() != null) {
                    for (int i = 0; i < mData.getData().size(); i++) {
                        if ("1".equals(mData.getData().get(i).getSelect())) {
                            // Only eid and name are copied into a new bean, so the caller receives
                            // those two fields and no other row data.
                            chosen.add(new ClientBean.DataBean(mData.getData().get(i).getEid(), mData.getData().get(i).getName()));
                        }
                    }
                }
                if (chosen.size() == 0) {
                    ToastUtils.showToast(mContext, "还未添加");
                    return;
                }
                // The new picks replace the old ones entirely, so a pre-ticked row the user
                // unticked drops out.
                select.clear();
                select.addAll(chosen);
                Intent intent1 = new Intent();
                intent1.putParcelableArrayListExtra("select", select);
                intent1.putExtra("flag", flag);
                setResult(Config.WORK_PEOPLE, intent1);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key returns the same result as the top back button, and returning true
        // stops the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("select", select);
            intent.putExtra("flag", flag);
            setResult(Config.WORK_PEOPLE, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
