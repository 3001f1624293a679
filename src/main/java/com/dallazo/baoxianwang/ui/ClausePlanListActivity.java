/*
 * Shows groups of product clauses taken entirely from the Intent's serializable "list" extra, with
 * no network request. initView reads the list, builds a ClausePlanAdapter over it, expands every
 * group and consumes group clicks so the groups stay open. Tapping a child opens
 * ClauseListActivity when its is_main is "3", and ClauseDetailActivity otherwise, passing the
 * child's pid either way.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.ClausePlanAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.PlanDetailBean;

import java.util.ArrayList;
import java.util.List;

public class ClausePlanListActivity extends BaseActivity implements View.OnClickListener,
        ExpandableListView.OnChildClickListener {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.elv_clause)
    ExpandableListView mElvClause;


    private ClausePlanAdapter mExpandableAdapter;


    /**
     * The empty default is replaced in initIntent by the exact object held in the "list" extra.
     */
    private List<PlanDetailBean.DataBean.ClauseProsBean> mClausePros = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_clause_plan_list);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("条款列表");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        // This must run before the adapter is built, because the adapter receives the list
        // reference at construction and the expand loop counts that list.
        initIntent();
        mExpandableAdapter = new ClausePlanAdapter(mContext, mClausePros);
        mElvClause.setAdapter(mExpandableAdapter);
        // 全部展开
        for (int i = 0; i < mClausePros.size(); i++) {
            mElvClause.expandGroup(i);
        }
        // Passing null hides the default expand/collapse arrow.
        mElvClause.setGroupIndicator(null);
        mElvClause.setOnChildClickListener(this);
        mElvClause.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning true consumes the group click, so a tap never collapses a group.
                return true;
            }
        });
    }

    private void initIntent() {
        mClausePros = (List<PlanDetailBean.DataBean.ClauseProsBean>) getIntent().getSerializableExtra("list");
    }

    /**
     * Nothing to request, because all data comes from the Intent.
     */
    @Override
    protected void requestData() {
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
        // i is the group position and i1 the child position within that group's pro_arr.
        String is_main = mClausePros.get(i).getPro_arr().get(i1).getIs_main();
        String pid = mClausePros.get(i).getPro_arr().get(i1).getPid();

        Intent intent;
        // For is_main "3", the pid becomes the group id that ClauseListActivity sends as
        // group_pid; any other value opens the single-product detail. Returning true marks the
        // click as handled.
        if ("3".equals(is_main)) {
            intent = new Intent(mContext, ClauseListActivity.class);
        } else {
            intent = new Intent(mContext, ClauseDetailActivity.class);
        }
        intent.putExtra("pid", pid);
        startActivity(intent);
        return true;
    }


}
