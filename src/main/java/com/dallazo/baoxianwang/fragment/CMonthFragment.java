/*
 * Shows one month's earnings summary, and a policy list or an adjustment list, for the signed-in
 * user, loaded from the my_achievement endpoint. onCreateView inflates the layout, marks the
 * fragment prepared and calls lazyLoad, which binds the views, sets the requested month to the
 * current one and calls requestData. The response goes through parseData, which fills the money
 * fields and keeps the first data entry in dataBean. onClick later reads dataBean to switch
 * between the two tabs and to toggle the list. Picking a month in selectMonthTime updates mDate
 * and requests again.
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
import com.dallazo.baoxianwang.adapter.CjAdapter;
import com.dallazo.baoxianwang.adapter.CjAdapter1;
import com.dallazo.baoxianwang.base.LazyFragment;
import com.dallazo.baoxianwang.bean.ChengjiBean;
import com.dallazo.baoxianwang.utils.DateUtil;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.ListViewHeight;
import com.dallazo.baoxianwang.weight.YearPickerDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

public class CMonthFragment extends LazyFragment implements View.OnClickListener {

    /**
     * Inflated once in onCreateView. lazyLoad looks up every child view from it, so it must be set
     * before lazyLoad passes its guard.
     */
    private View view;

    private Context mContext;
    /**
     * Set only by onCreateView. Together with the inherited isVisible flag, it keeps lazyLoad from
     * touching views before they exist.
     */
    private boolean isPrepared = false;
    TextView take_home_salary;
    TextView total_salary;
    TextView continued_commission;
    TextView added_tax;
    TextView person_ax;
    TextView fyc;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_c_year, null);
        isPrepared=true;
        // If the fragment is not visible yet, the guard returns and nothing is bound or loaded on
        // this call.
        lazyLoad();
        return view;
    }
    TextView tv_1;
    TextView tv_2;
    TextView mTvDate;
    LinearLayout mLLDate;
    LinearLayout ll_2;
    LinearLayout ll_1;
    ListViewHeight lv_fyc;
    TextView tv_xunian;

    @Override
    protected void lazyLoad() {
        // Both conditions must hold; otherwise no views are bound and no request is sent.
        if(!isPrepared||!isVisible) {
            return;
        }
        tv_1 = (TextView) view.findViewById(R.id.tv_1);
        tv_2 = (TextView) view.findViewById(R.id.tv_2);
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        mLLDate = (LinearLayout) view.findViewById(R.id.ll_date);
        take_home_salary = (TextView) view.findViewById(R.id.take_home_salary);
        total_salary = (TextView) view.findViewById(R.id.total_salary);
        added_tax = (TextView) view.findViewById(R.id.added_tax);
        fyc = (TextView) view.findViewById(R.id.fyc);
        person_ax = (TextView) view.findViewById(R.id.person_ax);
        continued_commission = (TextView) view.findViewById(R.id.continued_commission);
        ll_2 = (LinearLayout) view.findViewById(R.id.ll_2);
        ll_1 = (LinearLayout) view.findViewById(R.id.ll_1);
        lv_fyc = (ListViewHeight) view.findViewById(R.id.lv_fyc);
        tv_xunian = (TextView) view.findViewById(R.id.tv_xunian);


        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        mLLDate.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_1.setOnClickListener(this);
        mLLDate.setOnClickListener(this);
        // Each run resets mDate to the current month, so a month picked earlier is replaced
        // whenever lazyLoad passes its guard again. Calendar.MONTH is zero-based, hence the +1:
        // MONTH 2 yields "-3". The month is not zero-padded here, while the picker path formats it
        // with "yyyy-MM", e.g. "-03".
        Calendar c = Calendar.getInstance();
        mDate = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1);
        mTvDate.setText(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月");
        lv_fyc.setFocusable(false);
        requestData();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // requestData, parseData and the adapters use mContext, so they need the fragment attached
        // first.
        mContext = context;
    }


    /**
     * Shows a loading indicator, then posts the stored uid and token (empty strings when none are
     * saved), the month in mDate and fixed account parameters. A failed call only shows the
     * data_error toast and leaves the previous figures on screen.
     */
    private void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.insurer.example/api/youbao/my_achievement")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("my_achievement"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("date",mDate)
                .addParams("ac_type","2")
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // parseData catches its own exceptions, so dismissLoading still runs when
                        // the body cannot be parsed.
                        Log.e("TAG", response);
                        parseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
                        dismissLoading();
                    }
                });


    }

    /**
     * Any non-zero err shows the server's info text; err 1400 also resets every money field to
     * 0.00元, while other errors leave the old figures. On success only the first data element is
     * used, and an empty data list throws into the catch, which shows the data_error toast.
     * dataBean is replaced only on success, so tab clicks keep using the last good result.
     */
    private void parseData(String response) {
        try {
            ChengjiBean mData = JSONUtil.fromJson(response, ChengjiBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                if (mData.getErr() == 1400) {
                    take_home_salary.setText("0.00元");
                    total_salary.setText("0.00元");
                    person_ax.setText("0.00元");
                    added_tax.setText("0.00元");
                    continued_commission.setText("0.00元");
                    fyc.setText("0.00元");
                }
            } else {
                dataBean = mData.getData().get(0);
                take_home_salary.setText(DateUtil.getMoney1(dataBean.getTake_home_salary_t() + " "));
                total_salary.setText(DateUtil.getMoney1(dataBean.getTotal_salary_t() + " "));
                person_ax.setText(DateUtil.getMoney1(dataBean.getPerson_tax_t() + " "));
                added_tax.setText(DateUtil.getMoney1(dataBean.getAdded_tax_t() + " "));
                continued_commission.setText("0.00元 ");
                fyc.setText(DateUtil.getMoney1(dataBean.getFyc_t() + " "));

                List<ChengjiBean.DataBean.PolicyListBean> policy_list = dataBean.getPolicy_list();
                // With entries, the list shows them through CjAdapter; a null or empty list hides
                // it.
                if (policy_list != null && policy_list.size() > 0) {
                    lv_fyc.setVisibility(View.VISIBLE);
                    lv_fyc.setAdapter(new CjAdapter(mContext, policy_list));
                } else {
                    lv_fyc.setVisibility(View.GONE);
                }
                // ll_1 is hidden only on the second tab; refill the list with its entries.
                if (ll_1.getVisibility() == View.GONE) {
                    onClick(tv_2);
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }
    /**
     * The dialog is seeded from the shared calendar field, so it reopens on the last month picked.
     * On confirmation, the calendar, the label and mDate are updated and the data is requested
     * again.
     */
    private void selectMonthTime() {
        YearPickerDialog picker;
        picker = new YearPickerDialog(mContext,3, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // The day is set to 1 before the year and month so that a day missing from the
                // target month cannot roll over. From the 31st, choosing a 30-day month would
                // otherwise land on the 1st of the following month under the lenient Calendar.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                mTvDate.setText(DateUtil.clanderTodatetime(calendar,"yyyy年MM月"));
                mDate = DateUtil.clanderTodatetime(calendar,"yyyy-MM");
                Log.e("TAG","date-"+mDate);
                requestData();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        picker.show();
    }




    /**
     * Holds the first data entry of the last successful response. It stays null until one arrives,
     * and while it is null the tab handlers only restyle the tabs.
     */
    private ChengjiBean.DataBean dataBean;
private  String mDate="";


    /**
     * Shared by selectMonthTime's dialog and its callback; it starts at the current date and then
     * keeps the last picked month.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Dispatches by view id for the views registered in lazyLoad. parseData also calls it with
     * tv_2 to refresh the second tab.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Toggles the policy list when dataBean has entries, and hides it when the list is
            // empty.
            case R.id.ll_2:
                if (dataBean!=null){
                    List<ChengjiBean.DataBean.PolicyListBean> policy_list = dataBean.getPolicy_list();
                    if (policy_list != null && policy_list.size() > 0) {
                        if (lv_fyc.getVisibility() == View.VISIBLE) {
                            lv_fyc.setVisibility(View.GONE);
                        } else {
                            lv_fyc.setVisibility(View.VISIBLE);

                        }
                    } else {
                        lv_fyc.setVisibility(View.GONE);
                    }
                }

                break;
            // First tab: highlights tv_1, shows both sections and points the list back at the
            // policy entries. The visibility is flipped rather than set, so the list's state after
            // this click depends on whether it was showing before.
            case R.id.tv_1:
                tv_1.setBackgroundResource(R.drawable.bg_red_yj);
                tv_1.setTextColor(getResources().getColor(R.color.white));
                tv_2.setBackgroundResource(R.drawable.bg_red_fj);
                tv_2.setTextColor(getResources().getColor(R.color.blue));
                ll_1.setVisibility(View.VISIBLE);
                ll_2.setVisibility(View.VISIBLE);
                tv_xunian.setText("续年度佣金");

                if (dataBean!=null){
                    List<ChengjiBean.DataBean.PolicyListBean> policy_list = dataBean.getPolicy_list();
                    if (policy_list != null && policy_list.size() > 0) {
                        lv_fyc.setAdapter(new CjAdapter(mContext, policy_list));
                        if (lv_fyc.getVisibility() == View.VISIBLE) {
                            lv_fyc.setVisibility(View.GONE);
                        } else {
                            lv_fyc.setVisibility(View.VISIBLE);

                        }
                    } else {
                        lv_fyc.setVisibility(View.GONE);
                    }
                }

                break;
            // Second tab: highlights tv_2, hides the policy sections and shows the cut_pay entries
            // through CjAdapter1 when there are any.
            case R.id.tv_2:
                tv_2.setBackgroundResource(R.drawable.bg_red_yj);
                tv_2.setTextColor(getResources().getColor(R.color.white));
                tv_1.setBackgroundResource(R.drawable.bg_red_fj);
                tv_1.setTextColor(getResources().getColor(R.color.blue));

                ll_1.setVisibility(View.GONE);
                ll_2.setVisibility(View.GONE);
                lv_fyc.setVisibility(View.GONE);
                tv_xunian.setText("加扣款总额");
                if (dataBean!=null){
                    List<ChengjiBean.DataBean.CutPayBean> cut_pay = dataBean.getCut_pay();
                    if (cut_pay != null && cut_pay.size() > 0) {
                        lv_fyc.setVisibility(View.VISIBLE);
                        lv_fyc.setAdapter(new CjAdapter1(mContext, cut_pay));
                    } else {
                        lv_fyc.setVisibility(View.GONE);
                    }
                }
                break;
            // A month confirmed in the picker triggers a fresh request.
            case R.id.ll_date:
                selectMonthTime();
                break;
        }
    }
}
