package com.dratavio.yj.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.telvanex.util.LogUtils;
import com.dratavio.yj.config.MyApplication;

public class CheckAppUtils {

    public static final String TAG = "CheckAppUtils";
    // 钉钉
    public static String dindtalkPkgName = "com.alibaba.android.rimet";
    // qq
    public static String qqPkgName = "com.tencent.mobileqq";
    public static String sinaPkgName = "com.sina.weibo";
    public static String facebookPkgName = "com.facebook.katana";

    /**
     * 检测程序是否存在
     *
     * @param context
     * @param apkPkgName
     * @return
     */
    public static boolean checkApkExist(Context context, String apkPkgName) {
        // A null or empty package name returns false without querying the PackageManager.
        if (TextUtils.isEmpty(apkPkgName)) {
            return false;
        }
        try {
            //若所获得的context为空，则默认设置为MyApplication的context
            if (context == null)
                context = MyApplication.getInstance();
            // Without GET_UNINSTALLED_PACKAGES, apps that were removed but kept their data
            // directory are not found, so such an app does not count as present.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(apkPkgName, 0);
            LogUtils.D(TAG, info == null ? "" : info.toString());
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.D(TAG, e.toString());
            return false;
        }
    }

    /**
     * 检查钉钉安装包是否存在
     *
     * @param context
     * @return
     */
    public static boolean checkDingTalkExist(Context context) {
        return checkApkExist(context, dindtalkPkgName);
    }

    /**
     * 检查QQ安装包是否存在
     *
     * @param context
     * @return
     */
    public static boolean checkQQPkgNameExist(Context context) {
        return checkApkExist(context, qqPkgName);
    }

    /**
     * 检查新浪微博安装包是否存在
     *
     * @param context
     * @return
     */
    public static boolean checkSinaPkgNameExist(Context context) {
        return checkApkExist(context, sinaPkgName);
    }

    /**
     * 检查facebook安装包是否存在
     *
     * @param context
     * @return
     */
    public static boolean checkFacebookExist(Context context) {
        return checkApkExist(context, facebookPkgName);
    }

}
