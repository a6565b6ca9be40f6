/*
 * Routes all toasts through one shared Toast on the application context. The public methods choose
 * the duration and whether the toast is centred, and the Pass kinds go through pass() first.
 * show() moves to the main thread before it replaces whatever toast is on screen. The static
 * fields sToast, sLastText and sLastTime are shared by all callers, and reset() clears the toast
 * and the last text.
 */
package com.dratavio.yj.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.dratavio.yj.config.MyApplication;

/**
 * App-wide toasts on the application context, shown on the main thread from any thread. The
 * "Pass" kinds skip blank text and the same text again within 2 s; the "1" kinds show centred.
 */
public final class ToastUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Each show cancels this toast first, so new text replaces the old one instead of queueing
     * behind it.
     */
    private static Toast sToast;
    private static String sLastText;
    private static long sLastTime;

    public static void showToast(String text) {
        show(text, Toast.LENGTH_SHORT, false);
    }

    public static void showToastPass(String text) {
        pass(text, Toast.LENGTH_SHORT, false);
    }

    public static void showLongToastPass(String text) {
        pass(text, Toast.LENGTH_LONG, false);
    }

    public static void showToastPass1(String text) {
        pass(text, Toast.LENGTH_SHORT, true);
    }

    public static void showLongToastPass1(String text) {
        pass(text, Toast.LENGTH_LONG, true);
    }

    /**
     * Cancels the toast on screen and forgets the last text.
     */
    public static void reset() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
        sLastText = null;
    }

    private static void pass(String text, int duration, boolean center) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            return;
        }
        // sLastTime changes only when a toast is shown. So "Saved" at 0 ms shows, again at 1500 ms
        // is dropped, and again at 2100 ms shows. A different text in between replaces sLastText,
        // so the first text can show again at once.
        long now = System.currentTimeMillis();
        if (text.equals(sLastText) && now - sLastTime < 2000) {
            return;
        }
        sLastText = text;
        sLastTime = now;
        show(text, duration, center);
    }

    private static void show(final String text, final int duration, final boolean center) {
        // Off the main thread, show() reposts itself to the main looper; the duplicate check in
        // pass() has already run on the caller's thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HANDLER.post(() -> show(text, duration, center));
            return;
        }
        MyApplication app = MyApplication.getInstance();
        // A null text can only arrive through showToast, because pass() rejects empty and blank
        // text.
        if (app == null || text == null) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(app, text, duration);
        if (center) {
            sToast.setGravity(Gravity.CENTER, 0, 0);
        }
        sToast.show();
    }
}
