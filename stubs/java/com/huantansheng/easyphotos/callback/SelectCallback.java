// Stand-in for EasyPhotos 2.x's com.huantansheng.easyphotos.callback.SelectCallback.
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public interface SelectCallback {
    /** Called only when the user confirms a selection. */
    void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal);
}
