/*
 * Shows a product's clause descriptions as a list and opens a detail screen for a tapped entry.
 * initView reads the product id and name from the intent, and requestData posts that id to the
 * clause endpoint. parseData turns the reply into a ProductDescriptBean whose list feeds both the
 * adapter and the item click handler. The back area closes the screen.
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
import com.dallazo.baoxianwang.adapter.ProductDescriptAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.ProductDescriptBean;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 产品详情说明
 */
public class ProductDescriptActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.ftv_top_right)
    FontTextView mTvRight;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.lv_desc)
    ListView mLvDesc;
    /**
     * Product id, sent as pro_mid; it is "" when the extra is absent or empty.
     */
    private String id = "";
    /**
     * Shown in mTvName and passed on as tit to ProductWvActivity.
     */
    private String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        mContext = this;
        initIntent();
        mTvTitle.setText("详情说明");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvRight.setVisibility(View.GONE);
        mTvRight.setText(getString(R.string.share));
    }

    private void initIntent() {
        // Null and empty extras both collapse to "", so the request and the displayed text never
        // receive null.
        id = TextUtils.isEmpty(getIntent().getStringExtra("id")) ? "" : getIntent().getStringExtra("id");
        name = TextUtils.isEmpty(getIntent().getStringExtra("name")) ? "" : getIntent().getStringExtra("name");
        // mTvName must already be bound when this runs.
        mTvName.setText(name);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_product_descript);

    }

    @Override
    protected void requestData() {
        // The loading indicator is dismissed on both the error path and the response path.
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.insurance-api.example/api/you/clasuse")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("clasuse"))
                .addParams("pro_mid", id)
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        Log.e("TAG", e.toString());
                        ToastUtils.showToast(mContext, "网络请求失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        dismissLoading();
                        parseData(response);
                    }
                });
    }

    private void parseData(final String response) {
        try {
            final ProductDescriptBean mData = JSONUtil.fromJson(response, ProductDescriptBean.class);
            // A non-zero err shows the server's info text and leaves the list unchanged.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {
                mLvDesc.setAdapter(new ProductDescriptAdapter(mContext, mData.getData()));
                // mData is final, so the listener reads the same list the adapter shows and
                // position indexes it directly. For example, tapping the third row sends get(2)'s
                // name as flag and its pdf_url as url.
                mLvDesc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(mContext, ProductWvActivity.class);
                            intent.putExtra("flag", mData.getData().get(position).getName());
                        intent.putExtra("content", mData.getData().get(position).getContent());
                        intent.putExtra("tit", name);
                        intent.putExtra("url", mData.getData().get(position).getPdf_url());
                        startActivity(intent);
                    }
                });
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }

    }

    @Override
    public void onClick(View v) {
        // Only the back area is handled; other ids fall through with no effect.
        switch (v.getId()) {
            case R.id.top_ll_back://返回键
                finish();
                break;
        }
    }
}
