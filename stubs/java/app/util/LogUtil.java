// Stands in for the one-key login SDK's internal log helper (also named util.LogUtil in the tree).
package app.util;

import android.util.Log;

import app.config.SdkConfig;

public class LogUtil {
    public static void debug(String tag, Object... parts) {
        if (SdkConfig.debugMode) {
            Log.d(tag, join(parts));
        }
    }

    public static void info(String tag, Object... parts) {
        if (SdkConfig.debugMode) {
            Log.i(tag, join(parts));
        }
    }

    public static void logInfo(String tag, Object... parts) {
        info(tag, parts);
    }

    // errors are logged whether or not debug mode is on
    public static void error(String tag, Object... parts) {
        Log.e(tag, join(parts));
    }

    public static void exception(String tag, Object... parts) {
        error(tag, parts);
    }

    public static void logError(String tag, Object... parts) {
        error(tag, parts);
    }

    private static String join(Object[] parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
