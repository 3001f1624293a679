/*
 * Shows a team's monthly achievement figures: number of policies, total premium and three head
 * counts. lazyLoad binds the views once both isPrepared and isVisible are true, sets the month to
 * the current one, and sends the first request. requestData posts the stored uid and token, the
 * month held in mDate and the status held in mPolicyStatus. parseData then fills the labels from
 * the first data entry of the ChengjiBean response. The two tabs switch mPolicyStatus, and the
 * date row opens a month picker that updates calendar and mDate; both then request again.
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

public class TMonthFragment extends LazyFragment implements View.OnClickListener{
    private View view;
    private boolean isPrepared = false;
    private Context mContext;
    LinearLayout ll_1,mLLDate;
    TextView tv_1,tv_2,mTvDate,tv_jianshu,tv_baofei,tv_sdrl,tv_sjrl,tv_kdrl;
    /**
     * Sent as underwrite_date. lazyLoad writes the month unpadded (March becomes "-3"), while the
     * picker writes it padded through "yyyy-MM" ("-03").
     */
    private String mDate = "";
    /**
     * The initial value matches the tv_1 tab; onClick switches it between "预收" and "承保".
     */
    private String mPolicyStatus = "预收";
    private ChengjiBean.DataBean dataBean;
    /**
     * Holds the picker's last choice. It starts at the current time and is separate from the
     * Calendar used in lazyLoad, so the picker opens on the month picked last.
     */
    private Calendar calendar = Calendar.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_t_year, null);
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected int getLayoutId() {
        // The layout is inflated directly in onCreateView, so no layout id is supplied here.
        return 0;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        tv_1 =  view.findViewById(R.id.tv_1);
        tv_2 =  view.findViewById(R.id.tv_2);
        mTvDate =  view.findViewById(R.id.tv_date);
        mLLDate =  view.findViewById(R.id.ll_date);
        tv_jianshu = view.findViewById(R.id.tv_jianshu);
        tv_baofei = view.findViewById(R.id.tv_baofei);
        tv_sdrl= view.findViewById(R.id.tv_sdrl);
        tv_sjrl= view.findViewById(R.id.tv_sjrl);
        tv_kdrl= view.findViewById(R.id.tv_kdrl);
        ll_1 = view.findViewById(R.id.ll_1);
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        mLLDate.setOnClickListener(this);
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1. For example, a MONTH value of 0 is written
        // as "1". Every pass through lazyLoad resets mDate to the current month.
        mDate = c.get(Calendar.YEAR)+"-"+(c.get(Calendar.MONTH)+1);
        mTvDate.setText((c.get(Calendar.YEAR)+"年"+(c.get(Calendar.MONTH)+1)+"月"));
        requestData();

    }

    /**
     * A loading indicator is shown here and dismissed in both callbacks. The uid and token default
     * to empty strings when nothing is stored.
     */
    private void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.insureapp.example/api/youbao/team_achievement")
                .addHeader("client", "android")
                .addParams("kb",KB.kbj("team_achievement"))
                .addParams("uid",SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("token",SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .addParams("underwrite_date",mDate)
                .addParams("policy_status",mPolicyStatus)
                .addParams("data_type","月度")
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG",response);
                        // parseData catches every exception itself, so dismissLoading is still
                        // reached when the body is malformed.
                        parseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG",e.toString());
                        // On failure, the labels keep whatever the last successful response put in
                        // them.
                        ToastUtils.showToast(mContext, "网络请求失败，显示的数据未更新");
                        dismissLoading();
                    }
                });
    }

    /**
     * A non-zero err shows the server's info message and leaves the labels unchanged; the 1400
     * branch does nothing more. When err is 0, only the first entry of data is used. An empty data
     * list throws IndexOutOfBoundsException, which is caught and shown as the data_error toast.
     */
    private void parseData(String response) {
        try {
            ChengjiBean mData = JSONUtil.fromJson(response, ChengjiBean.class);
            if (mData.getErr()!=0){
                ToastUtils.showToast(mContext,mData.getInfo());
                if (mData.getErr() == 1400){

                }
            }else {
                dataBean = mData.getData().get(0);
                tv_jianshu.setText(dataBean.getTotal()+" 件");
                // The premium is joined with a trailing space into a String before
                // DateUtil.getMoney1 formats it.
                tv_baofei.setText(DateUtil.getMoney1(dataBean.getTotal_premium()+" "));
                tv_kdrl.setText(dataBean.getIssue_count()+" 人");
                tv_sdrl.setText(dataBean.getReal_count()+" 人");
                tv_sjrl.setText(dataBean.getActual_count()+" 人");
            }
        }catch (Exception e){
            ToastUtils.showToast(mContext,getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View view) {
        // The tapped tab gets bg_red_yj with white text and the other gets bg_red_fj with blue
        // text. ll_1 is shown only for "承保".
        switch (view.getId()){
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
    private void selectMonthTime() {
        YearPickerDialog datePickerDialog = new YearPickerDialog(mContext, 3,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        // The day is set to 1 before the year and month. Otherwise, a calendar
                        // left on the 31st and then set to February would resolve into March.
                        calendar.set(Calendar.DAY_OF_MONTH,1);
                        calendar.set(Calendar.YEAR,year);
                        calendar.set(Calendar.MONTH,monthOfYear);
                        // The label is zero-padded ("yyyy年MM月"), unlike the unpadded label
                        // lazyLoad writes.
                        mTvDate.setText(DateUtil.clanderTodatetime(calendar, "yyyy年MM月"));
                        mDate = DateUtil.clanderTodatetime(calendar, "yyyy-MM");
                        Log.e("TAG","date-"+mDate);
                        requestData();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The dialog opens on the calendar's current year, month and day.
        datePickerDialog.show();
    }
}
