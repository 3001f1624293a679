/*
 * Stand-in for the XRecyclerView library: a support RecyclerView with pull-to-refresh, load-more
 * and header views, as the list screens use it. It draws no refresh or loading indicator.
 *
 * - onRefresh fires when the list, already at its top, is dragged down by more than 80dp and let
 *   go, if pull-to-refresh is enabled; not again until refreshComplete().
 * - onLoadMore fires when the list is scrolled to its end (it cannot scroll further down), if
 *   loading more is enabled and setIsnomore(true) has not said there is nothing more; not again
 *   until loadMoreComplete() or setIsnomore(...).
 * - Position 0 is the (empty) refresh header row, as the list adapters count it
 *   (getLayoutPosition() - 1); header views added before setAdapter follow it, then the items.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {
    private static final int HEADER_TYPE = Integer.MIN_VALUE;

    private final List<View> mHeaderViews = new ArrayList<>();
    private LoadingListener mLoadingListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadingMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mNoMore;
    private float mDownY;
    private boolean mDownAtTop;

    public XRecyclerView(Context context) {
        super(context);
        mHeaderViews.add(new View(context));
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderViews.add(new View(context));
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHeaderViews.add(new View(context));
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
    }

    /** No refresh indicator is drawn here, so the style is not used. */
    public void setRefreshProgressStyle(int style) {
    }

    /** No loading indicator is drawn here, so the style is not used. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /** Must be called before setAdapter. */
    public void addHeaderView(View view) {
        mHeaderViews.add(view);
    }

    public void refreshComplete() {
        mRefreshing = false;
    }

    public void loadMoreComplete() {
        mLoadingMore = false;
    }

    /** true: the list has no more pages, load-more stops; false: it may load more again. Either ends a load. */
    public void setIsnomore(boolean noMore) {
        mNoMore = noMore;
        mLoadingMore = false;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new HeaderAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDownAtTop = !canScrollVertically(-1);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float pull = ev.getY() - mDownY;
            if (mDownAtTop && pull > 80 * getResources().getDisplayMetrics().density
                    && mPullRefreshEnabled && !mRefreshing && mLoadingListener != null) {
                mRefreshing = true;
                mLoadingListener.onRefresh();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        if (mLoadingListener != null && mLoadingMoreEnabled && !mNoMore && !mLoadingMore && !mRefreshing
                && getAdapter() != null && getAdapter().getItemCount() > 0 && !canScrollVertically(1)) {
            mLoadingMore = true;
            mLoadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Puts the header views before the items of the screen's adapter. */
    @SuppressWarnings("unchecked")
    private class HeaderAdapter extends Adapter<ViewHolder> {
        private final Adapter mAdapter;

        HeaderAdapter(Adapter adapter) {
            mAdapter = adapter;
            mAdapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + mHeaderViews.size(), count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start + mHeaderViews.size(), count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + mHeaderViews.size(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + mHeaderViews.size(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mHeaderViews.size() + mAdapter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < mHeaderViews.size()) {
                return HEADER_TYPE + position;
            }
            return mAdapter.getItemViewType(position - mHeaderViews.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + mHeaderViews.size()) {
                View header = mHeaderViews.get(viewType - HEADER_TYPE);
                if (header.getLayoutParams() == null) {
                    header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                return new ViewHolder(header) {
                };
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position >= mHeaderViews.size()) {
                mAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
            }
        }
    }
}
