/*
 * Carries download progress and status to EventBus subscribers through one lazily created shared
 * object that the download listener refills and posts again on each callback. A subscriber that
 * keeps the object sees it overwritten by later events, and the warn callback also posts status 5.
 */
package com.dratavio.yj.downlaodMedia;

import com.liulishuo.filedownloader.BaseDownloadTask;

public class DownLoadEvent {

    public int soFarBytes;
    // 已经下载的文件大小
    public int totalBytes;
    // 文件总大小
    public int status;
    // 下载状态 1-正在下载\0-等待下载\2-下载完成\3-下载暂停\4下载失败
    public int pauseSelf;
    public BaseDownloadTask downloadTask;
    // 下载任务
    public static DownLoadEvent instance;

    public DownLoadEvent() {

    }

    public static DownLoadEvent getInstance() {
        if (instance == null) {
            instance = new DownLoadEvent();
        }
        return instance;
    }

    public BaseDownloadTask getDownloadTask() {
        return downloadTask;
    }

    public int getPauseSelf() {
        return pauseSelf;
    }

    public int getSoFarBytes() {
        return soFarBytes;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalBytes() {
        return totalBytes;
    }

    public void setDownloadTask(BaseDownloadTask downloadTask) {
        this.downloadTask = downloadTask;
    }

    /**
     * Set from MediaDownloadUtils.pauseSelf on paused events; a non-zero value goes with the
     * record being reset to status "0".
     */
    public void setPauseSelf(int pauseSelf) {
        this.pauseSelf = pauseSelf;
    }

    public void setSoFarBytes(int soFarBytes) {
        this.soFarBytes = soFarBytes;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalBytes(int totalBytes) {
        this.totalBytes = totalBytes;
    }
}
