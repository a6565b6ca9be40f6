package com.dratavio.yj.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * View snapshots and the TabLayout indicator width.
 */
public final class UIUtils {

    /**
     * Draws the view into a bitmap; a view not laid out yet is measured at its own size first.
     */
    public static Bitmap getViewBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Narrows every tab (and so its indicator) to dp wide, centred in its slot, after layout.
     */
    public static void setTabWidth(final TabLayout tabLayout, final int dp) {
        tabLayout.post(() -> {
            ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
            int px = ScreenUtils.dpToPx(tabLayout.getContext(), dp);
            for (int i = 0; i < strip.getChildCount(); i++) {
                View tab = strip.getChildAt(i);
                int margin = Math.max(0, (tab.getWidth() - px) / 2);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
                params.leftMargin = margin;
                params.rightMargin = margin;
                tab.setLayoutParams(params);
            }
        });
    }
}
