package com.dratavio.yj.utils;

import com.dratavio.yj.BuildConfig;

/**
 * The app's debug log switch, taken from the build at start.
 */
public final class DLog {
    public static boolean sEnabled;

    public static void init() {
        sEnabled = BuildConfig.LogDebug;
    }
}
