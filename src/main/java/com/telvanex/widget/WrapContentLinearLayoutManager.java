/*
 * Runs the normal linear layout pass but catches any IndexOutOfBoundsException it throws and logs
 * it instead of crashing. That layout pass is left unfinished.
 */
package com.telvanex.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.telvanex.util.LogUtils;

/**
 * A LinearLayoutManager that survives the adapter's list changing under a layout pass.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only the exception's text is logged. Exceptions of other types still propagate to
            // the caller.
            LogUtils.E("WrapContentLinearLayoutManager", "onLayoutChildren: " + e);
        }
    }
}
