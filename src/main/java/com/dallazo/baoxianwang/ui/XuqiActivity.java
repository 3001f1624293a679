/*
 * Shows a renewal summary for one year and month: the customer and policy counts, plus a button
 * that opens the policy detail list. initView sets mDate and the month label from the current
 * date. requestData posts mDate with the stored uid and token, and parseSlData writes the counts
 * and attaches the button's listener. Choosing a month in the picker updates calendar, the label
 * and mDate, then requests again.
 */
package com.dallazo.baoxianwang.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.XuqiBean;
import com.dallazo.baoxianwang.utils.DateUtil;
import com.dallazo.baoxianwang.utils.DialogUtils;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.dallazo.baoxianwang.weight.YearPickerDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.Call;

/**
 * 我的续期
 */

public class XuqiActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The generated view binder assigns these fields directly, so they stay package-visible and
     * must be bound before initView uses them.
     */
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.ll_date)
    LinearLayout mLlDate;
    @Bind(R.id.tv_login)
    TextView mTvGo;
    @Bind(R.id.tv_date)
    TextView mTvDate;
    @Bind(R.id.tv_policy)
    TextView mTvPolicy;
    @Bind(R.id.tv_client)
    TextView mTvClient;

    /**
     * The month sent as the date parameter; it stays empty until initView sets it.
     */
    private String mDate = "";

    private Calendar calendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_xuqi);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("我的续期");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mLlDate.setOnClickListener(this);

        Calendar c = Calendar.getInstance();
        // MONTH is zero-based, hence the plus one; this form has no zero padding, so month index 2
        // gives a suffix of -3.
        mDate = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1);
        // The label is built from the calendar field rather than from c; both come from the
        // current time, so they show the same month.
        mTvDate.setText(DateUtil.clanderTodatetime(calendar, "yyyy年MM月"));
    }

    @Override
    protected void requestData() {
        // The loading indicator is dismissed in both callbacks, on success and on error.
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.insurance-app.example/api/youbao/rollover")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("rollover"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("date", mDate)
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        parseSlData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures are only logged, and the screen keeps whatever counts
                        // it showed before.
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });

    }

    /**
     * Success is an err of 0; any other err shows the server's info text, and 1304 also sends the
     * user to log in. On success only the first data entry is used. Any exception goes to the
     * generic data-error toast, for example a null data list, or an empty one where get(0) throws.
     */
    private void parseSlData(String response) {
        try {
            final XuqiBean mData = JSONUtil.fromJson(response, XuqiBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                if (mData.getErr() == 1304) {
                    DialogUtils.goLogin(mContext);
                }
            } else {
                final XuqiBean.DataBean dataBean = mData.getData().get(0);
                mTvClient.setText("客户: " + dataBean.getTotal_customer() + "位");
                mTvPolicy.setText("保单: " + dataBean.getTotal_policy() + "件");

                // The listener is attached only after a successful response and replaced on each
                // one, so it reads the dataBean from the latest success. This class sets no
                // listener on the button before then.
                mTvGo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dataBean.getPolicy_detail() == null || dataBean.getPolicy_detail().size() <= 0) {
                            ToastUtils.showToast(mContext, "暂无详情");
                        } else {
                            Intent intent = new Intent(mContext, XuqiListActivity.class);
                            intent.putExtra("flag", "xuqi");
                            // The cast needs the detail list to be an ArrayList of Parcelable
                            // items at runtime. XuqiListActivity reads it back under the key list,
                            // and the xuqi flag picks its title.
                            intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) dataBean.getPolicy_detail());
                            startActivity(intent);
                        }
                    }
                });
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_date:
                selectMonthTime();
                break;
            case R.id.top_ll_back:
                finish();
                break;
        }
    }

    /**
     * 选择年月
     */
    private void selectMonthTime() {
        // The picker opens on the current calendar values, so it starts at the last chosen month.
        YearPickerDialog picker = new YearPickerDialog(mContext, 3, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // Only year and month matter. The day is set to the first so a shorter month
                // cannot roll over, and it is not part of either format.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                mTvDate.setText(DateUtil.clanderTodatetime(calendar, "yyyy年MM月"));
                mDate = DateUtil.clanderTodatetime(calendar, "yyyy-MM");
                Log.e("TAG", "date-" + mDate);
                requestData();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        picker.show();
    }

}
