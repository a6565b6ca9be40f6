package com.dratavio.yj.util;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * Device facts.
 */
public class SystemUtils {

    public SystemUtils(Context context) {
    }

    /**
     * Maker of the device in lower case, e.g. "oppo", "vivo", "xiaomi", "huawei".
     */
    public String getSysemName() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }
}
