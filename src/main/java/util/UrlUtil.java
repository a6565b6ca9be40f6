package util;

import android.webkit.URLUtil;

public class UrlUtil {

    /** True for an http or https address. */
    public static boolean isValid(String url) {
        return URLUtil.isNetworkUrl(url);
    }
}
