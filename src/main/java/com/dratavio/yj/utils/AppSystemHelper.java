/*
 * Shows or hides the soft keyboard through the InputMethodManager, and reads application meta-data
 * from the package manager. The Activity overload of hideSoftKeyboard picks a view and hands it to
 * the Context overload. Each method returns quietly when the service or value is missing.
 */
package com.dratavio.yj.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard and manifest meta-data.
 */
public final class AppSystemHelper {

    public static void showSoftKeyboard(Context context, EditText editText) {
        // Focus comes first, because showSoftInput acts on the view that holds input focus.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no view focused, the decor view's window token still names the window, so the
        // keyboard can still be hidden.
        hideSoftKeyboard(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The application meta-data value of key (e.g. "UMENG_CHANNEL"), or null.
     */
    public static String getAppMetaData(Context context, String key) {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing bundle or key gives null rather than the text "null". Values that are not
            // strings, such as numbers, are turned into text.
            if (info.metaData == null || info.metaData.get(key) == null) {
                return null;
            }
            return String.valueOf(info.metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
