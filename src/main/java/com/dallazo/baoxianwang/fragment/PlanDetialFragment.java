/*
 * Shows one plan's details from serialized arguments. It builds a top list of getPros entries, cut
 * to three rows with a toggle to show all of them, a bottom expandable list with every group kept
 * open, and a clause row that opens ClausePlanListActivity. onCreateView inflates the layout,
 * reads the arguments, marks the fragment prepared and calls lazyLoad, which builds the views only
 * when the fragment is also visible.
 */
package com.dallazo.baoxianwang.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.PlanDetailAdapter;
import com.dallazo.baoxianwang.adapter.PlanTopAdapter;
import com.dallazo.baoxianwang.base.LazyFragment;
import com.dallazo.baoxianwang.bean.PlanDetailBean;
import com.dallazo.baoxianwang.ui.ClausePlanListActivity;
import com.dallazo.baoxianwang.weight.ExpandableListViewHeight;
import com.dallazo.baoxianwang.weight.FontTextView;
import com.dallazo.baoxianwang.weight.ListViewHeight;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlanDetialFragment extends LazyFragment implements View.OnClickListener {

    /**
     * Argument key for the title; when there are no arguments, mTitle keeps "DefaultValue".
     */
    public static final String BUNDLE_TITLE = "title";

    /**
     * 布局对象
     */
    private View view;
    private RelativeLayout mRlClause;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle = bundle.getString(BUNDLE_TITLE);
        }
        // Inflated with a null parent, so the root's layout params from the XML are not resolved
        // against the container.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_plan_detail, null);

        // Must be set before lazyLoad, whose guard returns early while this is false.
        isPrepared = true;

        // Unlike the title, these reads skip the null check, so arguments holding "data" are
        // required. A missing "list" replaces the empty default list with null.
        mData = (PlanDetailBean.DataBean.BookDataBean) getArguments().getSerializable("data");

        mClausePros = (List<PlanDetailBean.DataBean.ClauseProsBean>) getArguments().getSerializable("list");
        lazyLoad();
        return view;
    }

    /**
     * 标题
     */
    private String mTitle = "DefaultValue";
    private boolean isPrepared = false;
    private Context mContext;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }


    @Override
    protected void lazyLoad() {
        // Both the prepared flag from onCreateView and the inherited isVisible flag must be true,
        // or nothing is built.
        if (!isPrepared || !isVisible) {
            return;
        } else {

            mRlClause = (RelativeLayout) view.findViewById(R.id.rl_clause);
            mLvTop = (ListViewHeight) view.findViewById(R.id.lv_top);
            mLvBottom = (ExpandableListViewHeight) view.findViewById(R.id.lv_bottom);

            mFtvClick = (FontTextView) view.findViewById(R.id.ftv_click);

            mFtvClick.setOnClickListener(this);

            // Example: with 5 pros the toggle shows and the adapter's last argument is 3; with 2
            // pros the toggle is hidden and 2 is passed.
            int size = mData.getPros().size();
            if (size > 3) {
                mFtvClick.setVisibility(View.VISIBLE);
                mTopAdapter = new PlanTopAdapter(mContext, mData.getPros(), mData.getRela(), 3);
            } else {
                mFtvClick.setVisibility(View.GONE);
                mTopAdapter = new PlanTopAdapter(mContext, mData.getPros(), mData.getRela(), size);
            }

            mLvTop.setAdapter(mTopAdapter);

            mRlClause.setOnClickListener(this);

            PlanDetailAdapter mAdapter = new PlanDetailAdapter(mContext, mData.getPros());
            mLvBottom.setAdapter(mAdapter);
            // Expands one group per pros entry, from 0 to size - 1.
            for (int i = 0; i < mData.getPros().size(); i++) {
                mLvBottom.expandGroup(i);
            }
            //去掉默认样式
            mLvBottom.setGroupIndicator(null);
            mLvBottom.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {

                }
            });
            //拦截分组点击，分组保持展开
            mLvBottom.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;

                }
            });

            initData();
        }
    }

    private void initData() {


    }

    private PlanDetailBean.DataBean.BookDataBean mData;
    private ListViewHeight mLvTop;
    private PlanTopAdapter mTopAdapter;
    private FontTextView mFtvClick;
    private ExpandableListViewHeight mLvBottom;

    /**
     * Replaced by the "list" argument in onCreateView and passed on unchanged when the clause row
     * is tapped.
     */
    private List<PlanDetailBean.DataBean.ClauseProsBean> mClausePros = new ArrayList<>();
    /**
     * False means the top list is in its three-row state, which is how lazyLoad sets it up.
     */
    private boolean isClick = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so the adapters built in lazyLoad and the clause
        // Intent get a context.
        this.mContext = context;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ftv_click:
                if (mData != null) {
                    // Example with 5 pros: the first click passes 5 and shows icon_on, and the
                    // next click passes 3 and shows icon_off.
                    if (isClick) {
                        mTopAdapter.setData(mData.getPros(), mData.getRela(), 3);
                        mFtvClick.setText(R.string.icon_off);
                    } else {
                        mTopAdapter.setData(mData.getPros(), mData.getRela(), mData.getPros().size());
                        mFtvClick.setText(R.string.icon_on);
                    }
                    mTopAdapter.notifyDataSetChanged();
                    isClick = !isClick;
                }
                break;

            case R.id.rl_clause:
                Intent intent = new Intent(mContext, ClausePlanListActivity.class);
                // The cast holds because the list came from getSerializable, so the runtime object
                // is Serializable.
                intent.putExtra("list", (Serializable) mClausePros);
                startActivity(intent);
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
