/*
 * Implements the permission library's reminder for denied permissions. When dialogs are enabled
 * and a live Activity is at hand, it shows an alert whose positive button opens this app's system
 * details page. In every other case it shows a short toast with the same text.
 */
package com.dratavio.yj.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.dratavio.yj.utils.AppToastHelper;

import java.util.List;

import permission.PermissionRequest;

/**
 * Tells the user about refused permissions: with showDialog a dialog that leads to the app's
 * settings page, otherwise a toast.
 */
public class PermissionReminder implements PermissionRequest.Reminder {
    private static final String TIP = "缺少必要权限，请在设置中开启";
    private final boolean mShowDialog;

    public PermissionReminder(boolean showDialog) {
        mShowDialog = showDialog;
    }

    @Override
    public void onDenied(final Context context, List<String> denied) {
        // A dialog needs a live activity window, so a non-activity context or a finishing activity
        // also gets the toast.
        if (!mShowDialog || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            AppToastHelper.showShort(TIP);
            return;
        }
        // Passing a null listener for the negative button means a tap just dismisses the dialog.
        new AlertDialog.Builder(context).setTitle("权限申请").setMessage(TIP)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package URI opens this app's own details page, where the user can
                        // grant permissions.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        context.startActivity(intent);
                    }
                }).show();
    }
}
