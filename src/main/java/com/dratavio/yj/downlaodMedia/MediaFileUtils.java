/*
 * Builds media paths as base/mediaFileName/courseId/name, where base is the app's external files
 * dir or, if that is null, its internal files dir. Lookups check for a finished file, and deletes
 * remove a finished file together with its .temp partial. deleteLocal collects the paths named by
 * the finished and in-progress records of VideoDownloadDpHelper and removes every file under the
 * media dir that none of them names.
 */
package com.dratavio.yj.downlaodMedia;

import android.content.Context;
import android.os.Environment;

import com.dratavio.yj.bean.three.MyVideoListBean;
import com.dratavio.yj.config.MyApplication;
import com.dratavio.yj.helper.VideoDownloadDpHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Where downloaded course media live: AVDFile/courseId/name in the app's external files.
 */
public class MediaFileUtils {

    private static File getMediaDir(Context context) {
        File base = context.getExternalFilesDir(null);
        return new File(base != null ? base : context.getFilesDir(), MediaConstant.mediaFileName);
    }

    public static String getMediaFilePath(String courseId, String name) {
        // String.valueOf turns a null courseId or name into the text null, so the path still
        // builds instead of throwing.
        return new File(new File(getMediaDir(MyApplication.getInstance()), String.valueOf(courseId)), String.valueOf(name))
                .getAbsolutePath();
    }

    /**
     * Path of the downloaded file, or null when it is not on disk.
     */
    public static String queryMediaPath(String courseId, String name) {
        String path = getMediaFilePath(courseId, name);
        return new File(path).isFile() ? path : null;
    }

    /**
     * Deletes the media files (and partial downloads) that no download record names any more.
     */
    public static void deleteLocal(Context context) {
        VideoDownloadDpHelper helper = VideoDownloadDpHelper.getInstance(context);
        Set<String> kept = new HashSet<>();
        addPaths(kept, helper.queryAllEdVideo());
        addPaths(kept, helper.queryAllDownloadingOrStopList());
        File[] courses = getMediaDir(context).listFiles();
        if (courses == null) {
            return;
        }
        for (File course : courses) {
            File[] files = course.listFiles();
            if (files != null) {
                for (File file : files) {
                    String path = file.getAbsolutePath();
                    // A file is kept when its path, with any five-character .temp suffix removed,
                    // is a kept path: for .../12/a.mp4.temp the key is .../12/a.mp4.
                    if (!kept.contains(path.endsWith(".temp") ? path.substring(0, path.length() - 5) : path)) {
                        file.delete();
                    }
                }
            }
            // File.delete fails on a non-empty directory, so a course folder that still holds kept
            // files survives.
            course.delete();
        }
    }

    public static void deleteLocalSection(Context context, String courseId, String name) {
        String path = getMediaFilePath(courseId, name);
        new File(path).delete();
        // Both the finished file and its partial download are removed; a missing one just makes
        // delete return false.
        new File(path + ".temp").delete();
    }

    /**
     * Deletes everything of the course, finished or not.
     */
    public static void deleteLocalCourseNoDownload(Context context, String courseId) {
        File dir = new File(getMediaDir(context), String.valueOf(courseId));
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Only files directly inside the course folder are removed; dir.delete below then
                // succeeds only if the folder ends up empty.
                file.delete();
            }
        }
        dir.delete();
    }

    /**
     * The app's download directory, ending with a separator.
     */
    public static String getAppDownloadDirPath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Returns false when the copy failed; the partial target is then deleted.
     */
    public static boolean copy(File src, File dst) {
        // try-with-resources closes both streams, also when the copy fails midway.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            dst.delete();
            return false;
        }
        return true;
    }

    private static void addPaths(Set<String> paths, List<MyVideoListBean> list) {
        if (list != null) {
            for (MyVideoListBean bean : list) {
                // Built the same way as the paths of the listed files, so the set lookups in
                // deleteLocal match them.
                paths.add(getMediaFilePath(bean.getCourseId(), bean.getName()));
            }
        }
    }
}
