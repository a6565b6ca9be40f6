/*
 * Saves a Bitmap as a JPEG and registers it with the system media store. getStorageDirectory
 * resolves and creates a directory under external storage. On two specific device names,
 * saveMyBitmap first writes the file itself. It then always calls MediaStore insertImage,
 * broadcasts a scan request for the file path and recycles the bitmap.
 */
package com.dratavio.yj.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.telvanex.util.FileUtil;
import com.telvanex.util.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileNewUtils extends FileUtil {
    public static final String IMAGEDATAPATH = Environment.DIRECTORY_PICTURES; // 照片
    public static final String TAG = "FileNewUtils";
    /**
     * 获取手机外部sd卡根路径
     *
     * @param directoryPath
     * @return
     */
    public static String getStorageDirectory(String directoryPath) {
        // Stays empty when external storage is not mounted, and no directory is created then.
        String dir = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(Environment.getExternalStorageDirectory(), directoryPath);
            // The results of both mkdirs calls are not checked, so the returned path may name a
            // directory that failed to be created.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.mkdirs();
            }
            dir = file.getAbsolutePath();
        }
        return dir;
    }
    public static void saveMyBitmap(Activity context, String name, Bitmap bm) throws IOException {
        // The filename is built and logged before the null-context check below.
        String filename = getStorageDirectory(IMAGEDATAPATH) + File.separator + name+".jpg";
        LogUtils.D(TAG, "saveMyBitmap=ff=" + filename);
        if(context==null)
            return;
        SystemUtils systemUtils= new SystemUtils(context);
        String sysemName=systemUtils.getSysemName();//获取设备名称
        // TextUtils.equals is null-safe and case-sensitive, so only exact lowercase names take the
        // direct-write branch.
        if(TextUtils.equals("oppo",sysemName)||TextUtils.equals("vivo",sysemName))
        {//先保存到本地
            File f = new File(filename);
            FileOutputStream out = null;
            try {
                if (!f.exists()) {
                    f.createNewFile();
                }
                out = new FileOutputStream(f);
                // Quality 100. An IOException other than FileNotFoundException propagates to the
                // caller after the finally block closes the stream.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } catch (FileNotFoundException e) {
                Log.i("TAG", e.toString());
            } finally {
                if (out != null) {
                    out.close();
                }
            }
        }
        //添加到媒体库（系统相册）
        ContentResolver cr = context.getContentResolver();
        // Runs for every device, whichever branch was taken above. insertImage returns the new
        // entry's URI string, or null if the insert fails.
        String media=MediaStore.Images.Media.insertImage(cr, bm, name, "");
        LogUtils.D(TAG, "saveMyBitmap=media=" + media);
        LogUtils.D(TAG, "saveMyBitmap==" + sysemName);
        // 通知媒体库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file:" + filename)));
        // After this the caller must not use bm again. The early return on a null context skips
        // this recycle.
        bm.recycle();
    }

}
