/*
 * Shows the visit log of one client as a list, replacing the base request with a
 * customer_notes_list query keyed by customer_id. initView sets up the RecyclerView and its
 * adapter. lazyLoad, once the page is built and visible, attaches the click handler and fetches,
 * and the base onResume fetches again. Each response is kept in mData, which both fills the
 * adapter and turns a tapped row into its note id.
 */
package com.dallazo.baoxianwang.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.VisitLogReAdapter;
import com.dallazo.baoxianwang.bean.LogDetailBean;
import com.dallazo.baoxianwang.ui.AddLogActivity1;
import com.dallazo.baoxianwang.utils.JSONUtil;
import com.dallazo.baoxianwang.utils.KB;
import com.dallazo.baoxianwang.utils.SpUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * The timeline (动态) tab of ClientDetailActivity1: the visits logged for the client id given to
 * the constructor (customer_notes_list, as CNoteFragment asks for them), shown through
 * VisitLogReAdapter. Tapping a visit opens it in AddLogActivity1, as CNoteFragment does; visits
 * added there appear on return.
 */
public class CDongtaiFragment extends CClientTabFragment {

    private RecyclerView mRv;
    private TextView mTvEmpty;
    private VisitLogReAdapter mAdapter;
    /**
     * Last parsed response. The click handler reads ids from it by adapter position, so it must
     * match what the adapter shows.
     */
    private LogDetailBean mData;

    public CDongtaiFragment() {

    }

    @SuppressLint("ValidFragment")
    public CDongtaiFragment(String pid) {
        super(pid);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_c_dongtai;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mRv = (RecyclerView) view.findViewById(R.id.rv_dongtai);
        mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        // A RecyclerView draws nothing without a layout manager; this one lays the rows out as a
        // vertical list.
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new VisitLogReAdapter(mContext);
        mRv.setAdapter(mAdapter);
    }

    @Override
    protected void lazyLoad() {
        // Repeats the base guard, because this override does not call super.
        if (!isPrepared || !isVisible) {
            return;
        }
        // The adapter's listener is static (shared by every VisitLogReAdapter), so it is set again
        // each time this page is shown.
        mAdapter.setOnItemClickListener(new VisitLogReAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View view, int position) {
                Intent intent = new Intent(mContext, AddLogActivity1.class);
                // The client id goes along with the note id, so AddLogActivity1 opens this
                // client's visit.
                intent.putExtra("cid", mid);
                // The position indexes mData's list, which is the same list the adapter was given,
                // so the tapped row maps to its own note.
                intent.putExtra("note_id", mData.getData().get(position).getId());
                startActivity(intent);
            }
        });
        requestData();
    }

    @Override
    protected void requestData() {
        // Replaces the base customer_info request. The client id is sent as customer_id rather
        // than mid.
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
                        Log.e("TAG", response);
                        try {
                            mData = JSONUtil.fromJson(response, LogDetailBean.class);
                            // A non-zero err (1400: nothing logged yet) empties the timeline.
                            if (mData.getErr() != 0 || mData.getData() == null || mData.getData().size() == 0) {
                                mAdapter.setData(null);
                                mTvEmpty.setVisibility(View.VISIBLE);
                            } else {
                                mAdapter.setData(mData.getData());
                                mTvEmpty.setVisibility(View.GONE);
                            }
                            // Runs on both branches, so an emptied timeline also redraws.
                            mAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            // Unlike the base parseData, a bad response shows no toast. It is only
                            // logged, and the list keeps its previous rows.
                            Log.e("TAG", e.toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures are only logged as well.
                        Log.e("TAG", e.toString());
                    }
                });
    }
}
