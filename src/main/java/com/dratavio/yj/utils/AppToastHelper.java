/*
 * Toasts that need init() with the Application first; until then every call is dropped without
 * notice.
 */
package com.dratavio.yj.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toasts on the application set by init(), posted to the main thread; blank text is skipped.
 */
public final class AppToastHelper {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Application sApp;

    public static void init(Application application) {
        sApp = application;
    }

    public static void showShort(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final String text, final int duration) {
        if (sApp == null || TextUtils.isEmpty(text)) {
            return;
        }
        // The toast is always posted, even when the caller is on the main thread. Earlier toasts
        // are not cancelled, repeated text is not filtered, and text of only spaces is shown.
        HANDLER.post(() -> Toast.makeText(sApp, text, duration).show());
    }
}
