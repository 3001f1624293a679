/*
 * Lists the notes kept for one customer, and opens AddLogActivity1 to add a note or to edit a
 * tapped one. onCreateView reads the customer id from the "mid" argument and calls lazyLoad, which
 * binds the button and list, sends the first request and wires item taps. onResume requests again,
 * so notes saved in AddLogActivity1 appear after returning. Each response replaces mData, which
 * item taps read by position.
 */
package com.dallazo.baoxianwang.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.CNoteAdapter;
import com.dallazo.baoxianwang.base.LazyFragment;
import com.dallazo.baoxianwang.bean.LogDetailBean;
import com.dallazo.baoxianwang.ui.AddLogActivity1;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CNoteFragment extends LazyFragment {

    private Context mContext;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_c_note, null);
        // This overwrites any id given to the one-argument constructor, so the "mid" argument is
        // the value actually used.
        mid = getArguments().getString("mid");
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

    private FontTextView mTvClick;
    private ListView mLv;
    private LogDetailBean mData;
    private String mid = "";
    private View view;
    private boolean isPrepared = false;

    /**
     * The system restores the tab through the no-arg constructor; mid then comes from the "mid"
     * argument.
     */
    public CNoteFragment() {

    }

    @SuppressLint("ValidFragment")
    public CNoteFragment(String pid) {
        mid = pid;
    }

    @Override
    protected void lazyLoad() {
        // Views and listeners are set up only once onCreateView has run and the inherited
        // isVisible flag is set.
        if (!isPrepared || !isVisible) {
            return;
        }
        mTvClick = (FontTextView) view.findViewById(R.id.ftv_click);
        mLv = (ListView) view.findViewById(R.id.lv_add);
        mTvClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening without a note_id extra starts a new note for this customer.
                Intent intent = new Intent(mContext, AddLogActivity1.class);
                intent.putExtra("cid", mid);
                startActivity(intent);
            }
        });
        requestData();
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext, AddLogActivity1.class);
                intent.putExtra("cid", mid);
                // The adapter is built from the same mData.getData(), so position i matches the
                // tapped row.
                intent.putExtra("note_id", mData.getData().get(i).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * This also fires on the first showing, next to the request from lazyLoad; each response just
     * rebinds the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestData();
    }

    /**
     * Posts the stored uid and token together with the customer id; unlike the other tabs, it
     * shows no loading indicator.
     */
    private void requestData() {
        OkHttpUtils.post()
                .url("https://www.insurer.example/api/youbao/customer_notes_list")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("customer_notes_list"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", "429")
                .addParams("third_cid", "34027")
                .addParams("customer_id", mid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        // mData is replaced even when the response reports an error, and a null
                        // parse result or a non-zero err clears the list.
                        mData = JSONUtil.fromJson(response, LogDetailBean.class);
                        if (mData == null || mData.getErr() != 0) {
                            // mLv stays null until lazyLoad binds it, and the onResume request can
                            // answer before that, hence the null checks.
                            if (mLv != null)
                                mLv.setAdapter(null);
                        } else {
                            if (mLv != null)
                                mLv.setAdapter(new CNoteAdapter(mContext, mData.getData()));

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

}
