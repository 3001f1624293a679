/*
 * Listens to its adapter through a DataSetObserver and rebuilds every child from getView on each
 * change. Each row's click is wired to the stored listener with the row's position and item id.
 */
package com.dallazo.baoxianwang.weight;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout holding one child per adapter row, so a list can sit inside a
 * ScrollView at full height. The children are rebuilt on every notifyDataSetChanged. Item clicks
 * go to the OnItemClickListener with a null parent.
 */
public class LinearLayoutForListView extends LinearLayout {

    private BaseAdapter mAdapter;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    /**
     * Both a change and an invalidation rebuild all rows; no row is updated in place.
     */
    private DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            bindViews();
        }

        @Override
        public void onInvalidated() {
            bindViews();
        }
    };

    public LinearLayoutForListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(BaseAdapter adapter) {
        if (mAdapter != null) {
            // Stops the old adapter from rebuilding this layout once it has been swapped out.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // Runs at once, so rows appear without waiting for a data change. A null adapter just
        // clears them.
        bindViews();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private void bindViews() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            // No convertView is passed, so each rebuild creates every row view anew.
            View view = mAdapter.getView(i, null, this);
            // Replaces any click listener the adapter set on the row's root view.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it may be set before or after
                    // setAdapter.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(null, v, position, mAdapter.getItemId(position));
                    }
                }
            });
            addView(view);
        }
    }
}
