package com.telvanex.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileUtil {
    /**
     * The path of dirName inside the folder root on external storage; root is created, dirName
     * is not.
     */
    public static String getStorageDirectory(String root, String dirName) {
        File dir = new File(Environment.getExternalStorageDirectory(), root);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, dirName).getAbsolutePath();
    }

    /** Deletes path: a file, or a folder with everything in it. */
    public static void deteleDirectoryAllFile(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Asks the system to install the APK at apkPath, shared through the FileProvider authority.
     * Returns false when the file is missing or the installer cannot be opened.
     */
    public static boolean openDownApp(Activity activity, String authority, String apkPath) {
        File apk = new File(apkPath);
        if (activity == null || !apk.isFile()) {
            return false;
        }
        try {
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(activity, authority, apk) : Uri.fromFile(apk);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtils.E("FileUtil", "openDownApp: " + e);
            return false;
        }
    }
}
