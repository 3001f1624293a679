/*
 * Loads and shows season earnings figures for a picked year and season. It posts the stored uid
 * and token, with the date and season, to a server endpoint and parses the reply into ChengjiBean.
 * The first data entry is kept in dataBean. It fills six money views and a list that shows either
 * policy entries or pay adjustments, depending on which of the two tabs (tv_1, tv_2) is selected.
 * The year picker and the season dialog each rewrite mDate or mSeason and then call requestData
 * again, so every change makes a fresh request. onAttach must set mContext before lazyLoad runs,
 * and lazyLoad does nothing until the view is inflated and the base class reports it visible.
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

public class CQuarterFragment extends LazyFragment implements View.OnClickListener {

    private View view;
    private Context mContext;
    /**
     * Set once the layout is inflated; lazyLoad checks it together with isVisible so findViewById
     * never runs before the view exists.
     */
    private boolean isPrepared = false;

    /**
     * Year sent as the date parameter, as plain digits; lazyLoad fills it with the current year
     * and the year picker replaces it.
     */
    private String mDate = "";
    /**
     * Season sent with each request, as the one-based position chosen in the season dialog; it
     * starts at the first season.
     */
    private String mSeason = "1";
    /**
     * Holds the last year and month chosen in the picker so reopening it starts from that choice;
     * only its year reaches mDate.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Inflated once in initListDialog and reused as the content of mListDialog; mLvDialog is the
     * ListView inside it, and the dialog itself is built on first use.
     */
    private View mListView;
    private AlertDialog mListDialog;
    private ListView mLvDialog;

    /*****控件区域******/
    TextView tv_1;
    TextView tv_2;
    TextView tv_quarter;
    TextView mTvDate;
    LinearLayout mLLDate;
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
     * First entry of the last successful response; it stays null until one arrives, so tab taps
     * before that only restyle the tabs and hide the list.
     */
    private ChengjiBean.DataBean dataBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and kept in a field so lazyLoad can look up the child views
        // later.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_c_quarter, null);
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Both flags are needed: onCreateView sets isPrepared and the base class supplies
        // isVisible, so a hidden fragment neither binds views nor hits the network.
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
        tv_quarter = view.findViewById(R.id.tv_quarter);
        ll_1 = view.findViewById(R.id.ll_1);
        ll_2 = view.findViewById(R.id.ll_2);

        lv_fyc = view.findViewById(R.id.lv_fyc);
        tv_xunian = view.findViewById(R.id.tv_xunian);

        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        mTvDate.setOnClickListener(this);
        ll_1.setOnClickListener(this);
        tv_quarter.setOnClickListener(this);
        ll_2.setOnClickListener(this);

        // Must run before any season tap, since showListDialog uses the mListView and mLvDialog
        // built here.
        initListDialog();
        // Starts on the current year while mSeason keeps its default, so the first request is for
        // season 1 of this year.
        Calendar c = Calendar.getInstance();
        mDate = "" + c.get(Calendar.YEAR);
        mTvDate.setText(c.get(Calendar.YEAR) + "年");

        lv_fyc.setFocusable(false);

        requestData();
    }

    private void requestData() {
        // Every request shows the loading indicator, and both callbacks below dismiss it, so a
        // failed request does not leave it up.
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url("https://www.insurer.example/api/youbao/my_achievement")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("my_achievement"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("date", mDate)
                .addParams("ac_type", "3")
                .addParams("season", mSeason)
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
                // parseData catches its own exceptions, so dismissLoading after it still runs on a
                // bad reply.
                parseData(response);
                dismissLoading();
            }
        });
    }

    /**
     * Turns a reply into view text. A non-zero err shows the server's info text and zeroes the six
     * money fields only for 1400; any other error code leaves the earlier figures on screen. On
     * success the first data entry replaces dataBean. An empty data list or a null parse result
     * throws into the catch, which shows the generic error and leaves dataBean as it was.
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

                // Appending a space makes the argument a String whatever type the getter returns.
                take_home_salary.setText(DateUtil.getMoney1(dataBean.getTake_home_salary_t() + " "));
                total_salary.setText(DateUtil.getMoney1(dataBean.getTotal_salary_t() + " "));
                person_ax.setText(DateUtil.getMoney1(dataBean.getPerson_tax_t() + " "));
                added_tax.setText(DateUtil.getMoney1(dataBean.getAdded_tax_t() + " "));
                continued_commission.setText("0.00元 ");
                fyc.setText(DateUtil.getMoney1(dataBean.getFyc_t() + " "));
                List<ChengjiBean.DataBean.PolicyListBean> policy_list = dataBean.getPolicy_list();
                // The policy list is shown only when it has at least one entry; a null or empty
                // list hides it.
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for requests, toasts and dialogs; onAttach runs before onCreateView, so it is set
        // by the time lazyLoad uses it.
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        // The layout is inflated in onCreateView instead, so this hook and initView carry nothing
        // here.
        return 0;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_1:
                // First tab: restyles both tabs, shows ll_1 and ll_2, and hides the list before
                // deciding whether to show it.
                tv_1.setBackgroundResource(R.drawable.bg_red_yj);
                tv_1.setTextColor(getResources().getColor(R.color.white));
                tv_2.setBackgroundResource(R.drawable.bg_red_fj);
                tv_2.setTextColor(getResources().getColor(R.color.blue));
                ll_1.setVisibility(View.VISIBLE);
                ll_2.setVisibility(View.VISIBLE);
                lv_fyc.setVisibility(View.GONE);
                tv_xunian.setText("续年度佣金");
                if (dataBean != null) {
                    List<ChengjiBean.DataBean.PolicyListBean> policy_list = dataBean.getPolicy_list();
                    if (policy_list != null && policy_list.size() > 0) {
                        lv_fyc.setAdapter(new CjAdapter(mContext, policy_list));
                        // Because the list was hidden just above, this toggle always lands on
                        // VISIBLE: with three policies the tap shows all three, and with none the
                        // list stays hidden.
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
                // Second tab: hides ll_1 and ll_2 and shows pay adjustments through CjAdapter1 in
                // place of policies; parseData relies on ll_1 being hidden here to redo this after
                // a reload.
                tv_2.setBackgroundResource(R.drawable.bg_red_yj);
                tv_2.setTextColor(getResources().getColor(R.color.white));
                tv_1.setBackgroundResource(R.drawable.bg_red_fj);
                tv_1.setTextColor(getResources().getColor(R.color.blue));
                ll_1.setVisibility(View.GONE);
                ll_2.setVisibility(View.GONE);
                lv_fyc.setVisibility(View.GONE);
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
                // On the first tab, tapping ll_2 flips the policy list between shown and hidden.
                // ll_2 is hidden on the second tab, so it cannot be tapped there. With no policies
                // the tap just hides the list.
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
            case R.id.tv_date:
                selectMonthTime();
                break;
            case R.id.tv_quarter:
                // Season choices come from the tv_quarter array; the position of the chosen row
                // becomes mSeason.
                showListDialog(getResources().getStringArray(R.array.tv_quarter), tv_quarter);
                break;
        }
    }

    /**
     * 时间选择
     */
    private void selectMonthTime() {
        // Opens at the stored year and month. On confirm, the year goes to both the label and
        // mDate, and the data is fetched again for that year with the current season.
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

    private void showListDialog(String[] stringArray, TextView tv) {
        // The dialog is built once and reused, but the adapter and click listener are replaced on
        // each show, so the listener always writes to the TextView passed this time.
        if (mListDialog == null) {
            mListDialog = new AlertDialog.Builder(mContext)
                    .setTitle(getString(R.string.add_client_please_select))
                    .setView(mListView).create();
        }
        mListDialog.show();
        mLvDialog.setAdapter(new AlertCityListAdapter(mContext, stringArray));
        mLvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = (String) parent.getAdapter().getItem(position);
                tv.setText("" + item);

                // Positions are zero-based, so the row at position 0 sends season 1 and the row at
                // position 3 sends season 4.
                mSeason = "" + (position + 1);
                Log.e("TAG", "season =" + mSeason);
                // Closes the dialog, then refetches with the new season and the current mDate.
                dismissLv();
                requestData();
            }
        });
    }

    private void dismissLv() {
        // Does nothing when the dialog was never built or is already closed.
        if (mListDialog != null && mListDialog.isShowing()) {
            mListDialog.dismiss();
        }
    }

    private void initListDialog() {
        // Inflated without a parent so it can become the dialog's content in showListDialog.
        mListView = LayoutInflater.from(mContext).inflate(R.layout.alert_listview, null);
        mLvDialog = mListView.findViewById(R.id.listView);
    }
}
