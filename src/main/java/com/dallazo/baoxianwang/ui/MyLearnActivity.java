/*
 * Lists learning categories. requestData posts to the news_cate endpoint, and parseData turns the
 * JSON into an LpzsBean kept in mData and shows its entries in a GridView through LearnAdapter.
 * Tapping an entry sends a second news_cate request with that entry's id as news_pid. parseToData
 * then opens NewsListActivity2 when that reply has a non-zero err and NewsListActivity otherwise,
 * passing the tapped entry's id and cate_name from mData. The back row closes the screen, and the
 * loading indicator shown before the first request is dismissed after either request completes.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.LearnAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.LpzsBean;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 我的学院
 */

public class MyLearnActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.ll_5)
    LinearLayout mLl5;
    @Bind(R.id.ll_4)
    LinearLayout mLl4;
    @Bind(R.id.ll_3)
    LinearLayout mLl3;
    @Bind(R.id.ll_2)
    LinearLayout mLl2;
    @Bind(R.id.ll_1)
    LinearLayout mLl1;
    @Bind(R.id.ll_6)
    LinearLayout mLL6;
    @Bind(R.id.gv_learn)
    GridView mGvLearn;

    /**
     * Category list from the first request. The item click listener and parseToData both index its
     * data list by grid position, so it must stay the list the adapter shows.
     */
    private LpzsBean mData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_my_learn);
    }

    @Override
    protected void initView() {

        mTvTitle.setText("我的学院");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);



    }

    @Override
    public void onClick(View v) {
        // The six row cases open NewsListActivity with no extras, unlike parseToData, which adds
        // pid and name.
        switch (v.getId()){

            case R.id.ll_1:
                Intent intent1 = new Intent(mContext,NewsListActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_2:
                Intent intent2 = new Intent(mContext,NewsListActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_3:
                Intent intent3 = new Intent(mContext,NewsListActivity.class);
                startActivity(intent3);
                break;
            case R.id.ll_4:
                Intent intent4 = new Intent(mContext,NewsListActivity.class);
                startActivity(intent4);
                break;
            case R.id.ll_5:
                Intent intent5 = new Intent(mContext,NewsListActivity.class);
                startActivity(intent5);
                break;
            case R.id.ll_6:
                Intent intent6 = new Intent(mContext,NewsListActivity.class);
                startActivity(intent6);
                break;

            case R.id.top_ll_back:
                finish();
                break;
        }
    }

    @Override
    protected void requestData() {
        // The loading indicator shown here is dismissed in both callbacks; on success that happens
        // after parseData has run.
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.insurance.example/api/you/news_cate")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("news_cate"))
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        parseData(response);
                        dismissLoading();
                    }
                });
    }

    /**
     * An err other than 0 shows the server's info text and leaves the grid untouched. A parse
     * failure or a null bean shows data_error instead of crashing.
     */
    private void parseData(String response) {
        try {
            mData = JSONUtil.fromJson(response,LpzsBean.class);
            if (mData.getErr()!=0){
                ToastUtils.showToast(mContext,mData.getInfo());
            }else {
                mGvLearn.setAdapter(new LearnAdapter(mContext,mData.getData()));
                mGvLearn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The id is turned into a string by concatenation, and position is passed
                        // along so the reply handler can read the same entry from mData.
                        requestToData(mData.getData().get(position).getId()+"",position);
                    }
                });

            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext,getString(R.string.data_error));
        }
    }

    private void requestToData(String id, final int i) {
        // Same endpoint and parameters as requestData plus news_pid, so the reply is parsed as
        // another LpzsBean; both callbacks dismiss the loading indicator as in requestData.
        OkHttpUtils
                .post()
                .url("https://www.insurance.example/api/you/news_cate")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("news_cate"))
                .addParams("news_pid", id)
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        parseToData(response,i);
                        dismissLoading();
                    }
                });
    }

    /**
     * Only the err field of this reply decides the screen: for example err 1 opens
     * NewsListActivity2 and err 0 opens NewsListActivity. Both get pid and name from mData at
     * index i, not from this reply.
     */
    private void parseToData(String response, int i) {
        try {
            LpzsBean data = JSONUtil.fromJson(response,LpzsBean.class);
            if (data.getErr()!=0){

                Intent intent = new Intent(mContext,NewsListActivity2.class);
                intent.putExtra("pid",mData.getData().get(i).getId()+"");
                intent.putExtra("name",mData.getData().get(i).getCate_name());
                startActivity(intent);



            }else {
                Intent intent = new Intent(mContext,NewsListActivity.class);
                intent.putExtra("pid",mData.getData().get(i).getId()+"");
                intent.putExtra("name",mData.getData().get(i).getCate_name());
                startActivity(intent);
            }
        } catch (Exception e) {
            // A null reply bean or an index no longer in mData ends up here and shows data_error.
            ToastUtils.showToast(mContext,getString(R.string.data_error));
        }
    }
}
