/*
 * Lists products fetched from a server and lets the user narrow them by a search keyword and by a
 * company picked in ChooseCompanyActivity. initView wires the widgets. The search action, the
 * delete icon and the company result each update the shared fields mKeyWord, mComId and mPage and
 * then call requestData, which posts them and hands the reply to parseData. parseData replaces the
 * list adapter on success and keeps the reply in mData, which the item click reads to open
 * ProductDetailActivity with the tapped product's id.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.ProductAdapter1;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.ProductBean;
import com.dallazo.baoxianwang.utils.Config;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class HotProductActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.lv)
    ListView mLv;
    @Bind(R.id.tv_company)
    TextView mTvCompany;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.ftv_delete)
    FontTextView mTvDelete;
    /**
     * Only ever set to 1 in this class, so every request asks for the first page of up to 100
     * items.
     */
    private int mPage = 1;
    private String mComId = "";
    /**
     * Last successful reply; error replies leave it unchanged, so item clicks keep matching the
     * rows still shown.
     */
    private ProductBean mData;
    /**
     * Passed to the company chooser and replaced by the value it returns, so the next launch
     * receives what the last choice returned.
     */
    private String position = "0";
    /**
     * Changed only by a search action or the delete icon; typing alone does not alter the query.
     */
    private String mKeyWord = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_hot_product);
    }

    @Override
    protected void initView() {
        mContext = this;
        // Any value other than "hot", including a missing extra (null), selects the second title;
        // calling equals on the literal avoids a NullPointerException.
        String flag = getIntent().getStringExtra("flag");
        if ("hot".equals(flag)) {
            mTvTitle.setText("热销险种");
        } else {
            mTvTitle.setText("新品推荐");
        }
        mTvCompany.setOnClickListener(this);
        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtSearch.setCursorVisible(true);
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isConsumed = false;
                // Only the keyboard's search action is consumed; returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) mEtSearch.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus()
                                            .getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    mKeyWord = mEtSearch.getText().toString().trim();
                    //搜索
                    requestData();
                    isConsumed = true;
                }
                return isConsumed;
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String et = s.toString();
                // The icon is shown whenever text remains. Tapping it clears the keyword, resets
                // the page and reloads without the keyword, while the chosen company stays
                // applied.
                if (et.length() > 0) {
                    mTvDelete.setVisibility(View.VISIBLE);
                    mTvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mTvDelete.setVisibility(View.GONE);
                            // setText("") fires afterTextChanged with empty text, so the branch
                            // above is skipped and the icon stays hidden.
                            mEtSearch.setText("");
                            mKeyWord = "";
                            mPage = 1;
                            requestData();
                        }
                    });
                }
            }
        });
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against taps before any reply has loaded; the tapped row's position
                // indexes mData.getData(), the same list the adapter was built from in parseData.
                if (mData != null && mData.getData().size() > 0) {
                    Intent intent = new Intent(mContext, ProductDetailActivity.class);
                    intent.putExtra("pid", "" + mData.getData().get(position).getId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back://返回
                finish();
                break;
            case R.id.tv_company:
                Intent intent = new Intent(mContext, ChooseCompanyActivity.class);
                intent.putExtra("position", position);
                startActivityForResult(intent, Config.CHOOSE_COM);
                break;
        }
    }

    @Override
    protected void requestData() {
        // Both callbacks below call dismissLoading, so the indicator closes whether the request
        // fails or succeeds.
        showLoading(getString(R.string.request_network));
        // Sends the current keyword, company id and page together, so the search and the company
        // filter combine in one request; the page size is fixed at 100 and the reply arrives
        // asynchronously in the callback.
        OkHttpUtils
                .post()
                .url("https://www.broker.example/api/you/hot_pros")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("hot_pros"))
                .addParams("name", mKeyWord)
                .addParams("cid", mComId)
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .addParams("p", mPage + "")
                .addParams("pagesize", "100")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        // parseData runs before dismissLoading, so the indicator stays up until
                        // the list has been updated.
                        parseData(response);
                        dismissLoading();
                    }
                });
    }

    private void parseData(String response) {
        try {
            ProductBean bean = JSONUtil.fromJson(response, ProductBean.class);
            // A non-zero err shows the server's info text. Code 1400 also empties the list, while
            // other error codes leave the previous results on screen.
            if (bean.getErr() != 0) {
                ToastUtils.showToast(mContext, bean.getInfo());
                if (bean.getErr() == 1400) {
                    if (null != mLv) {
                        mLv.setAdapter(null);
                    }
                }
                return;
            }
            mData = bean;
            // A new adapter is built for every successful reply, so the list shows only this
            // reply's items rather than appending them.
            ProductAdapter1 mAdapter = new ProductAdapter1(mContext, mData.getData(), "1");
            mLv.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
            Log.e("TAG", "liebiao");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data, such as when the chooser is left with the back button, the filters
        // stay unchanged and nothing is reloaded.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case Config.CHOOSE_COM:
                String name = data.getStringExtra("name");
                position = data.getStringExtra("position");
                mTvCompany.setText(name);
                mComId = data.getStringExtra("id");
                // A new company starts again from the first page, and the current keyword is kept
                // in the new request.
                mPage = 1;
                requestData();
                break;
        }
    }
}
