/*
 * Called by BaseLoadMoreRecycleView when a scroll comes to rest at the end of a non-empty list.
 */
package com.telvanex.widget.recycleview;

public interface OnLoadMoreListener {
    void onLoadMore();
}
