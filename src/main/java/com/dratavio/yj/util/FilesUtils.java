/*
 * Resolves storage directories and streams HTTP response bodies into files. getFilePath uses the
 * app's own external files folder when media is mounted and its internal files folder otherwise;
 * getStoragePath builds under the shared external storage root and returns an empty string when
 * media is not mounted, and the two named-path helpers put fixed subfolders under yspDataRoot
 * there. downloadFile sends its own asynchronous POST and writes the body into the main-tab
 * folder, only logging progress. The two writeVideoToFiles overloads consume a Response the caller
 * already holds, on the caller's thread, and report to a DownloadCallback mostly through the
 * shared main-looper handler.
 */
package com.dratavio.yj.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.telvanex.util.LogUtils;
import com.telvanex.util.request.BaseRequest;
import com.dratavio.yj.event.DownloadCallback;
import com.dratavio.yj.util.request.MyRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FilesUtils {
    public static final String TAG = "FilesUtils";
    /**
     * Mutable leading folder for getMainTabFilesPath and getVideoDownloadFilesPath; it is read on
     * every call, so changing it redirects later lookups.
     */
    public static String yspDataRoot = ".yjData";
    /**
     * Bound to the main looper at class load, so anything posted here runs on the UI thread
     * whatever thread is downloading.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 获取文件路径
     *
     * @param ctx
     * @param path_name
     * @return
     */
    public static String getFilePath(Context ctx, String path_name) {
        // When media is mounted the path is the app-specific folder from
        // getExternalFilesDir(path_name); otherwise it is filesDir joined with path_name. Either
        // way the folder is created if absent, the mkdirs result is not checked, and the string is
        // returned.
        String root = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //存在SD卡
            root = ctx.getExternalFilesDir(path_name).getAbsolutePath();
        } else {
            root = ctx.getFilesDir() + File.separator + path_name;
        }
        File files = new File(root);
        if (!files.exists()) {
            files.mkdirs();
        }
        return root;
    }

    /**
     * The context is not used; with the default root this yields "<external
     * root>/.yjData/mainTabFilesPath", or "" when media is not mounted.
     */
    public static String getMainTabFilesPath(Context context) {
        return getStoragePath(yspDataRoot + "/mainTabFilesPath");
    }

    //获取sd卡路径
    public static String getStoragePath(String dir) {
        // Callers receive an empty string, not null, when external storage is unavailable, so they
        // should test for that before building file paths.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File files = new File(Environment.getExternalStorageDirectory(), dir);
            // Parent and leaf folder are each created only if missing; an existing folder is
            // returned as is.
            if (!files.getParentFile().exists()) {
                files.getParentFile().mkdirs();
            }
            if (!files.exists()) {
                files.mkdirs();
            }
            return files.getAbsolutePath();
        }
        return "";
    }

    public static String getVideoDownloadFilesPath(Context context) {
        return getStoragePath(yspDataRoot + "/VideoDownloadPath");
    }

    /**
     * 另一个下载方式
     *
     * @param context
     * @param url
     */
    public void downloadFile(final Context context, final String url) {

        // A null context or empty url returns without sending any request.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }

        final String mainTabFilesPath = FilesUtils.getMainTabFilesPath(context);

        // Uses the shared client from BaseRequest and the common body from MyRequest, so the
        // download goes out as a POST. The tag joins the url and the body's string form.
        final OkHttpClient okHttpClient = BaseRequest.getInstance().getOkHttpClient();
        RequestBody requestBody = MyRequest.getInstance().createPublicBody();

        Request request = new Request.Builder().tag("url:" + url + "requestBody:" + requestBody).post(requestBody).url(url).build();

        // enqueue runs the callbacks on an OkHttp worker thread, so the blocking read below stays
        // off the UI thread. onFailure logs network errors.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.D(TAG, "download failed : " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // A non-success response is closed and turned into an IOException, which the
                    // catch below only logs, so no file is created.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }

                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    // The file name is the url text after the last "/", e.g. ".../files/a.zip"
                    // gives "a.zip". A url with no "/" uses the whole url. An existing file of
                    // that name is overwritten.
                    File file = new File(mainTabFilesPath, url.substring(url.lastIndexOf("/") + 1));
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percent written so far: 1024 of 4096 bytes gives 0.25 * 100 = 25. When
                        // the length is unknown, contentLength is -1 and the value comes out
                        // negative.
                        int progress = (int) (sum * 1.0f / total * 100);
                        //下载中
                        LogUtils.D(TAG, "download progress : " + progress);
                    }
                    fos.flush();
                    //下载完成
                    LogUtils.D(TAG, "download finish : 下載完成");
                } catch (Exception e) {
                    // This method has no callback, so failures, including the non-success case
                    // above, are visible only in the log.
                    e.printStackTrace();
                    LogUtils.D(TAG, "download failed : " + e.getMessage());
                } finally {
                    // Each stream is closed in its own try, so a failure closing one still closes
                    // the other; close errors are ignored.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }

            }
        });
    }




    /**
     * 下载视频并且记录进度
     *
     * @param context
     * @param response
     * @param fileName
     * @param dir
     * @param downloadCallback
     */
    public static void writeVideoToFiles(final Context context, Response response, final String fileName, String dir, final DownloadCallback downloadCallback) {
        // Reads and writes on the calling thread, so the call blocks until the body is fully
        // written or fails. A null response returns with no callback at all.
        LogUtils.D(TAG, "download=下载=response-" + response);
        if (response == null) {
            return;
        }
        LogUtils.D(TAG, "download=下载=response-" + response + "----" + response.code() + "---" + response.isSuccessful());
        InputStream is = null;
        byte[] buf = new byte[4096];
        int len = 0;
        FileOutputStream fos = null;
        try {
            // A non-success response skips all file work and goes to the else branch, which posts
            // onError.
            if (response.isSuccessful()) {

                ResponseBody body = response.body();
                is = body.byteStream();
                final long total = body.contentLength();
                File destDir = new File(dir);
                LogUtils.D(TAG, "download=下载=total-" + total + "----dir=" + destDir.exists());
                // The parent and the destination folder are created if absent before the target
                // file is made.
                if (!destDir.getParentFile().exists()) {
                    destDir.getParentFile().mkdirs();
                }
                if (!destDir.exists()) {
                    destDir.mkdirs();
                }
                // fileName is joined to dir. Any existing file with that name is truncated when
                // the output stream opens.
                final File file = new File(destDir, fileName);
                LogUtils.D(TAG, "download=下载=total-" + total + "----dir=" + destDir.exists() + "--file=" + file.exists());
                if (!file.exists()) {
                    file.createNewFile();
                }
                fos = new FileOutputStream(file);

                LogUtils.D(TAG, "download=下载=file-" + file.getAbsolutePath());
                long sum = 0;
                int prog = 0;
                while ((len = is.read(buf)) != -1) {

                    fos.write(buf, 0, len);
                    sum += len;
                    // Same percent formula as downloadFile: sum / total * 100, truncated to int.
                    int progress = (int) (sum * 1.0f / total * 100);
                    //下载中
                    LogUtils.D(TAG, "download progress index=: -progress-" + progress);

                    final int curProgress = progress;
                    // prog keeps the last percent seen, so onProgress is posted only when the
                    // percent rises; chunks at 12, 12, 13 post 12 and 13. Because prog starts at
                    // 0, a 0% reading is never posted.
                    if (downloadCallback != null && handler != null && prog < curProgress) {
                        // A zero delay still queues the call on the main thread. Each runnable
                        // captures its own curProgress, so queued updates keep their values and
                        // order.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                downloadCallback.onProgress(curProgress, total);
                            }
                        }, 0);
                    }
                    prog = curProgress;
                }

                fos.flush();
                //下载完成
                LogUtils.D(TAG, "download finish : 下載完成");
                // onFinish is posted after the flush, so it reaches the UI thread behind any
                // progress posts still queued. The streams are closed in finally, which can run
                // before it.
                if (downloadCallback != null && handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            downloadCallback.onFinish(context, fileName, file.getAbsolutePath());
                        }
                    }, 0);
                }

            } else {
                // The same code "2" is passed here and from the catch, so onError cannot tell a
                // bad status from an I/O failure by that argument.
                final IOException e = new IOException("Unexpected code " + response);

                LogUtils.D(TAG, "download---result==" + e.toString());

                if (downloadCallback != null && handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            downloadCallback.onError(context, e, "2");
                        }
                    }, 0);
                }
            }


        } catch (final Exception e) {
            // Any failure, including folder or file creation, reads and writes, posts onError.
            // Bytes already written stay on disk.
            LogUtils.D(TAG, "download failed : " + e.getMessage());
            if (downloadCallback != null && handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        downloadCallback.onError(context, e, "2");
                    }
                }, 0);
            }
        } finally {
            LogUtils.D(TAG, "download finally : ");
            // Close failures are swallowed; the finally block runs after every path, including the
            // early error branches.
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
            }
        }
    }


    /**
     * 下载视频并且记录进度
     *
     * @param context
     * @param response
     * @param fileName
     * @param dir
     */
    public static void writeVideoToFiles(final Context context, Response response, final String mediaType, final int index,
                                         final String fileName, String dir, final DownloadCallback downloadCallback) {
        // Same flow as the other overload, except that mediaType and index are handed to onFinish
        // and onFinish is not posted to the handler.
        LogUtils.D(TAG, "download=下载=response-" + response);
        if (response == null) {
            return;
        }
        LogUtils.D(TAG, "download=下载=response-" + response + "----" + response.code() + "---" + response.isSuccessful());

        InputStream is = null;
        byte[] buf = new byte[4096];
        int len = 0;
        FileOutputStream fos = null;
        try {
            if (response.isSuccessful()) {

                ResponseBody body = response.body();
                is = body.byteStream();
                final long total = body.contentLength();
                File destDir = new File(dir);
                LogUtils.D(TAG, "download=下载=total-" + total + "----dir=" + destDir.exists());
                if (!destDir.getParentFile().exists()) {
                    destDir.getParentFile().mkdirs();
                }
                if (!destDir.exists()) {
                    destDir.mkdirs();
                }
                final File file = new File(destDir, fileName);
                LogUtils.D(TAG, "download=下载=total-" + total + "----dir=" + destDir.exists() + "--file=" + file.exists());
                if (!file.exists()) {
                    file.createNewFile();
                }
                fos = new FileOutputStream(file);

                LogUtils.D(TAG, "download=下载=file-" + file.getAbsolutePath());
                long sum = 0;
                int prog = 0;
                while ((len = is.read(buf)) != -1) {

                    fos.write(buf, 0, len);
                    sum += len;
                    int progress = (int) (sum * 1.0f / total * 100);
                    //下载中
                    LogUtils.D(TAG, "download progress index=: -progress-" + progress);

                    final int curProgress = progress;
                    if (downloadCallback != null && handler != null && prog < curProgress) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                downloadCallback.onProgress(curProgress, total);
                            }
                        }, 0);
                    }
                    prog = curProgress;
                }

                fos.flush();
                //下载完成
                LogUtils.D(TAG, "download finish : 下載完成");
                // onFinish runs directly on the downloading thread, before the streams close in
                // finally, and possibly before queued progress posts run. If it throws, the catch
                // posts onError.
                if (downloadCallback != null) {
                    downloadCallback.onFinish(context, index, mediaType, fileName, file.getAbsolutePath());
                }

            } else {
                // The error path still posts through the main-looper handler, unlike onFinish
                // above.
                final IOException e = new IOException("Unexpected code " + response);

                LogUtils.D(TAG, "download---result==" + e.toString());

                if (downloadCallback != null && handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            downloadCallback.onError(context, e, "2");
                        }
                    }, 0);
                }
            }


        } catch (final Exception e) {
            LogUtils.D(TAG, "download failed : " + e.getMessage());
            if (downloadCallback != null && handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        downloadCallback.onError(context, e, "2");
                    }
                }, 0);
            }
        } finally {
            LogUtils.D(TAG, "download finally : ");
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
            }
        }
    }


}
