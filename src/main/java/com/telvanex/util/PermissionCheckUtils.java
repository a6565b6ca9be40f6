package com.telvanex.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Each check returns whether the permission is granted and, if not, asks for it.
 */
public class PermissionCheckUtils {
    public static boolean checkVideoPermission(Activity activity) {
        return check(activity, Manifest.permission.RECORD_AUDIO, 101);
    }

    public static boolean checkCameraPermission(Activity activity) {
        return check(activity, Manifest.permission.CAMERA, 102);
    }

    public static boolean openWritePermission(Activity activity) {
        return check(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 103);
    }

    public static boolean openReadPermission(Activity activity) {
        return check(activity, Manifest.permission.READ_EXTERNAL_STORAGE, 104);
    }

    private static boolean check(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    /** Opens this app's page in the system settings. */
    public static void startAppDetailSettingIntent(Context context) {
        start(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }

    /** Opens the network settings. */
    public static void startSystemConnectionActivity(Context context) {
        start(context, new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
