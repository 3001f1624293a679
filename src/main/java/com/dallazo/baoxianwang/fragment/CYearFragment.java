/*
 * Loads and shows whole-year earnings figures for a picked year. It posts the stored uid and token
 * with the year to the same endpoint as the season view, but with a different ac_type and no
 * season. The first entry of a successful reply is kept in dataBean and fills six money views and
 * one list. The list shows policy entries or pay adjustments depending on the selected tab (tv_1
 * or tv_2). Picking a year rewrites mDate and requests again, and parseData reads ll_2's
 * visibility to keep the list in step with the tab. mContext comes from onAttach, and lazyLoad
 * waits until the view exists and the fragment is visible.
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

/**
 * 年业绩
 */
public class CYearFragment extends LazyFragment implements View.OnClickListener {

    private View view;
    private Context mContext;
    /**
     * Set once the layout is inflated; lazyLoad checks it with isVisible so view lookups never run
     * before inflation.
     */
    private boolean isPrepared = false;

    /**
     * Year sent as the date parameter, as plain digits; lazyLoad sets it to the current year and
     * the picker replaces it later.
     */
    private String mDate = "";
    /**
     * Remembers the picker's last year and month so the dialog reopens there; only the year is
     * sent.
     */
    private Calendar calendar = Calendar.getInstance();

    /*****控件区域******/
    TextView tv_1;
    TextView tv_2;
    LinearLayout mLLDate;
    TextView mTvDate;
    TextView take_home_salary;
    TextView total_salary;
    TextView added_tax;
    TextView fyc;
    TextView person_ax;
    TextView continued_commission;

    LinearLayout ll_1;
    LinearLayout ll_2;

    ListViewHeight lv_fyc;
    TextView tv_xunian;

