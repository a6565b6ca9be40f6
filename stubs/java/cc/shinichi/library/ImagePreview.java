// Stand-in for BigImageViewPager's cc.shinichi.library.ImagePreview (support-library release): collects
// the options and opens ImagePreviewActivity, a full-screen pager over the images.
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cc.shinichi.library.view.ImagePreviewActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ImagePreview {
    private static final ImagePreview sInstance = new ImagePreview();
    private WeakReference<Context> mContext;
    private ArrayList<String> mImageList = new ArrayList<>();
    private int mIndex;
    private boolean mShowIndicator = true, mShowDownButton = true, mEnableClickClose = true, mEnableDragClose;

    public static ImagePreview getInstance() {
        return sInstance;
    }

    public ImagePreview setContext(Context context) {
        mContext = new WeakReference<>(context);
        return this;
    }

    public ImagePreview setIndex(int index) {
        mIndex = index;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        mImageList = new ArrayList<>(imageList);
        return this;
    }

    public ImagePreview setShowIndicator(boolean show) {
        mShowIndicator = show;
        return this;
    }

    public ImagePreview setShowDownButton(boolean show) {
        mShowDownButton = show;
        return this;
    }

    public ImagePreview setEnableClickClose(boolean enable) {
        mEnableClickClose = enable;
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enable) {
        mEnableDragClose = enable;
        return this;
    }

    /** Opens the preview and resets the options for the next caller. */
    public void start() {
        Context context = mContext == null ? null : mContext.get();
        if (context == null) throw new IllegalArgumentException("You must call 'setContext(Context context)' first!");
        // An empty image list opens nothing here and returns quietly, unlike BigImageViewPager's
        // ImagePreview, which throws IllegalArgumentException when no images were set.
        if (!mImageList.isEmpty()) {
            Intent intent = new Intent(context, ImagePreviewActivity.class)
                    .putStringArrayListExtra(ImagePreviewActivity.IMAGES, mImageList)
                    .putExtra(ImagePreviewActivity.INDEX, mIndex)
                    .putExtra(ImagePreviewActivity.INDICATOR, mShowIndicator)
                    .putExtra(ImagePreviewActivity.DOWNLOAD, mShowDownButton)
                    .putExtra(ImagePreviewActivity.CLICK_CLOSE, mEnableClickClose)
                    .putExtra(ImagePreviewActivity.DRAG_CLOSE, mEnableDragClose);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        mContext = null;
        mImageList = new ArrayList<>();
        mIndex = 0;
        mShowIndicator = mShowDownButton = mEnableClickClose = true;
        mEnableDragClose = false;
    }
}
