// Stand-in for WuXiaolong's PullLoadMoreRecyclerView 1.1: a RecyclerView in a SwipeRefreshLayout (pull to refresh)
// with a "loading" footer shown while the next page loads after the list is scrolled to its end.
package com.wuxiaolong.pullloadmorerecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PullLoadMoreRecyclerView extends LinearLayout {

    private final RecyclerView mRecyclerView;
    private final SwipeRefreshLayout mSwipeRefreshLayout;
    private final TextView mFooterView;
    private PullLoadMoreListener mPullLoadMoreListener;
    private boolean hasMore = true, isRefresh, isLoadMore, pushRefreshEnable = true;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mSwipeRefreshLayout.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mFooterView = new TextView(context);
        mFooterView.setText("加载中...");
        mFooterView.setTextColor(Color.GRAY);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setPadding(0, 24, 0, 24);
        mFooterView.setVisibility(GONE);
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            isRefresh = true;
            refresh();
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                RecyclerView.LayoutManager lm = rv.getLayoutManager();
                if (!(lm instanceof LinearLayoutManager) || rv.getAdapter() == null || (dx <= 0 && dy <= 0)) return;
                int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
                if (pushRefreshEnable && !isRefresh && hasMore && !isLoadMore && last >= rv.getAdapter().getItemCount() - 1) {
                    isLoadMore = true;
                    loadMore();
                }
            }
        });
    }

    public void setLinearLayout(LinearLayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        super.setNestedScrollingEnabled(enabled);
        if (mRecyclerView != null) mRecyclerView.setNestedScrollingEnabled(enabled);
    }

    public void setPullRefreshEnable(boolean enable) {
        mSwipeRefreshLayout.setEnabled(enable);
    }

    public void setPushRefreshEnable(boolean enable) {
        pushRefreshEnable = enable;
    }

    /** True while a page is loading; no further load-more starts until setPullLoadMoreCompleted. */
    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setRefreshing(boolean isRefreshing) {
        mSwipeRefreshLayout.post(() -> mSwipeRefreshLayout.setRefreshing(isRefreshing));
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mPullLoadMoreListener = listener;
    }

    public void refresh() {
        if (mPullLoadMoreListener != null) mPullLoadMoreListener.onRefresh();
    }

    public void loadMore() {
        if (mPullLoadMoreListener == null || !hasMore) return;
        mFooterView.setVisibility(VISIBLE);
        mPullLoadMoreListener.onLoadMore();
    }

    public void setPullLoadMoreCompleted() {
        isRefresh = false;
        isLoadMore = false;
        setRefreshing(false);
        mFooterView.setVisibility(GONE);
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
