/*
 * Download status event for one item identified by id, carrying a type string, an int progress and
 * an int download_status. All four fields are public with matching getters and setters. The
 * no-argument constructor leaves them null or 0 so they can be filled in later.
 */
package com.dratavio.yj.event;

import com.telvanex.event.InfoChangeEvent;

public class VideoDownloadEvent extends InfoChangeEvent {
    public String type;
    public int progress;
    public String id;
    public int download_status;

    public VideoDownloadEvent() {
    }

    public int getDownload_status() {
        return download_status;
    }

    public String getId() {
        return id;
    }

    public int getProgress() {
        return progress;
    }

    public String getType() {
        return type;
    }

    public void setDownload_status(int download_status) {
        this.download_status = download_status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Sets all four fields at once; the argument order is type, progress, id, download_status.
     */
    public VideoDownloadEvent(String type, int progress, String id, int download_status) {
        this.type = type;
        this.progress = progress;
        this.id = id;
        this.download_status = download_status;
    }
}
