// Stand-in for Tencent LiteAV's TXLiveBase (com.tencent.rtmp): no native engine here, so nothing checks the licence.
package com.tencent.rtmp;

import android.content.Context;

public class TXLiveBase {
    private static final TXLiveBase INSTANCE = new TXLiveBase();

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public static void setConsoleEnabled(boolean enabled) {
    }

    public void setLicence(Context context, String url, String key) {
    }
}
