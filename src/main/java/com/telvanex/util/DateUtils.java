package com.telvanex.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static final long DAY = 24 * 3600 * 1000L;
    /** The click-limit switch, set at start-up. */
    public static boolean clickLimit;

    public static void setClickLimit(boolean limit) {
        clickLimit = limit;
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String format(long ms) {
        return formatDateByPattern(ms, "yyyy-MM-dd HH:mm:ss");
    }

    /** "yyyy-MM-dd". */
    public static String formatDatePattern(long ms) {
        return formatDateByPattern(ms, "yyyy-MM-dd");
    }

    public static String formatDateByPattern(long ms, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
    }

    /** A play position as "mm:ss", or "HH:mm:ss" from one hour on. */
    public static String formatDateOnlyMs(long ms) {
        long s = Math.max(0, ms) / 1000;
        return s >= 3600 ? String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** Countdown text for the time left. */
    public static String formatTime(long ms) {
        return formatDateOnlyMs(ms);
    }

    /**
     * Formats time (a timestamp in seconds, or ms when longer than 10 digits, or a
     * "yyyy-MM-dd[ HH:mm[:ss]]" date) with pattern; other text comes back as it is.
     */
    public static String parseDateByFormat(String time, String pattern) {
        long ms = toMillis(time);
        return ms < 0 ? time : formatDateByPattern(ms, pattern);
    }

    /**
     * Whether expireTime (read as above) is past; a bare date stays valid to the end of that day.
     * Unreadable values count as not expired.
     */
    public static boolean isExpireTime(String expireTime) {
        long ms = toMillis(expireTime);
        if (ms >= 0 && expireTime.trim().length() == 10 && expireTime.contains("-")) {
            ms += DAY;
        }
        return ms >= 0 && ms < System.currentTimeMillis();
    }

    private static long toMillis(String time) {
        String t = time == null ? "" : time.trim();
        if (t.matches("\\d{1,13}")) {
            return t.length() > 10 ? Long.parseLong(t) : Long.parseLong(t) * 1000;
        }
        String pattern = t.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : t.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(t).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
