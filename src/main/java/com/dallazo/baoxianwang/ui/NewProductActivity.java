/*
 * Shows a product list fetched by a form POST and filtered by a search keyword and a chosen
 * company. initView wires the views. The keyboard's search action stores the trimmed keyword and
 * reloads. The clear button resets the keyword and page and reloads. The company label opens a
 * chooser for a result, and onActivityResult stores the company id and position, then reloads.
 * requestData sends the current keyword, company id and page. parseData binds a fresh adapter on
 * success and keeps the parsed bean in mData, so item clicks can look up the product id by row.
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

public class NewProductActivity extends BaseActivity implements View.OnClickListener {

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
     * Last successful response; null until the first success, and the item click handler reads
     * product ids from it by row index.
     */
    private ProductBean mData;
    /**
     * Sent as the "p" parameter; reset to 1 whenever the filter changes through the clear button
     * or a new company.
     */
    private int mPage = 1;
    /**
     * Sent as "cid"; empty until a company is chosen in ChooseCompanyActivity.
     */
    private String mComId = "";
    /**
     * Starts at "0", is handed to the chooser, and is replaced by the chooser's returned
     * "position".
     */
    private String position = "0";
    /**
     * Sent as "name"; only the search action and the clear button change it, so typing alone does
     * not alter the next request.
     */
    private String mKeyWord = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_new_product);
    }

    @Override
    protected void initView() {
        mContext = this;
        // A "hot" flag gives the hot-product title; any other value, including a missing extra
        // (null), gives the new-product title, since "hot".equals(null) is false.
        String flag = getIntent().getStringExtra("flag");
        if ("hot".equals(flag)) {
            mTvTitle.setText("热门险种");
        } else {
            mTvTitle.setText("新品推荐");
        }
        //点击选择公司
        mTvCompany.setOnClickListener(this);
        //显示光标
        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtSearch.setCursorVisible(true);
            }
        });
        //点击搜索键
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is consumed by returning true; other actions return false so
                // the EditText keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The soft keyboard is hidden before the request starts, so it does not cover
                    // the loading dialog or results.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Trimmed, so "  car " is sent as "car" and an all-space query is sent as an
                    // empty name.
                    mKeyWord = mEtSearch.getText().toString().trim();
                    requestData();
                    return true;
                }
                return false;
            }
        });
        //监听editText
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString();
                if (s1.length() > 0) {
                    mTvDelete.setVisibility(View.VISIBLE);
                    mTvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Calling setText("") runs afterTextChanged again with empty text;
                            // that call skips the length > 0 branch, so the button stays gone and
                            // only the reload below happens.
                            mTvDelete.setVisibility(View.GONE);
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
                // Ignores clicks until a successful response has filled mData with at least one
                // item.
                if (mData == null || mData.getData().size() <= 0) {
                    return;
                }
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                // The row position indexes mData's list, which matches the adapter's list because
                // both come from the same response; the numeric id becomes a string by
                // concatenation with "".
                intent.putExtra("pid", "" + mData.getData().get(position).getId());
                startActivity(intent);
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_company:
                Intent intent = new Intent(mContext, ChooseCompanyActivity.class);
                // The reply comes back through onActivityResult under the Config.CHOOSE_COM
                // request code.
                intent.putExtra("position", position);
                startActivityForResult(intent, Config.CHOOSE_COM);
                break;
        }
    }

    @Override
    protected void requestData() {
        // Both callbacks below call dismissLoading, so the dialog closes whether the request
        // succeeds or fails.
        showLoading(getString(R.string.request_network));
        // Posts the kb token from KB.kb("new_pros"), the keyword, the company id, fixed yun_id and
        // third_cid values, the page and a page size of 100 as form fields.
        OkHttpUtils.post().url("https://www.insurance.example/api/you/new_pros")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("new_pros"))
                .addParams("name", mKeyWord)
                .addParams("cid", mComId)
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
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
                        // Parsing runs before the dialog is dismissed. parseData catches its own
                        // exceptions, so dismissLoading still runs after a bad body.
                        parseData(response);
                        dismissLoading();
                    }
                });
    }

    private void parseData(String response) {
        try {
            // A malformed body, or a null bean, throws here or at getErr and lands in the catch,
            // which shows the data_error toast.
            ProductBean bean = JSONUtil.fromJson(response, ProductBean.class);
            // Any nonzero err shows the server's info text. Code 1400 also clears the list's
            // adapter so the earlier rows disappear.
            if (bean.getErr() != 0) {
                ToastUtils.showToast(mContext, bean.getInfo());
                if (bean.getErr() == 1400) {
                    if (mLv != null) {
                        mLv.setAdapter(null);
                    }
                }
            } else {
                //页面数据绑定
                ProductAdapter1 mAdapter = new ProductAdapter1(mContext, bean.getData(), "1");
                mLv.setAdapter(mAdapter);
                mData = bean;
                mAdapter.notifyDataSetChanged();

            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
            Log.e("TAG", "liebiao");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent leaves the company filter and list unchanged.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case Config.CHOOSE_COM:
                // Stores the chosen name, position and company id, resets the page to 1, and
                // reloads with the new company and the current keyword.
                String name = data.getStringExtra("name");
                position = data.getStringExtra("position");
                mTvCompany.setText(name);
                mComId = data.getStringExtra("id");
                mPage = 1;
                requestData();
                break;
        }
    }
}
