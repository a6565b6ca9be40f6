package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Dates in the HTTP header form, e.g. "Tue, 15 Nov 1994 08:12:31 GMT". */
public class DateUtil {

    private static SimpleDateFormat format() {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f;
    }

    public static String format(Date date) {
        return format().format(date);
    }

    /** Null when the text is not such a date. */
    public static Date parse(String text) {
        try {
            return format().parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
