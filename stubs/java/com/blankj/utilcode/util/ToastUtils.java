// Stand-in for Blankj utilcode's ToastUtils (the members the app calls): toasts on the main thread with the
// application's context.
package com.blankj.utilcode.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        show(text, 0, Toast.LENGTH_SHORT);
    }

    public static void showShort(@StringRes int resId) {
        show(null, resId, Toast.LENGTH_SHORT);
    }

    public static void showLong(@StringRes int resId) {
        show(null, resId, Toast.LENGTH_LONG);
    }

    private static void show(CharSequence text, int resId, int duration) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Context app = app();
            Toast.makeText(app, text != null ? text : app.getText(resId), duration).show();
        });
    }

    /** The running application, found as the library's Utils.getApp() finds it when not initialised. */
    private static Context app() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
