/*
 * Lists the toUserName values from the user's plans, sorted by pinyin with a letter sidebar for
 * jumping, and lets the user filter them by a search keyword. A search action or clearing the
 * search box stores the keyword in mKeyWord and calls requestData, which sends a GET with the uid
 * and the encoded keyword. parseData passes the returned plan list to sortBbrList, which builds
 * SourceDateList, sorts it and installs a fresh SortAdapter3. Tapping a row opens
 * MyPlanListActivity2 with that row's name.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.dallazo.baoxianwang.bean.MyPlanBean;
import com.dallazo.baoxianwang.utils.JSONUtil;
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

public class MyPlanListActivity1 extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.ftv_delete)
    FontTextView mTvDelete;
    /**
     * Search keyword sent as buyerName; it starts empty, so the first request sends an empty
     * buyerName.
     */
    private String mKeyWord = "";
    @Bind(R.id.list_view)
    ListViewHeight mLv;
    @Bind(R.id.sidebar)
    SideBar sidebar;
    @Bind(R.id.tv_dialog)
    TextView dialog;
    /**
     * Plan entries from the latest successful reply; sortBbrList reads their toUserName values.
     */
    private List<MyPlanBean.DataBeanX.DataListBean> mDatas;
    private ArrayList mTempList;
    private SortAdapter3 mAdapter;
    /**
     * 按拼音排序的比较器
     */
    private PinyinComparator pinyinComparator;

    /**
     * Sorted rows shown by the current adapter; the item-click handler indexes into it, so it must
     * stay the same list the adapter was built from.
     */
    private List<SortModel> SourceDateList = new ArrayList<SortModel>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_my_plan_list1);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("我的计划书");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mEtSearch.setHint("请输入投保人");
        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtSearch.setCursorVisible(true);
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query: it hides the keyboard, trims the
                // text into mKeyWord and reloads; other actions return false so default handling
                // goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏键盘
                    ((InputMethodManager) mEtSearch.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(
                                    getCurrentFocus()
                                            .getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    mKeyWord = mEtSearch.getText().toString().trim();
                    requestData();
                    return true;
                }
                return false;
            }

        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                // Non-empty text shows the clear button and attaches a listener that hides it,
                // empties the box and keyword and reloads the unfiltered list; the listener is set
                // again on each change, replacing the previous one.
                if (s.length() > 0) {
                    mTvDelete.setVisibility(View.VISIBLE);
                    mTvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mTvDelete.setVisibility(View.GONE);
                            mEtSearch.setText("");
                            mKeyWord = "";
                            requestData();
                        }
                    });
                }
            }
        });

        // 根据a-z进行排序源数据
        pinyinComparator = new PinyinComparator();
        // The sidebar shows the touched letter in the dialog TextView.
        sidebar.setTextView(dialog);
        // This empty adapter only fills the list until the first reply; sortBbrList replaces both
        // it and the mAdapter field.
        mAdapter = new SortAdapter3(mContext);
        mLv.setAdapter(mAdapter);
        sidebar.setOnTouchingLetterChangedListener(
                new SideBar.OnTouchingLetterChangedListener() {
                    @Override
                    public void onTouchingLetterChanged(String s) {
                        // 该字母首次出现的位置
                        if (mAdapter != null) {
                            // The field mAdapter is read at touch time, so the jump uses the
                            // newest adapter; -1 means no row starts with that letter and the list
                            // stays where it is.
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
                Intent intent = new Intent(mContext, MyPlanListActivity2.class);
                // position indexes SourceDateList directly, matching the adapter built from that
                // same list.
                intent.putExtra("name", SourceDateList.get(position).getName());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        // The uid is part of the path and the keyword is URI-encoded into the buyerName query, so
        // a keyword of a b is sent as a%20b.
        OkHttpUtils.get()
                .url("https://api.planservice.example/rest/ebao/buyer/name/" + SpUtils.getInstance(mContext).getString(SpUtils.uid, "") + "?buyerName=" + Uri.encode(mKeyWord))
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
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    private void parseData(String response) {
        MyPlanBean mData = JSONUtil.fromJson(response, MyPlanBean.class);
        // Success here is code 200; on 1400 or 1401 the adapter is detached from the list so its
        // rows disappear, while other failure codes only show the error text.
        if (mData.getCode() != 200) {
            ToastUtils.showToast(mContext, mData.getErr());
            if (mData.getCode() == 1400 || mData.getCode() == 1401) {
                mLv.setAdapter(null);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            mDatas = mData.getData().getDataList();
            sortBbrList();
        }
    }

    //投保人排序
    private void sortBbrList() {
        try {
            mTempList = new ArrayList();
            // Entries whose toUserName is null or empty are skipped; for example, names "", Li and
            // null give a single row.
            for (int i = 0; i < mDatas.size(); i++) {
                DatasBean dataBean = new DatasBean();
                if (!TextUtils.isEmpty(mDatas.get(i).getToUserName())) {
                    dataBean.setName(mDatas.get(i).getToUserName());
                    mTempList.add(dataBean);
                }
            }
            // MyUtils.filledData4 turns the collected names into SortModel rows, which are sorted
            // with the pinyin comparator before a new adapter is built on the sorted list.
            SourceDateList = MyUtils.filledData4(mTempList);
            // 根据a-z进行排序源数据
            Collections.sort(SourceDateList, pinyinComparator);
            mAdapter = new SortAdapter3(mContext, SourceDateList);
            mLv.setAdapter(mAdapter);
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back bar is the only view given this listener, and tapping it closes the
            // activity.
            case R.id.top_ll_back:
                finish();
                break;
        }
    }
}