    /**
     * First entry of the last successful reply; while it is null, tab taps restyle the tabs
     * without touching the list contents.
     */
    private ChengjiBean.DataBean dataBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and kept so lazyLoad can bind child views once the fragment is
        // visible.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_c_year, null);
        isPrepared = true;
        lazyLoad();
        return view;

    }

    @Override
    protected void lazyLoad() {
        // Returns until both the view exists and the fragment is visible, so no request is made
        // for a hidden page.
        if (!isPrepared || !isVisible) {
            return;
        }
        tv_1 = view.findViewById(R.id.tv_1);
        tv_2 = view.findViewById(R.id.tv_2);
        mTvDate = view.findViewById(R.id.tv_date);
        mLLDate = view.findViewById(R.id.ll_date);

        take_home_salary = view.findViewById(R.id.take_home_salary);
        total_salary = view.findViewById(R.id.total_salary);
        added_tax = view.findViewById(R.id.added_tax);
        fyc = view.findViewById(R.id.fyc);
        person_ax = view.findViewById(R.id.person_ax);
        continued_commission = view.findViewById(R.id.continued_commission);

        ll_2 = view.findViewById(R.id.ll_2);
        ll_1 = view.findViewById(R.id.ll_1);

        lv_fyc = view.findViewById(R.id.lv_fyc);
        tv_xunian = view.findViewById(R.id.tv_xunian);

        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        // The year picker opens from the whole date row, ll_date, rather than from the date text
        // alone.
        mLLDate.setOnClickListener(this);

        // The first request is for the current year.
        Calendar c = Calendar.getInstance();
        mDate = "" + c.get(Calendar.YEAR);
        mTvDate.setText(c.get(Calendar.YEAR) + "年");

        lv_fyc.setFocusable(false);

        requestData();
    }

    private void requestData() {
        // Both callbacks dismiss the loading indicator shown here, so it clears on success and on
        // failure.
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url("https://www.insurer.example/api/youbao/my_achievement")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("my_achievement"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("date", mDate)
                .addParams("ac_type", "1")
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
                ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
                dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response);
                // parseData handles its own exceptions, so the indicator is still dismissed after
                // a malformed reply.
                parseData(response);
                dismissLoading();
            }
        });
    }

    /**
     * A non-zero err shows the server's info text, and only 1400 also zeroes the six money fields.
     * On success the first data entry replaces dataBean. A null parse result or an empty data list
     * throws into the catch, which shows the generic error and keeps the old dataBean.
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

                // The appended space turns the getter's value into a String before formatting.
                take_home_salary.setText(DateUtil.getMoney1(dataBean.getTake_home_salary_t() + " "));
                total_salary.setText(DateUtil.getMoney1(dataBean.getTotal_salary_t() + " "));
                person_ax.setText(DateUtil.getMoney1(dataBean.getPerson_tax_t() + " "));
                added_tax.setText(DateUtil.getMoney1(dataBean.getAdded_tax_t() + " "));
                continued_commission.setText("0.00元 ");
                fyc.setText(DateUtil.getMoney1(dataBean.getFyc_t() + " "));
                List<ChengjiBean.DataBean.PolicyListBean> policy_list = dataBean.getPolicy_list();
                // The list follows the current tab: ll_2 is hidden only on the deduction tab. On
                // the policy tab, whether a non-empty list shows is left to the tabs and ll_2.
                if (ll_2.getVisibility() == View.GONE) {
                    List<ChengjiBean.DataBean.CutPayBean> cut_pay = dataBean.getCut_pay();
                    if (cut_pay != null && cut_pay.size() > 0) {
                        lv_fyc.setVisibility(View.VISIBLE);
                        lv_fyc.setAdapter(new CjAdapter1(mContext, cut_pay));
                    } else {
                        lv_fyc.setVisibility(View.GONE);
                    }
                } else if (policy_list != null && policy_list.size() > 0) {
                    // Example: with five policies on the policy tab, only the adapter is swapped,
                    // so a list the user had hidden stays hidden until ll_2 or tv_1 is tapped.
                    lv_fyc.setAdapter(new CjAdapter(mContext, policy_list));
                } else {
                    lv_fyc.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }

    }

    /**
     * 时间选择
     */
    private void selectMonthTime() {
        // Opens at the stored year and month; confirming updates the label and mDate and then
        // fetches that year again.
        new YearPickerDialog(mContext, 3, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                mTvDate.setText(DateUtil.clanderTodatetime(calendar, "yyyy年"));
                mDate = DateUtil.clanderTodatetime(calendar, "yyyy");

                Log.e("TAG", "date-" + mDate);
                requestData();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)).show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Used for requests, toasts and the picker; onAttach runs before onCreateView, so it is
        // ready when lazyLoad first runs.
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        // The layout is inflated in onCreateView, so this hook and initView carry nothing here.
        return 0;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_1:
                // First tab: unlike the season view, the list is not hidden first, so the toggle
                // below flips whatever state the list was left in.
                tv_1.setBackgroundResource(R.drawable.bg_red_yj);
                tv_1.setTextColor(getResources().getColor(R.color.white));
                tv_2.setBackgroundResource(R.drawable.bg_red_fj);
                tv_2.setTextColor(getResources().getColor(R.color.blue));
                ll_1.setVisibility(View.VISIBLE);
                ll_2.setVisibility(View.VISIBLE);
                tv_xunian.setText("续年度佣金");
                if (dataBean != null) {
                    List<ChengjiBean.DataBean.PolicyListBean> policy_list = dataBean.getPolicy_list();
                    if (policy_list != null && policy_list.size() > 0) {
                        lv_fyc.setAdapter(new CjAdapter(mContext, policy_list));
                        // Example: coming from the second tab with adjustments showing, the list
                        // is VISIBLE, so this tap hides it. Coming from the second tab with no
                        // adjustments, the list is GONE, so the policies appear.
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
            case R.id.tv_2:
                // Second tab: hides ll_1 and ll_2 and replaces the list contents with pay
                // adjustments through CjAdapter1; parseData checks ll_2 being hidden to redo this
                // after a reload.
                tv_2.setBackgroundResource(R.drawable.bg_red_yj);
                tv_2.setTextColor(getResources().getColor(R.color.white));
                tv_1.setBackgroundResource(R.drawable.bg_red_fj);
                tv_1.setTextColor(getResources().getColor(R.color.blue));
                ll_1.setVisibility(View.GONE);
                ll_2.setVisibility(View.GONE);
                tv_xunian.setText("加扣款总额");
                if (dataBean != null) {
                    List<ChengjiBean.DataBean.CutPayBean> cut_pay = dataBean.getCut_pay();
                    if (cut_pay != null && cut_pay.size() > 0) {
                        lv_fyc.setVisibility(View.VISIBLE);
                        lv_fyc.setAdapter(new CjAdapter1(mContext, cut_pay));
                    } else {
                        lv_fyc.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.ll_2:
                // On the first tab, each tap on ll_2 flips the policy list between shown and
                // hidden; with no policies the list is simply hidden.
                if (dataBean != null) {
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
            case R.id.ll_date:
                // Opens the year picker; a confirmed choice triggers a new request.
                selectMonthTime();
                break;
        }
    }

}
