/*
 * Lets the user pick one or more insurance products from a filterable server list and returns the
 * picks to the caller. The filters live in fields: keyword, company id, type code and page. The
 * search box, voice input, category tags and company picker each update a filter and then call
 * requestData, which posts all filters and hands the reply to parseData. Tapping a product moves
 * it from mDatas into mSelectList, tapping a selected one moves it back, and the confirm button
 * returns mSelectList. Ids received as select_id are sent with every request as no_pids.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Context;
import android.content.Intent;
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
import com.dallazo.baoxianwang.adapter.ChooseProsAdapter;
import com.dallazo.baoxianwang.adapter.FlowTagAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.ProsPlanBean;
import com.dallazo.baoxianwang.utils.Config;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.dallazo.baoxianwang.weight.LinearLayoutForListView;
import com.dallazo.baoxianwang.weight.flowtag.FlowTagLayout;
import com.dallazo.baoxianwang.weight.flowtag.OnTagSelectListener;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 选择产品
 */
public class ChooseProsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;      //标题
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;   //返回
    @Bind(R.id.ll_company)
    LinearLayout mLlCompany;//公司选择
    @Bind(R.id.et_search)
    EditText mEtSearch;     //搜索框
    @Bind(R.id.lv_pro)
    LinearLayoutForListView mLvPro; //产品列表
    @Bind(R.id.lv_select)
    LinearLayoutForListView mLvSelect;  //已选产品列表
    @Bind(R.id.tfl_tag)
    FlowTagLayout mTflTag;      //分类选择
    @Bind(R.id.ftv_delete)
    FontTextView mTVDelete;     //清空
    @Bind(R.id.ftv_voive)
    FontTextView mTvVoice;      //语音
    @Bind(R.id.tv_company)
    TextView mTvCompany;        //公司
    @Bind(R.id.tv_button)
    TextView mTvButton;         //确认按钮
    @Bind(R.id.ll_background)
    LinearLayout mLlBackground;

    private FlowTagAdapter mFlowTagAdapter; //分类列表
    private ChooseProsAdapter mAdapter;
    private ChooseProsAdapter mSelectAdapter;    //已选产品适配器
    private List<ProsPlanBean.DataBean> mDatas; //数据源
    /**
     * Holds the products picked on this screen, in tap order. The confirm button returns this
     * list, and parseData filters its items out of each new result.
     */
    private List<ProsPlanBean.DataBean> mSelectList = new ArrayList<>();//已选产品列表
    /**
     * Holds the index into mDatas of the last tapped product; onItemClick sets it and
     * initSelectData reads it to remove that item.
     */
    private int mtempPosition;  //记录item位置
    private String mComId = "";   //公司id
    private String mKeyWord = "";//关键字
    /**
     * Holds the index of the chosen category tag as a string; "0" is the first tag, 全部.
     */
    private String mTypeCode = "0";//产品类型
    /**
     * Holds the company position returned by ChooseCompanyActivity, which is passed back to it on
     * the next pick.
     */
    private String position = "0";//记录公司位置
    private String select_id = "";  //产品id
    /**
     * Holds the page number sent as p. Every filter change resets it to 1, and nothing in this
     * class increases it.
     */
    private int mPage = 1;   //页数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_choose_pros);
    }

    @Override
    protected void initView() {
        // mContext must be set here, before the adapters below are built with it.
        mContext = this;
        mTvTitle.setText(getString(R.string.choose_pros));
        mLlBack.setVisibility(View.VISIBLE);

        mLlBack.setOnClickListener(this);
        mLlCompany.setOnClickListener(this);
        // select_id is read before any request, so requestData can send it as no_pids.
        initIntent();   //获取传值
        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtSearch.setCursorVisible(true);
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action starts a query; for other actions this returns
                // false, leaving them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {    //点击搜搜，隐藏键盘
                    InputMethodManager imm = (InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // The trimmed text becomes the keyword and paging restarts, e.g. "  重疾 " is
                    // sent as "重疾".
                    mKeyWord = mEtSearch.getText().toString().trim();
                    mPage = 1;
                    requestData();
                    handled = true;
                }
                return handled;
            }
        });
        //输入框内容改变事件
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchText = s.toString();
                // Any text shows the clear button and hides the voice button, and an empty box
                // does the reverse. The clear listener is set again on each text change.
                if (searchText.length() > 0) {
                    mTVDelete.setVisibility(View.VISIBLE);
                    mTvVoice.setVisibility(View.GONE);
                    mTVDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Setting empty text fires afterTextChanged again, which swaps back to
                            // the voice button. mKeyWord is reset separately because the watcher
                            // does not touch it.
                            mEtSearch.setText("");
                            mKeyWord = "";
                            mPage = 1;
                            requestData();
                        }
                    });
                } else {
                    mTVDelete.setVisibility(View.GONE);
                    mTvVoice.setVisibility(View.VISIBLE);
                }
            }
        });
        //Item点击事件
         /* 产品列表 */
        mAdapter = new ChooseProsAdapter(mContext);
        mLvPro.setAdapter(mAdapter);
        mLvPro.setOnItemClickListener(this);
        /* 初始化产品分类 */
        mFlowTagAdapter = new FlowTagAdapter<>(this);
        // Single-check mode means selectedList is expected to hold at most one index.
        mTflTag.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);   //单选
        mTflTag.setAdapter(mFlowTagAdapter);
        mTflTag.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    for (int index : selectedList) {
                        // The tag index itself becomes type_code; for example, tapping 医疗, the
                        // third tag, sends "2".
                        mTypeCode = "" + index;
                        mPage = 1;
                        requestData();
                    }
                }
            }
        });
        initSizeData();
        mTvButton.setOnClickListener(this);
        mTvVoice.setOnClickListener(this);
    }

    /**
     * 获取传过来的值
     */
    private void initIntent() {
        /* 选中的产品id */
        select_id = TextUtils.isEmpty(getIntent().getStringExtra("select_id")) ? "" : getIntent().getStringExtra("select_id");
        Log.e("TAG", "select_id-" + select_id);
    }

    /**
     * 初始化分类List
     */
    private void initSizeData() {
        // The order of this list fixes the type_code values: positions 0 to 5 here are the indexes
        // sent to the server.
        List<String> dataSource = new ArrayList<>();
        dataSource.add("全部");
        dataSource.add("意外");
        dataSource.add("医疗");
        dataSource.add("重疾");
        dataSource.add("寿险");
        dataSource.add("理财");
        mFlowTagAdapter.onlyAddAll(dataSource);
    }

    @Override
    protected void requestData() {
        // Both callbacks below dismiss the loading indicator, so it closes whether the request
        // succeeds or fails.
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.insure-api.example/api/kuai/policy_pros")
                .addHeader("client", "android")
                .addParams("keyword", mKeyWord)  //搜索关键字
                .addParams("com_id", mComId)     //公司id
                .addParams("type_code", mTypeCode)   //保险类别
                .addParams("no_pids", select_id) //选中的产品
                .addParams("yun_id", "429")      //公司编号
                .addParams("third_cid", "34027")  //部门编号
                .addParams("p", "" + mPage)      //页面码
                .addParams("pagesize", "100")    //每页条数
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        // parseData catches its own exceptions, so dismissLoading still runs after
                        // a reply that cannot be parsed.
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

    /**
     * 解析数据
     *
     * @param response
     */
    private void parseData(String response) {
        try {
            ProsPlanBean mData = JSONUtil.fromJson(response, ProsPlanBean.class);
            // A nonzero err shows the server's info text. Codes 1400 and 1401 also empty the
            // product list, while other errors leave the current list on screen.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                if (mData.getErr() == 1400 || mData.getErr() == 1401) {
                    mAdapter.setData(null);
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                // mDatas is replaced wholesale, so products already selected are removed from it again.
                mDatas = mData.getData();
                if (mDatas != null) {
                    // The loop walks backwards so that removing index i does not shift entries
                    // still to be checked. Pids are compared as strings, so a selected pid 12
                    // removes every result whose pid prints as 12.
                    for (int i = mDatas.size() - 1; i >= 0; i--) {
                        for (ProsPlanBean.DataBean selected : mSelectList) {
                            if (String.valueOf(selected.getPid()).equals(String.valueOf(mDatas.get(i).getPid()))) {
                                mDatas.remove(i);
                                break;
                            }
                        }
                    }
                }
                mAdapter.setData(mDatas);
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any exception while parsing or reading the result shows a generic data error toast
            // and leaves the shown list unchanged.
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:  //返回
                finish();
                break;
            case R.id.ll_company:   //选择公司
                // The last company position is sent to the picker, and the chosen company comes
                // back in onActivityResult under Config.CHOOSE_COM.
                Intent intent = new Intent(mContext, ChooseCompanyActivity.class);
                intent.putExtra("position", position);
                startActivityForResult(intent, Config.CHOOSE_COM);
                break;
            case R.id.ftv_voive:    //语音识别
                initVoice();
                break;
            case R.id.tv_button:       //确认返回,把一条或多条数据传回
                // Confirm does nothing while nothing is selected. Otherwise the ArrayList is
                // returned as a Serializable extra with result code Config.POLICY_SELECT_PID, and
                // the screen closes.
                if (mSelectList.size() > 0) {
                    Intent it = new Intent();
                    it.putExtra("select", (Serializable) mSelectList);
                    ChooseProsActivity.this.setResult(Config.POLICY_SELECT_PID, it);
                    finish();
                }
                break;
        }
    }

    /**
     * 初始化讯飞语音
     */
    public void initVoice() {
        //1.创建RecognizerDialog对象
        RecognizerDialog mDialog = new RecognizerDialog(mContext, new InitListener() {
            @Override
            public void onInit(int i) {
            }
        });
        //2.设置accent、language等参数
        mDialog.setParameter("language", "zh_cn");
        mDialog.setParameter("accent", "mandarin");
        //设置听写结果是否带标点符号
        mDialog.setParameter("asr_ptt", "0");


        //3.设置回调接口
        mDialog.setListener(new RecognizerDialogListener() {
            // Each result callback is handled on its own, and printResult drops results whose text
            // is empty.
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                printResult(recognizerResult);
            }

            @Override
            public void onError(SpeechError speechError) {

            }
        });
        //4.显示dialog，接收语音输入
        mDialog.show();


    }

    /**
     * 打印Dialog 返回结果
     */
    private void printResult(RecognizerResult results) {
        String text = parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Empty recognized text is ignored. Otherwise the text replaces the box contents, the
        // cursor moves to its end, and a search runs just as if the search key were pressed.
        if (!TextUtils.isEmpty(text)) {
            mEtSearch.setText(text);
            mEtSearch.setSelection(text.length());
            Log.e("TAG", text + "-----");
            mKeyWord = mEtSearch.getText().toString().trim();
            mPage = 1;
            requestData();
        }
    }

    /**
     * json解析转成string
     *
     * @param json
     * @return
     */
    public String parseIatResult(String json) {
        // Joins the first candidate w of each ws entry in order; for example, ws
        // [{cw:[{w:"重"}]},{cw:[{w:"疾"}]}] gives "重疾". A parse error stops the loop, and the method
        // returns whatever was joined so far, which may be empty.
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);

            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 转写结果词，默认使用第一个结果
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped index is stored for initSelectData, which removes that same position from
        // mDatas.
        mtempPosition = position;
        initSelectData(mDatas.get(position));
    }

    /**
     * 初始化已选产品Lv
     */
    private void initSelectData(ProsPlanBean.DataBean databean) {
        Log.e("TAG", "databean-" + databean.getPid());
        // After this add the list holds at least one item, so the block below runs on every tap.
        mSelectList.add(databean);  //添加已选item
        //判断已选是否有数据
        if (mSelectList.size() > 0) {
            // Removing the product from the visible list stops it from being picked twice. This
            // relies on mtempPosition still indexing the mDatas that was on screen.
            mDatas.remove(mDatas.get(mtempPosition));
            mAdapter.setData(mDatas);
            mAdapter.notifyDataSetChanged();
            mTvButton.setVisibility(View.VISIBLE);
            mTvButton.setOnClickListener(this);
            mLlBackground.setVisibility(View.VISIBLE);
            mLvSelect.setVisibility(View.VISIBLE);
            // A fresh adapter in ChooseProsAdapter's "select" mode is built over mSelectList
            // itself on every pick.
            mSelectAdapter = new ChooseProsAdapter(mContext, mSelectList, "select");
            mLvSelect.setAdapter(mSelectAdapter);
            mLvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    Log.e("TAG", "posi--" + position);
                    // The tapped product is appended back to mDatas before it is removed from
                    // mSelectList. get(position) has to read the item before remove(position)
                    // drops it.
                    mDatas.add(mSelectList.get(position));
                    mAdapter.setData(mDatas);
                    mAdapter.notifyDataSetChanged();
                    mSelectList.remove(position);
                    // When the last selected item is removed, the selected list, the confirm
                    // button and the background are hidden again.
                    if (mSelectList.size() == 0) {
                        mLvSelect.setVisibility(View.GONE);
                        mTvButton.setVisibility(View.GONE);
                        mLlBackground.setVisibility(View.GONE);
                    } else {
                        mSelectAdapter.setData(mSelectList);
                        mSelectAdapter.notifyDataSetChanged();
                    }

                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no data Intent are ignored.
        if (data != null) {
            switch (requestCode) {
                case Config.CHOOSE_COM:   //选择公司
                    String name = data.getStringExtra("name");
                    position = data.getStringExtra("position");
                    mTvCompany.setText(name);
                    // The returned id becomes com_id and paging restarts, so the list reloads for
                    // that company.
                    mComId = data.getStringExtra("id");
                    mPage = 1;
                    requestData();
                    break;
            }
        }
    }
}
