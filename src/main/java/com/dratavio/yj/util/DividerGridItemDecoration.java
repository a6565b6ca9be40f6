/*
 * Draws a drawable divider between RecyclerView items laid out as a grid or staggered grid, and
 * reserves room for it through getItemOffsets. The span count comes from the layout manager, and
 * isLastRaw and isLastColum decide which items get no bottom or right spacing. onDraw paints a
 * strip below and a strip to the right of each attached child. When mDivider is null, no offsets
 * are set and nothing is drawn.
 */
package com.dratavio.yj.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * @Description: RecyclerView 用于绘制分隔线
 */


public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * A one-entry attribute array, so index 0 of the TypedArray read in the constructor is
     * listDivider.
     */
    public static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    /**
     * Stays null when the second constructor rejects its arguments or the theme has no
     * listDivider. The draw and offset methods check for null first.
     */
    public Drawable mDivider;

    /**
     * 由于分割线为drawable，这里通过读取主题中的listDivider作为分隔线
     *
     * @param context
     */
    public DividerGridItemDecoration(Context context) {
        // The drawable is read before recycle, since a TypedArray must not be used after it is
        // recycled.
        final TypedArray array = context.obtainStyledAttributes(ATTRS);
        mDivider = array.getDrawable(0);
        array.recycle();
    }

    /**
     * 通过自定义drawable设置分隔线
     *
     * @param context
     * @param drawableId
     */
    public DividerGridItemDecoration(Context context, int drawableId) {
        // A null context or a non-positive ID leaves mDivider null, which turns the whole
        // decoration into a no-op.
        if (context == null || drawableId <= 0) {
            return;
        } else {
            Resources res = context.getResources();
            mDivider = res.getDrawable(drawableId);
        }
    }

    /**
     * 获取列数
     *
     * @param parent
     * @return
     */
    private int getSpanCount(RecyclerView parent) {
        // Stays -1 for any other layout manager. isLastRaw and isLastColum repeat the same
        // instanceof checks and return false then, so -1 never reaches a modulo.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {

            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    private boolean isLastColum(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Treats each item as one span at its adapter position. With 3 columns, positions 2, 5
            // and 8 are last-column items.
            if ((pos + 1) % spanCount == 0)//如果是最后一列，则不需要绘制右边
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int orientation = staggeredGridLayoutManager.getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0)//如果是最后一列，则不需要绘制右边
                    return true;
            } else {
                // In a horizontal staggered grid, columns are filled in groups of spanCount. For
                // example, 10 items in 3 spans round down to 9, so only position 9 counts as the
                // last column.
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)//如果是最后一列，则不需要绘制右边
                    return true;
            }
        }
        return false;
    }

    private boolean isLastRaw(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // The last row starts at the last index rounded down to a multiple of spanCount.
            // Example: 7 items in 3 columns give 6, so only position 6 qualifies.
            childCount = (childCount - 1) / spanCount * spanCount;
            if (pos >= childCount)//如果是最后一行，则不需要绘制底部
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int orientation = staggeredGridLayoutManager.getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // For a vertical staggered grid, the count is rounded down to a multiple of
                // spanCount. For example, 7 items in 3 spans give 6, so only position 6 is in the
                // last row.
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)//如果是最后一行，则不需要绘制底部
                    return true;
            } else if ((pos + 1) % spanCount == 0)//如果是最后一行，则不需要绘制底部
                return true;
        }
        return false;
    }

    /**
     * 绘制分隔线
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        // Draws a strip under each child that extends past its right edge by the divider width, so
        // it fills the corner where the right-hand strip meets it.
        int childCount = parent.getChildCount();
        if (mDivider == null) {
            return;
        }
        // Loops only over attached children, so off-screen items are never drawn.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin + mDivider.getIntrinsicWidth();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * Draws a strip as tall as the child plus its vertical margins, starting just right of the
     * child's right margin.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        if (mDivider == null) {
            return;
        }
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }


    /**
     * 计算出该item的顶部和右部后，应绘制顶部和右部的分隔线,就需要给item设置偏移量
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Offsets are set only when a divider exists, so a null divider leaves outRect untouched.
        if (mDivider == null) {
            return;
        }
        int spanCount = getSpanCount(parent);
        // Uses the adapter's full item count rather than attached children, and requires an
        // adapter to be set.
        int childCount = parent.getAdapter().getItemCount();
        // The last-row check wins over the last-column check, so a last-row item gets the full
        // divider width on its right and no bottom space.
        if (isLastRaw(parent, itemPosition, spanCount, childCount))//如果是最后一行，则不需要绘制底部
        {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        } else if (isLastColum(parent, itemPosition, spanCount, childCount))//如果是最后一列，则不需要绘制右边
        {
            // For example, with a divider width of 10, a last-column item gets 5 on its left,
            // while its neighbours in the else branch get 5 on their right.
            outRect.set(mDivider.getIntrinsicWidth() / 2, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth() / 2, mDivider.getIntrinsicHeight());
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Both passes run on every draw, before the items themselves are drawn over the canvas.
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }
}
