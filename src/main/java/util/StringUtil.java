package util;

public class StringUtil {

    /** True for a string with something besides whitespace. */
    public static boolean isValid(String s) {
        return s != null && s.trim().length() > 0;
    }
}
