// Stand-in for EasyPhotos 2.x's com.huantansheng.easyphotos.models.album.entity.Photo: one picked image
// or video.
package com.huantansheng.easyphotos.models.album.entity;

import java.io.Serializable;

public class Photo implements Serializable {
    public String name;
    public String path;
    public String type;      // mime type, e.g. image/jpeg, video/mp4
    public int width;
    public int height;
    public long size;        // bytes
    public long duration;    // ms, videos only
    public long time;        // ms

    public Photo(String name, String path, long time, int width, int height, long size, long duration, String type) {
        this.name = name;
        this.path = path;
        this.time = time;
        this.width = width;
        this.height = height;
        this.size = size;
        this.duration = duration;
        this.type = type;
    }
}
