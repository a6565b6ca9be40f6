/*
 * Extends RecyclerView with one scroll listener that serves two purposes. It forwards every
 * scroll-state change and scroll delta to an optional OnScrollerListener. When a scroll comes to
 * rest with nothing left to scroll down or right, it calls an optional OnLoadMoreListener.
 */
package com.telvanex.widget.recycleview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that asks for the next page when a scroll ends at the last item, and passes its
 * scroll callbacks on.
 */
public class BaseLoadMoreRecycleView extends RecyclerView {
    private OnLoadMoreListener onLoadMoreListener;
    private OnScrollerListener onScrollerListener;

    public BaseLoadMoreRecycleView(Context context) {
        this(context, null);
    }

    public BaseLoadMoreRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // The caller's scroll callback runs first, before the load-more check.
                if (onScrollerListener != null) {
                    onScrollerListener.onScrollStateChanged(rv, newState);
                }
                // The load-more call fires only when scrolling settles, the adapter has at least
                // one item, and the view can scroll neither down nor right. For a vertical list,
                // canScrollHorizontally(1) is false, so the test reduces to reaching the bottom.
                // It fires again each time a scroll settles at the end, so the listener must
                // ignore requests while a load is running.
                if (newState == SCROLL_STATE_IDLE && onLoadMoreListener != null && getAdapter() != null
                        && getAdapter().getItemCount() > 0 && !canScrollVertically(1) && !canScrollHorizontally(1)) {
                    onLoadMoreListener.onLoadMore();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (onScrollerListener != null) {
                    onScrollerListener.onScrolled(rv, dx, dy);
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setOnScrollerListener(OnScrollerListener listener) {
        onScrollerListener = listener;
    }

    public interface OnScrollerListener {
        void onScrollStateChanged(RecyclerView recyclerView, int newState);

        void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }
}
