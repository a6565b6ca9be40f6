package com.dratavio.yj.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Number and date texts.
 */
public final class StringsUtils {

    /**
     * Rounds half up to at most two decimals, without trailing zeros: 9.905f gives "9.91", 10f "10".
     */
    public static String formatNumRund(float num) {
        return new BigDecimal(Float.toString(num)).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    /**
     * Day of a time in ms, "yyyy-MM-dd".
     */
    public static String timeToString(long ms) {
        return format("yyyy-MM-dd", ms);
    }

    /**
     * Full time in ms, "yyyy-MM-dd HH:mm:ss".
     */
    public static String timeToString2(long ms) {
        return format("yyyy-MM-dd HH:mm:ss", ms);
    }

    /**
     * A time in seconds, "yyyy-MM-dd HH:mm".
     */
    public static String timeToStringforS(long seconds) {
        return format("yyyy-MM-dd HH:mm", seconds * 1000);
    }

    private static String format(String pattern, long ms) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
    }
}
