/*
 * Shows a team's yearly results (policy count, premium total and three people counts) for one
 * chosen year and policy status, fetched from the team_achievement endpoint. onCreateView inflates
 * the layout and calls lazyLoad, which waits until the view exists and the fragment is visible,
 * then binds the views, sets the current year and sends the first request. The tv_1/tv_2 status
 * toggle and the year picker, opened from mLLDate, change mPolicyStatus or mDate and then call
 * requestData. requestData posts both fields with a fixed yearly data_type, and parseData writes
 * the first returned record into the text views.
 */
package com.dallazo.baoxianwang.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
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
 * 年度战报显示的页面
 */

public class TYearFragment extends LazyFragment implements View.OnClickListener {


    /**
     * Set once the layout is inflated; lazyLoad will not bind views or send a request before that.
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
    private Context mContext;
    /**
     * Year string sent as underwrite_year; filled with the current year by lazyLoad and replaced
     * by the picker's choice.
     */
    private String mDate = "";
    private String mDayaType = "年度";
    /**
     * Switched by onClick between the two literal statuses; the initial value matches tv_1 being
     * the chosen one.
     */
    private String mPolicyStatus = "预收";
    /**
     * Holds the picker's last choice, so reopening the dialog starts on the year chosen before.
     */
    private Calendar calendar = Calendar.getInstance();
    private ChengjiBean.DataBean dataBean;

    /**
     * 创建页面布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored in a field because lazyLoad looks up the child views in it, possibly on a later
        // call.
        view = View.inflate(getActivity(), R.layout.fragment_t_year, null);
        isPrepared = true;
        // When the fragment is not visible yet, this call returns at once and the first request
        // waits for a later lazyLoad call.
        lazyLoad();
        return view;
    }

    /**
     * view 初始化之后的方法
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    /**
     * 和view进行绑定的方法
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
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        // The year picker opens from the whole mLLDate row rather than from mTvDate.
        mLLDate.setOnClickListener(this);


        Calendar c = Calendar.getInstance();
        // Each pass past the guard resets the year to the current one; the status keeps its last
        // value.
        mDate = "" + c.get(Calendar.YEAR);
        mTvDate.setText(c.get(Calendar.YEAR) + "年");
        requestData();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // Both callbacks end with dismissLoading, so the indicator is cleared whether the request
        // succeeds or fails.
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.insurance-api.example/api/youbao/team_achievement")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("team_achievement"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("underwrite_year", mDate)
                .addParams("policy_status", mPolicyStatus)
                .addParams("data_type", "年度")
                .addParams("yun_id", "YOUR_YUN_ID")
                .addParams("third_cid", "YOUR_THIRD_CID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        // parseData catches its own exceptions, so dismissLoading still runs on a
                        // bad body.
                        parseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure logs and tells the user, and keeps the figures already
                        // shown.
                        Log.e("TAG", e.toString());
                        ToastUtils.showToast(mContext, "网络请求失败，显示的数据未更新");
                        dismissLoading();
                    }
                });
    }

    /***
     * 解析数据
     *
     * @param response 接口返回的数据
     */
    private void parseData(String response) {
        // Malformed JSON, a null result or an empty data list (get(0)) all end in the data_error
        // toast, leaving the old figures on screen.
        try {
            ChengjiBean mData = JSONUtil.fromJson(response,
                    ChengjiBean.class);
            // A non-zero err shows the server's info text and leaves the figures unchanged.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                if (mData.getErr() == 1400) {

                }
            } else {
                // Only the first record of the data list is used.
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
        // The label and mDate come from the same calendar, so the shown year and the year sent
        // stay in step. The month is kept but not used.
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
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)).show();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext serves SpUtils, the toasts and the picker dialog, so requests need the fragment
        // to be attached.
        mContext = context;
    }

    @Override
    public void onClick(View view) {
        // tv_1 and tv_2 form a two-way toggle: the chosen one gets bg_red_yj with white text and
        // the other bg_red_fj with blue. ll_1 is visible only for 承保.
        switch (view.getId()) {
            case R.id.ll_date:
                selectMonthTime();
                break;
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
        }
    }
}
