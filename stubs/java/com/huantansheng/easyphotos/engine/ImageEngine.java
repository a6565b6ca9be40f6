// Stand-in for EasyPhotos 2.x's com.huantansheng.easyphotos.engine.ImageEngine: how the album loads
// its thumbnails (the app passes a Glide-backed one).
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadPhoto(Context context, String photoPath, ImageView imageView);
}
