/*
 * Shows a team's quarterly results (policy count, premium total and three people counts) for one
 * year, quarter and policy status, fetched from the team_achievement endpoint. onCreateView
 * inflates the layout and calls lazyLoad, which does nothing until the view exists and the
 * inherited isVisible flag is set. Once past that guard, it binds the views, sets the year to the
 * current one and sends the first request. Three controls change the filter fields: the tv_1/tv_2
 * status toggle, the year picker and the quarter list dialog. Each one calls requestData, which
 * posts the current mDate, mSeason and mPolicyStatus together, and parseData then writes the first
 * returned record into the text views.
 */
package com.dallazo.baoxianwang.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.AlertCityListAdapter;
import com.dallazo.baoxianwang.base.LazyFragment;
import com.dallazo.baoxianwang.bean.ChengjiBean;
import com.dallazo.baoxianwang.utils.DateUtil;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.YearPickerDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;

import okhttp3.Call;

/**
 * 季度战报显示的页面
 */

public class TQuarterFragment extends LazyFragment implements View.OnClickListener {


    /**
     * Set only after the layout is inflated; lazyLoad checks it alongside visibility so
     * findViewById is never run on a null view.
     */
    private boolean isPrepared = false;
    private View view;
    TextView tv_1;
    TextView tv_2;
    TextView mTvDate;
    LinearLayout mLLDate;
    TextView tv_jianshu;
    TextView tv_baofei;
    TextView tv_sdrl;
    TextView tv_sjrl;
    TextView tv_kdrl;
    LinearLayout ll_1;
    TextView tv_quarter;
    private Context mContext;
    /**
     * Year string sent as underwrite_year; empty until lazyLoad fills it with the current year,
     * then replaced by the year picker.
     */
    private String mDate = "";
    /**
     * Sent as policy_status; onClick switches it between the two literal values, and the initial
     * value matches the tv_1 choice.
     */
    private String mPolicyStatus = "预收";
    /**
     * One-based quarter number as a string, sent as underwrite_quarter; it starts at the first
     * quarter and is later derived from the list position.
     */
    private String mSeason = "1";
    private AlertDialog mListDialog;
    private View mListView;
    private ListView mLvDialog;
    /**
     * Keeps the last year chosen in the picker, so reopening the dialog starts on that year rather
     * than on the one lazyLoad showed.
     */
    private Calendar calendar = Calendar.getInstance();
    private ChengjiBean.DataBean dataBean;

