// Stand-in for the older China Unicom SDK's ToolUtils. No number was ever fetched here, so no cache exists.
package com.sdk.base.api;

import android.content.Context;

public class ToolUtils {
    public static void clearCache(Context context) {
    }
}
