/*
 * Event carrying a chosen image either as a File or as a URL string. Each constructor sets one of
 * them and leaves the other null.
 */
package com.dratavio.yj.event;

import com.telvanex.event.InfoChangeEvent;

import java.io.File;

public class SelectImageChangeEvent extends InfoChangeEvent{
    public SelectImageChangeEvent(File file){
        this.file = file;
    }

    public SelectImageChangeEvent(String fileUrl){
        this.fileUrl = fileUrl;
    }

    public File getFile() {
        return file;
    }

    /**
     * file has no setter; fileUrl does.
     */
    public File file;
    public String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
