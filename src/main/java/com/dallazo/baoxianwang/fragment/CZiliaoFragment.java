package com.dallazo.baoxianwang.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.LazyFragment;
import com.dallazo.baoxianwang.bean.ClientBean1;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * The profile (资料) tab of ClientDetailActivity1: the record of the client id given to the
 * constructor, from customer_info, one labelled row per field. It reloads on every resume, so an
 * edit made in CEditInforActivity1 shows on return.
 */
public class CZiliaoFragment extends LazyFragment {

    private Context mContext;
    private LinearLayout mLlZiliao;
    private String mid = "";
    private View view;
    private boolean isPrepared = false;

    public CZiliaoFragment() {

    }

    @SuppressLint("ValidFragment")
    public CZiliaoFragment(String pid) {
        mid = pid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_c_ziliao, null);
        mLlZiliao = (LinearLayout) view.findViewById(R.id.ll_ziliao);
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPrepared) {
            requestData();
        }
    }

    private void requestData() {
        OkHttpUtils.post()
                .url("https://www.clientapp.example/api/youbao/customer_info")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("customer_info"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("mid", mid)
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        parseData(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                    }
                });
    }

    private void parseData(String response) {
        try {
            ClientBean1 data = JSONUtil.fromJson(response, ClientBean1.class);
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
            } else {
                ClientBean1.DataBean c = data.getData().get(0);
                mLlZiliao.removeAllViews();
                addRow("姓名", c.getName());
                // "1" is 男, any other set value 女, as CEditInforActivity1 reads it.
                addRow("性别", TextUtils.isEmpty(c.getSex()) ? "" : "1".equals(c.getSex()) ? "男" : "女");
                addRow("年龄", c.getAge());
                addRow("出生日期", c.getBirthday());
                addRow("手机号码", c.getMobile());
                addRow("电子邮箱", c.getEmail());
                addRow("所在地区", c.getArea_info());
                addRow("详细地址", c.getAddress());
                addRow("证件类型", c.getId_type());
                addRow("证件号码", c.getId_number());
                addRow("证件有效期", "1".equals(c.getId_effect_long()) ? "长期" : c.getId_effect_date());
                addRow("婚姻状况", c.getMarital());
                addRow("身高", c.getHeight());
                addRow("体重", c.getWeight());
                addRow("银行账号", c.getBank_account());
                addRow("开户银行", c.getOpen_bank());
                addRow("备注", c.getRemark());
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
        }
    }

    private void addRow(String label, String value) {
        TextView row = new TextView(mContext);
        row.setPadding(0, 14, 0, 14);
        row.setTextColor(mContext.getResources().getColor(R.color.text_color));
        row.setText(label + "：" + (TextUtils.isEmpty(value) ? "暂无" : value));
        mLlZiliao.addView(row);
    }
}
