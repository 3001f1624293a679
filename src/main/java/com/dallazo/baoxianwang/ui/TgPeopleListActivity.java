/*
 * Lists the applicants who have hosted policies, sorted by pinyin with a letter side bar for
 * jumping, and filters them by a name entered in the search box. requestData sends the current
 * mKeyWord to deposit_applicant; parseData checks the error code and hands the records to
 * sortBbrList, which turns them into SortModel entries, sorts them and installs a new
 * SortAdapter3. SourceDateList holds the sorted list the adapter shows, so a tapped position maps
 * to the applicant whose id_number is sent on to TgListActivity. onResume reloads the list and
 * keeps the current search keyword.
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
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.SortAdapter3;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.DatasBean;
import com.dallazo.baoxianwang.bean.TgPeopleBean;
import com.dallazo.baoxianwang.utils.DialogUtils;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.MyUtils;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.dallazo.baoxianwang.weight.ListViewHeight;
import com.dallazo.baoxianwang.weight.sortlistview.PinyinComparator;
import com.dallazo.baoxianwang.weight.sortlistview.SideBar;
import com.dallazo.baoxianwang.weight.sortlistview.SortModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/**
 * 保单托管投保人列表
 */

public class TgPeopleListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.ftv_delete)
    FontTextView mTvDelete;
    @Bind(R.id.list_view)
    ListViewHeight mLv;//客户的列表listview
    @Bind(R.id.sidebar)
    SideBar sidebar;
    @Bind(R.id.tv_dialog)
    TextView dialog;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;

    /**
     * Name filter sent as the name parameter; empty means no filter. It changes only on a search
     * action or the clear button, not on each keystroke.
     */
    private String mKeyWord = "";
    /**
     * Sorted entries behind the current adapter; item clicks index into it, so it is replaced
     * together with the adapter.
     */
    private List<SortModel> SourceDateList = new ArrayList<>();
    private List<TgPeopleBean.DataBean> mDatas;
    /**
     * Raw list of DatasBean built from mDatas and passed to MyUtils.filledData5.
     */
    private ArrayList mTempList;
    private SortAdapter3 mAdapter;
    private PinyinComparator pinyinComparator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_tg_people_list);
    }

    @Override
    protected void initView() {
        mContext = this;

        mTvTitle.setText("保单托管");

        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvRight.setText("新建");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setOnClickListener(this);

        mEtSearch.setHint("请输入投保人");
        // Tapping the field shows the cursor again.
        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEtSearch.setCursorVisible(true);
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action runs a search: it hides the keyboard, trims
                // the text into mKeyWord and reloads; other actions return false and keep their
                // default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) mEtSearch.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(
                                    getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS
                            );
                    mKeyWord = mEtSearch.getText().toString().trim();
                    requestData();
                    return true;
                }
                return false;
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String tempName = editable.toString();
                // Any non-empty text shows the clear button, and its listener is set again on each
                // such change.
                if (tempName.length() > 0) {
                    mTvDelete.setVisibility(View.VISIBLE);
                    mTvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clearing hides the button, empties both the field and the keyword,
                            // and reloads the full list.
                            mTvDelete.setVisibility(View.GONE);
                            mEtSearch.setText("");
                            mKeyWord = "";
                            requestData();
                        }
                    });
                }
            }
        });

        pinyinComparator = new PinyinComparator();

        // The side bar shows the touched letter in the tv_dialog view.
        sidebar.setTextView(dialog);

        // Starts with an empty adapter; sortBbrList replaces it after each successful load.
        mAdapter = new SortAdapter3(mContext);
        mLv.setAdapter(mAdapter);

        /**
         * 设置右侧触摸监听
         */
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // mAdapter is read at touch time, so the jump uses whichever adapter sortBbrList
                // installed last; -1 from getPositionForSection means no entry starts with that
                // letter, and the list stays where it is.
                if (mAdapter != null) {
                    // 该字母首次出现的位置
                    int position = mAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        mLv.setSelection(position);
                    }
                }
            }
        });

        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Opens the policy list for the tapped applicant; joining with an empty string
                // passes the id_number on as a String.
                Intent intent = new Intent(mContext, TgListActivity.class);
                intent.putExtra("id_number", "" +
                        SourceDateList.get(position).getId_number());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void requestData() {
        // Posts the keyword as name together with the stored uid and token; loading is dismissed
        // after parsing, or on error.
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.policy-service.example/api/policy/deposit_applicant")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("deposit_applicant"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .addParams("name", mKeyWord)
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

    private void parseData(String response) {
        try {
            TgPeopleBean mData = JSONUtil.fromJson(response, TgPeopleBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                // Code 1304 opens the login prompt; codes 1400 and 1401 detach the adapter so the
                // list shows nothing.
                if (mData.getErr() == 1304) {
                    DialogUtils.goLogin(mContext);
                } else if (mData.getErr() == 1400 || mData.getErr() == 1401) {
                    mLv.setAdapter(null);
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                // When err is 0 the records are kept in mDatas for sortBbrList.
                mDatas = mData.getData();
                sortBbrList();
            }
        } catch (Exception e) {
            Log.e("TAG", e.toString());
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    private void sortBbrList() {
        try {
            // Each applicant is copied into a DatasBean with mobile stored as tel, e.g. three
            // records give three DatasBean entries before filledData5 turns them into SortModel
            // items.
            mTempList = new ArrayList();
            for (int i = 0; i < mDatas.size(); i++) {
                DatasBean mDsBean = new DatasBean();
                mDsBean.setName(mDatas.get(i).getName());
                mDsBean.setTel(mDatas.get(i).getMobile());
                mDsBean.setId_number(mDatas.get(i).getId_number());
                mDsBean.setTotal_deposit(mDatas.get(i).getTotal_deposit());
                mTempList.add(mDsBean);
            }
            SourceDateList = MyUtils.filledData5(mTempList);
            // Sorting with PinyinComparator orders the list by letter for the side bar's section
            // lookup; a new adapter is created and set rather than updating the old one.
            Collections.sort(SourceDateList, pinyinComparator);
            mAdapter = new SortAdapter3(mContext, SourceDateList, "tg");
            mLv.setAdapter(mAdapter);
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
            case R.id.tv_top_right:
                // Unlike the same button in TgListActivity, this one sends no id_number extra.
                Intent intent = new Intent(mContext, AddTgActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, using the current mKeyWord.
        requestData();
    }
}
