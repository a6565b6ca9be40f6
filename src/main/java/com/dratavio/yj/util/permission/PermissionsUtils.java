/*
 * Checks runtime permissions for an activity. A check returns true only when every listed
 * permission is granted. Otherwise it sends one request for the whole group and returns false, and
 * the outcome arrives later in the activity's permission callback under code 101 or 105. There,
 * verifyPermissions judges the grant results.
 */
package com.dratavio.yj.util.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission checks: a missing permission is requested (storage under 101, audio under
 * 105) and the check returns false.
 */
public final class PermissionsUtils {

    public static boolean checkStorePermission(Activity activity) {
        return check(activity, 101, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean checkAUDIOPermission(Activity activity) {
        return check(activity, 105, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean verifyPermissions(int[] grantResults) {
        // A null or empty result array counts as refused, and one denied entry fails the whole
        // group.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the app's page in the system settings.
     */
    public static void startAppDetailSettingIntent(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    private static boolean check(Activity activity, int requestCode, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // The whole array is requested, not just the missing permission, so the callback's
                // results cover every permission in the group.
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return false;
            }
        }
        return true;
    }
}
