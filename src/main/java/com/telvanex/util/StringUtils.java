package com.telvanex.util;

import android.net.Uri;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.UUID;

public class StringUtils {
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Null-safe; two nulls are equal. */
    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static String getUUID32() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Exact decimal arithmetic on two floats; op is "add", "subtract", "multiply" or "divide".
     */
    public static float calcFloatValue(float a, float b, String op) {
        BigDecimal x = new BigDecimal(Float.toString(a)), y = new BigDecimal(Float.toString(b));
        switch (op) {
            case "add":
                return x.add(y).floatValue();
            case "multiply":
                return x.multiply(y).floatValue();
            case "divide":
                return x.divide(y, 2, RoundingMode.HALF_UP).floatValue();
            default:
                return x.subtract(y).floatValue();
        }
    }

    /** Option number to letter: 1 is "A", 2 is "B", ... */
    public static String numberToLetter(int number) {
        return number < 1 || number > 26 ? "" : String.valueOf((char) ('A' + number - 1));
    }

    /** The host of url, or "" when it has none. */
    public static String getDomain(String url) {
        String host = isBlank(url) ? null : Uri.parse(url.trim()).getHost();
        return host == null ? "" : host;
    }
}
