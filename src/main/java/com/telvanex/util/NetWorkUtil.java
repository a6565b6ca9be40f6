package com.telvanex.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {
    /** Set while the no-network screen is open. */
    public static boolean isOpenNoNetWork;
    private final Context context;

    public NetWorkUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isNetWorkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
