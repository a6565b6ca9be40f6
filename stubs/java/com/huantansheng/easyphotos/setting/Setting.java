// Stand-in for EasyPhotos 2.x's com.huantansheng.easyphotos.setting.Setting: the options of the album
// being opened, written by AlbumBuilder and read by EasyPhotosActivity.
package com.huantansheng.easyphotos.setting;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Setting {
    public static ImageEngine imageEngine;
    public static boolean isShowCamera;
    public static String fileProviderAuthority;
    public static int cameraLocation; // 0 first cell, otherwise last cell
    public static int count = 1;
    public static int videoCount = -1;
    public static int minWidth, minHeight;
    public static int videoMinSecond, videoMaxSecond;
    public static boolean showGif;
    public static List<String> filterTypes = new ArrayList<>();
    public static ArrayList<Photo> selectedPhotos = new ArrayList<>();

    public static void clear() {
        imageEngine = null;
        isShowCamera = false;
        fileProviderAuthority = null;
        cameraLocation = 1;
        count = 1;
        videoCount = -1;
        minWidth = minHeight = videoMinSecond = videoMaxSecond = 0;
        showGif = false;
        filterTypes = new ArrayList<>();
        selectedPhotos = new ArrayList<>();
    }

    public static void filter(String... types) {
        filterTypes = Arrays.asList(types);
    }

    /** Videos are listed when the filter names them; images when it names them or is empty. */
    public static boolean showVideo() {
        return filterTypes.contains("video");
    }

    public static boolean showImage() {
        return filterTypes.isEmpty() || filterTypes.contains("image");
    }
}
