/*
 * Gives every grid cell a share of the gap so that neighbouring cells sit mSpacing apart, rows
 * after the first get mSpacing above them, and the outer left, right and top edges get nothing.
 */
package com.dratavio.yj.utils;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The same gap between the cells of a grid, none at its outer edges.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int mSpacing;

    public GridSpacingDecoration(int spacingPx) {
        mSpacing = spacingPx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // A layout manager that is not a GridLayoutManager is handled as a single column, so each
        // item gets no side offsets and only a top gap.
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        // A view not bound to an adapter position reports a negative position, and such a view
        // keeps the zero offsets it came with.
        if (position < 0) {
            return;
        }
        // The column comes from the position alone, which matches the layout only while every item
        // takes one span.
        int column = position % spanCount;
        outRect.left = column * mSpacing / spanCount;
        // With 3 columns and a spacing of 30, column 0 gets 0 and 20, column 1 gets 10 and 10, and
        // column 2 gets 20 and 0, so each gap between cells adds up to 30.
        outRect.right = mSpacing - (column + 1) * mSpacing / spanCount;
        outRect.top = position >= spanCount ? mSpacing : 0;
    }
}
