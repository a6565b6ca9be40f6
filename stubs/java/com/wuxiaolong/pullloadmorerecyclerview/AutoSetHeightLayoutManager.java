// Stand-in for PullLoadMoreRecyclerView's AutoSetHeightLayoutManager: a LinearLayoutManager that wraps its content
// (support 28 measures wrap_content itself) and whose vertical scrolling can be switched off.
package com.wuxiaolong.pullloadmorerecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class AutoSetHeightLayoutManager extends LinearLayoutManager {

    private boolean mScrollEnabled = true;

    public AutoSetHeightLayoutManager(Context context) {
        super(context);
    }

    public AutoSetHeightLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean enabled) {
        mScrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        return mScrollEnabled && super.canScrollVertically();
    }
}
