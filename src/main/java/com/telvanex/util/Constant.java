package com.telvanex.util;

public class Constant {
    /** Whether LogUtils writes to the log; the app sets it from its build config. */
    public static boolean LOG_PRINT = true;
}