    /**
     * 创建页面布局
     *
     * @return 布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because lazyLoad looks up the child views in it later, possibly on a
        // call after this method has returned.
        view = View.inflate(getActivity(), R.layout.fragment_t_quarter, null);
        isPrepared = true;
        // If the fragment is not visible yet, the guard returns at once and binding plus the first
        // request wait for a later lazyLoad call.
        lazyLoad();
        return view;
    }

    /**
     * view初始化之后的方法
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    /**
     * 跟View绑定的方法
     */
    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }

        tv_1 = (TextView) view.findViewById(R.id.tv_1);
        tv_2 = (TextView) view.findViewById(R.id.tv_2);
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        mLLDate = (LinearLayout) view.findViewById(R.id.ll_date);
        tv_jianshu = (TextView) view.findViewById(R.id.tv_jianshu);
        tv_baofei = (TextView) view.findViewById(R.id.tv_baofei);
        tv_sdrl = (TextView) view.findViewById(R.id.tv_sdrl);
        tv_sjrl = (TextView) view.findViewById(R.id.tv_sjrl);
        tv_kdrl = (TextView) view.findViewById(R.id.tv_kdrl);
        ll_1 = (LinearLayout) view.findViewById(R.id.ll_1);
        tv_quarter = (TextView) view.findViewById(R.id.tv_quarter);

        // All four clicks route to onClick; mLLDate is looked up but gets no listener here, so the
        // year picker opens from mTvDate only.
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        mTvDate.setOnClickListener(this);
        tv_quarter.setOnClickListener(this);

        // Must run before any quarter dialog is shown, because showListDialog builds the dialog
        // around mListView and fills mLvDialog.
        initListDialog();
        Calendar c = Calendar.getInstance();
        // Every pass past the guard resets the year to the current one, while the quarter and
        // status keep their last values.
        mDate = "" + c.get(Calendar.YEAR);
        mTvDate.setText(c.get(Calendar.YEAR) + "年");
        requestData();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // Every path out of the request, success or error, calls dismissLoading, so the indicator
        // is never left up.
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.insurance-api.example/api/youbao/team_achievement")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("team_achievement"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("underwrite_year", mDate)
                .addParams("underwrite_quarter", mSeason)
                .addParams("policy_status", mPolicyStatus)
                .addParams("data_type", "季度")
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        // parseData catches its own exceptions, so dismissLoading below still runs
                        // on a malformed body.
                        parseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure logs and tells the user. The figures already on screen
                        // stay as they were.
                        Log.e("TAG", e.toString());
                        ToastUtils.showToast(mContext, "网络请求失败，显示的数据未更新");
                        dismissLoading();
                    }
                });
    }

    /**
     * 解析数据
     */
    private void parseData(String response) {
        // Any exception caught here leaves the figures already on screen and shows the data_error
        // toast instead: malformed JSON, a null result or an empty data list failing get(0).
        try {
            ChengjiBean mData = JSONUtil.fromJson(response,
                    ChengjiBean.class);
            // A non-zero err shows the server's info text and leaves every figure view unchanged.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                if (mData.getErr() == 1400) {

                }
            } else {
                // Only the first record of the data list is shown; any further records are
                // ignored.
                dataBean = mData.getData().get(0);
                tv_jianshu.setText(dataBean.getTotal() + " 件");
                tv_baofei.setText(DateUtil.getMoney1(dataBean.getTotal_premium() + " "));
                tv_kdrl.setText(dataBean.getIssue_count() + " 人");
                tv_sdrl.setText(dataBean.getReal_count() + " 人");
                tv_sjrl.setText(dataBean.getActual_count() + " 人");

            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    /**
     * 选择年信息的弹窗
     */
    private void selectMonthTime() {
        // The label and mDate are both formatted from the same calendar, so the shown year and the
        // year sent always agree. The month is stored but only the year is used.
        new YearPickerDialog(mContext, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            //这里是返回的数据
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                mTvDate.setText(DateUtil.clanderTodatetime(calendar, "yyyy年"));
                mDate = DateUtil.clanderTodatetime(calendar, "yyyy");
                Log.e("TAG", "date-" + mDate);
                requestData();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)).show();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onClick(View view) {
        // tv_1 and tv_2 act as a two-way toggle: the chosen one gets bg_red_yj with white text and
        // the other bg_red_fj with blue. ll_1 is visible only for the 承保 status.
        switch (view.getId()) {
            case R.id.tv_1:
                tv_1.setBackgroundResource(R.drawable.bg_red_yj);
                tv_1.setTextColor(getResources().getColor(R.color.white));
                tv_2.setBackgroundResource(R.drawable.bg_red_fj);
                tv_2.setTextColor(getResources().getColor(R.color.blue));
                mPolicyStatus = "预收";
                ll_1.setVisibility(View.GONE);
                requestData();
                break;
            case R.id.tv_2:
                tv_2.setBackgroundResource(R.drawable.bg_red_yj);
                tv_2.setTextColor(getResources().getColor(R.color.white));
                tv_1.setBackgroundResource(R.drawable.bg_red_fj);
                tv_1.setTextColor(getResources().getColor(R.color.blue));
                mPolicyStatus = "承保";
                ll_1.setVisibility(View.VISIBLE);
                requestData();
                break;
            case R.id.tv_date:
                selectMonthTime();
                break;
            case R.id.tv_quarter:
                //选择季度
                showListDialog(getResources().getStringArray(R.array.tv_quarter), tv_quarter);
                break;
        }
    }


    /**
     * 显示对话框
     */
    private void showListDialog(String[] stringArray, final TextView tv) {
        // The dialog is built once and reused; the adapter and click listener below are replaced
        // on every show, with the new tv captured.
        if (mListDialog == null) {
            mListDialog = new AlertDialog.Builder(mContext)
                    .setTitle(getString(R.string.add_client_please_select))
                    .setView(mListView)
                    .create();
        }
        mListDialog.show();
        //适配数据
        mLvDialog.setAdapter(new AlertCityListAdapter(mContext, stringArray));
        mLvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = (String) parent.getAdapter().getItem(position);
                tv.setText("" + item);
                // The list position decides the quarter. For example, tapping the third row gives
                // position 2 and mSeason "3", so the order of R.array.tv_quarter must follow the
                // quarter numbers.
                mSeason = "" + (position + 1);

                Log.e("TAG", "season =" + mSeason);
                // The dialog closes before the refetch so the loading indicator is not hidden
                // behind it.
                dismissLv();
                requestData();
            }
        });
    }

    /**
     * 消失 对话框 listview
     */
    private void dismissLv() {
        // Does nothing when the dialog was never built or is already closed.
        if (mListDialog != null && mListDialog.isShowing()) {
            mListDialog.dismiss();
        }
    }

    /**
     * 加载对话框的ListView
     */
    private void initListDialog() {
        // Uses mContext, so it needs onAttach to have run first. Each lazyLoad pass inflates a new
        // mListView and mLvDialog.
        mListView = View.inflate(mContext, R.layout.alert_listview, null);
        mLvDialog = (ListView) mListView.findViewById(R.id.listView);
    }
}
