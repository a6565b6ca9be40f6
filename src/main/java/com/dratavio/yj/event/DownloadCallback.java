/*
 * Base class for download listeners. Every overload is an empty no-op, so a subclass overrides
 * only the variants its downloader calls. The overloads differ in whether they take an id, a
 * Context, sizes or app details.
 */
package com.dratavio.yj.event;

import android.content.Context;

/**
 * 每一次发生更改调用一次onProgress,然后在下载结束时调用onFinish
 *
 */

public abstract class DownloadCallback {
    /**
     * 每次更新下载进度
     */
    public void onProgress(int progress) {
    }

    /**
     * 每次更新下载进度
     */
    public void onProgress(int id, int progress, long totalSize) {
    }


    /**
     * Takes a total size but no progress value.
     */
    public void onProgress(int id, long totalSize) {

    }

    /**
     * 下载完成
     */
    public void onFinish(){
    }
    /**
     * downId identifies which download finished.
     */
    public void onFinish(int downId) {
    }

    public void onFinish(Context context) {
    }
   public void onFinish(Context context, String pkg, String path) {
    }
    public void onFinish( Context context, int id,String appname,String pkg, String path) {
    }

    /**
     * 下载出错
     */
    public void onError(int id,Exception e, String errorMessage) {
    }
    /**
     * Same no-op default; the error overloads differ only in whether an id or a Context is passed.
     */
    public void onError(Exception e, String errorMessage) {
    }
    public void onError(Context context,Exception e, String errorMessage) {
    }
}
