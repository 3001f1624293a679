/*
 * Presents three entry rows, daily, weekly and monthly, each opening WriteWorkActivity with a flag
 * of "1", "2" or "3", plus a back button that finishes the host activity. onCreateView inflates
 * the layout, marks the fragment ready and calls lazyLoad. lazyLoad looks up the views and
 * attaches the listeners only once the inherited isVisible flag is also true, so no row responds
 * to taps until that has happened.
 */
package com.dallazo.baoxianwang.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.LazyFragment;
import com.dallazo.baoxianwang.ui.WriteWorkActivity;

public class WorkWriteFragment extends LazyFragment implements View.OnClickListener {

    private View view;
    private LinearLayout ll_day;
    private LinearLayout ll_week;
    private LinearLayout ll_month;
    private Context mContext;
    private LinearLayout mLlBack;
    private TextView mTvTitle;
    private boolean isPrepared= false;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated here rather than through getLayoutId, which returns 0.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_work_write, null);
        isPrepared= true;
        lazyLoad();
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected void lazyLoad() {
        // Skipped until the view exists and the fragment is visible; the view fields stay null
        // until this passes.
        if (!isPrepared || !isVisible){
            return;
        }
        ll_month = (LinearLayout) view.findViewById(R.id.ll_month);
        ll_week = (LinearLayout) view.findViewById(R.id.ll_week);
        ll_day = (LinearLayout) view.findViewById(R.id.ll_day);
        mLlBack = (LinearLayout) view.findViewById(R.id.top_ll_back);
        mTvTitle = (TextView) view.findViewById(R.id.top_tv_title);
        ll_month.setOnClickListener(this);
        ll_week.setOnClickListener(this);
        ll_day.setOnClickListener(this);
        mTvTitle.setText("工作计划");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {


    }

    @Override
    public void onClick(View view) {
        // Only the three rows are registered with this listener; any other id falls through the
        // switch and does nothing.
        switch (view.getId()) {
            case R.id.ll_day:
                Intent intent1 = new Intent(mContext, WriteWorkActivity.class);
                intent1.putExtra("flag", "1");
                startActivity(intent1);
                break;
            case R.id.ll_week:
                Intent intent = new Intent(mContext, WriteWorkActivity.class);
                intent.putExtra("flag", "2");
                startActivity(intent);
                break;
            case R.id.ll_month:
                Intent intent2 = new Intent(mContext, WriteWorkActivity.class);
                intent2.putExtra("flag", "3");
                startActivity(intent2);
                break;
        }
    }
}
