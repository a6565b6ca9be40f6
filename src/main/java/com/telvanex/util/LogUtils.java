package com.telvanex.util;

import android.util.Log;

/**
 * android.util.Log, silent unless Constant.LOG_PRINT is set.
 */
public class LogUtils {
    public static void D(String tag, String msg) {
        if (Constant.LOG_PRINT) Log.d(tag, String.valueOf(msg));
    }

    public static void I(String tag, String msg) {
        if (Constant.LOG_PRINT) Log.i(tag, String.valueOf(msg));
    }

    public static void E(String tag, String msg) {
        if (Constant.LOG_PRINT) Log.e(tag, String.valueOf(msg));
    }
}
