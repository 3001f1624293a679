/*
 * Shows search results handed over by the caller. initView reads a parcelable list of
 * OrderBean.DataBean from the "list" extra and sets up the title bar. Only when the list is
 * non-empty does it attach an OrderAdapter and a click handler; nothing is fetched, and
 * requestData is empty.
 */
package com.dallazo.baoxianwang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.adapter.OrderAdapter;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.bean.OrderBean;

import java.util.ArrayList;

public class OrderListActivity extends BaseActivity {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.lv)
    ListView mLv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_order_list);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("查询结果");
        final ArrayList<OrderBean.DataBean> list = getIntent().getParcelableArrayListExtra("list");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With a null or empty list the ListView gets no adapter and no click handler, so it stays
        // blank.
        if (null != list && list.size() > 0) {
            mLv.setAdapter(new OrderAdapter(mContext,list));
            mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent=new Intent(mContext,OrderDetailActivity.class);
                    // position indexes the same list the adapter was built from, and that row's id
                    // becomes the "id" extra that OrderDetailActivity reads.
                    intent.putExtra("id",list.get(position).getId());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void requestData() {

    }
}
