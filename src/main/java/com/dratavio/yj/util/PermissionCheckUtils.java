package com.dratavio.yj.util;

import android.app.Activity;

/**
 * Storage permission check; the library's PermissionCheckUtils does the work.
 */
public final class PermissionCheckUtils {

    /**
     * True when storage may be written; otherwise asks for it and returns false.
     */
    public static boolean checkStorePermission(Activity activity) {
        return com.telvanex.util.PermissionCheckUtils.openWritePermission(activity);
    }
}
