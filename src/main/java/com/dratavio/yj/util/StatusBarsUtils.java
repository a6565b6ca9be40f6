package com.dratavio.yj.util;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

/**
 * Status bar helpers.
 */
public final class StatusBarsUtils {

    /**
     * True when the window reports a display cutout (API 28+); false before the window is attached.
     */
    public static boolean hasNotchScreen(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
