package com.telvanex.util;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

public class NotificationsUtils {
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens this app's settings page, where notifications are switched on. */
    public static void getAppDetailSettingIntent(Context context) {
        PermissionCheckUtils.startAppDetailSettingIntent(context);
    }
}
