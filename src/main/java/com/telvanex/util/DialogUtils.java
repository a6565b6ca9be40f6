package com.telvanex.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The one loading dialog of the app. Callable from any thread; the work runs on the main thread.
 */
public class DialogUtils {
    private static Dialog dialog;
    private static TextView message;

    public static void showDialog(Activity activity) {
        showDialog(activity, null, true);
    }

    /** Shows the dialog with msg, or changes the text of the one showing (e.g. progress). */
    public static void showDialog(Activity activity, String msg) {
        showDialog(activity, msg, true);
    }

    public static void showDialog(final Activity activity, final String msg, final boolean cancelable) {
        if (activity == null) {
            return;
        }
        onMain(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (dialog == null || dialog.getOwnerActivity() != activity) {
                close();
                dialog = build(activity);
            }
            message.setText(msg);
            message.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
            dialog.setCancelable(cancelable);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        });
    }

    public static void dismissDialog() {
        onMain(DialogUtils::close);
    }

    private static void close() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
                // its window went with a destroyed activity
            }
        }
        dialog = null;
    }

    private static Dialog build(Activity activity) {
        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setOwnerActivity(activity);
        d.setCanceledOnTouchOutside(false);
        int pad = DeviceUtils.dp2px(activity, 20);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(android.view.Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad / 2f);
        box.setBackground(bg);
        box.addView(new ProgressBar(activity));
        message = new TextView(activity);
        message.setTextColor(Color.WHITE);
        message.setGravity(android.view.Gravity.CENTER);
        message.setPadding(0, pad / 2, 0, 0);
        box.addView(message);
        d.setContentView(box);
        if (d.getWindow() != null) {
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            d.getWindow().setDimAmount(0f);
        }
        return d;
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
