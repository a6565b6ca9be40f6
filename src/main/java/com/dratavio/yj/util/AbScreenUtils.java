/*
 * Reads the screen size from the context's display metrics, in pixels or converted to dp, converts
 * dp to px, and shows a short toast.
 */
package com.dratavio.yj.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.Toast;

/**
 * Screen size in px or dp (for the one-key login page config), and a plain toast.
 */
public final class AbScreenUtils {

    public static int getScreenWidth(Context context, boolean isDp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Pixels divided by density, rounded, give dp: 1080 px at density 3 is 360 dp.
        return isDp ? Math.round(dm.widthPixels / dm.density) : dm.widthPixels;
    }

    public static int getScreenHeight(Context context, boolean isDp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return isDp ? Math.round(dm.heightPixels / dm.density) : dm.heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        // The reverse conversion: 10 dp at density 2.75 is 27.5, rounded to 28 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
