/*
 * Formats a millisecond epoch time as text using the given SimpleDateFormat pattern and the
 * Chinese locale.
 */
package com.telvanex.util.select.selectphoto;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static String timeFormat(long ms, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
    }
}
