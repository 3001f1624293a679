/*
 * Fetches hot-product tags with an authenticated GET and shows them in a grid. Tapping a tag opens
 * HotProductActivity1 with that tag's id. requestData sends the stored uid, token and mobile
 * number. parseData stores the returned tags both in the tags field and in the adapter, so the
 * grid and the click handler use the same list. Taps do nothing until a successful response has
 * filled tags. The search views are bound but get no listeners here.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.ChooseCompanyAdapter2;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.CompanyBean1;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.dallazo.baoxianwang.weight.GridViewHeight;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ChooseCompanyActivity2 extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.ftv_top_right)
    FontTextView mTVRight;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.ftv_delete)
    FontTextView mTvDelete;
    @Bind(R.id.ftv_voive)
    FontTextView mTvVoice;
    @Bind(R.id.gv_company)
    GridViewHeight mGvCompany;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    private ChooseCompanyAdapter2 mAdapter;
    private String mKeyWord="";
    /**
     * Stays null until a response with at least one tag arrives. Grid positions index into it.
     */
    private List<CompanyBean1.DataBean.TagsBean> tags;
    /**
     * Rebuilt on each tap to hold exactly one id. It is created as an ArrayList, which makes the
     * cast at the putIntegerArrayListExtra call valid.
     */
    private List<Integer> tagId=new ArrayList<>();
    /**
     * Holds the "position" extra once initIntent runs. The grid callback's position parameter
     * shadows this field.
     */
    private String position="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_choose_company2);
    }

    @Override
    protected void initView() {
        mContext=this;
        mTvTitle.setText(getString(R.string.choose_company));
        mTVRight.setVisibility(View.GONE);
        mTVRight.setOnClickListener(this);
        mLlBack.setOnClickListener(this);

        mLlBack.setVisibility(View.VISIBLE);
        mAdapter = new ChooseCompanyAdapter2(mContext);


        mGvCompany.setAdapter(mAdapter);
        mGvCompany.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position here is the grid index of the tapped cell, used to pick the
                // matching tag.
                tagId.clear();
                if(tags!=null && tags.size()>0) {
                    tagId.add(tags.get(position).getTagId());
                    startActivity(new Intent(mContext, HotProductActivity1.class).putIntegerArrayListExtra("tagId", (ArrayList<Integer>) tagId));
                }
            }
        });
    }

    /**
     * getStringExtra returns null when the starting Intent has no "position" extra.
     */
    private void initIntent() {
        position =getIntent().getStringExtra("position");

    }
    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        String url = "https://api.insurance-app.example/rest/ebao/api/v1/product/hots";
        OkHttpUtils
        .get()
                .addHeader("Accept", "*/*")
                .addHeader("from", "JSHB")
                .addHeader("yun_id", "429")
                .addHeader("third_cid", "34027")
                .addHeader("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addHeader("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
        .url(url + "?account=" + SpUtils.getInstance(mContext).getString(SpUtils.mobile, ""))
                .build()
                .execute(new StringCallback() {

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
                    }
                });
    }

    private void parseData(String response){
        try{
            // A non-zero code, or an empty tag list, shows the same "no data" toast. Exceptions,
            // such as a missing data object, show the generic data-error toast.
            CompanyBean1 mData= JSONUtil.fromJson(response, CompanyBean1.class,mContext);
            if (mData.getCode() != 0) {
                ToastUtils.showToast(mContext,"暂无数据");
            } else {

                if (mData.getData().getTags().size() == 0) {
                    ToastUtils.showToast(mContext, "暂无数据");
                }else {
                    // Only a non-empty result replaces tags. An empty reply keeps the previously
                    // loaded tags and grid.
                    tags=mData.getData().getTags();
                    mAdapter.setData(tags);
                    mAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ftv_top_right:
                // Sets the exit animation to R.anim.activity_close with no enter animation. The
                // back row below closes with the default transition.
                overridePendingTransition(0,  R.anim.activity_close);
                finish();
                break;
            case R.id.top_ll_back:

                finish();


                break;
        }
    }
}
