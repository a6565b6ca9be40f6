package com.telvanex.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecyclerViewUtils {
    /** Scrolls rv so that item position is the first visible one. */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView rv, int position) {
        rv.stopScroll();
        manager.scrollToPositionWithOffset(position, 0);
    }
}
