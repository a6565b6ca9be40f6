// Stand-in for EasyPhotos 2.x's com.huantansheng.easyphotos.Builder.AlbumBuilder: collects the album
// options and opens EasyPhotosActivity, handing its result to the SelectCallback through a headless
// fragment of the calling activity.
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.setting.Setting;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.util.ArrayList;

public class AlbumBuilder {
    private static final String TAG = "EasyPhotosHolder";
    private final FragmentActivity mActivity;

    public AlbumBuilder(FragmentActivity activity, boolean isShowCamera, ImageEngine imageEngine) {
        mActivity = activity;
        Setting.clear();
        Setting.isShowCamera = isShowCamera;
        Setting.imageEngine = imageEngine;
    }

    /** Authority of the app's FileProvider; the camera cell is offered only with one. */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        Setting.fileProviderAuthority = authority;
        return this;
    }

    /** 0 puts the camera in the first cell, anything else in the last. */
    public AlbumBuilder setCameraLocation(int location) {
        Setting.cameraLocation = location;
        return this;
    }

    public AlbumBuilder setCount(int count) {
        Setting.count = count;
        return this;
    }

    public AlbumBuilder setVideoCount(int videoCount) {
        Setting.videoCount = videoCount;
        return this;
    }

    public AlbumBuilder setMinWidth(int minWidth) {
        Setting.minWidth = minWidth;
        return this;
    }

    public AlbumBuilder setMinHeight(int minHeight) {
        Setting.minHeight = minHeight;
        return this;
    }

    public AlbumBuilder setVideoMinSecond(int second) {
        Setting.videoMinSecond = second;
        return this;
    }

    public AlbumBuilder setVideoMaxSecond(int second) {
        Setting.videoMaxSecond = second;
        return this;
    }

    public AlbumBuilder setGif(boolean showGif) {
        Setting.showGif = showGif;
        return this;
    }

    /** This album has no puzzle screen; the option is accepted as off. */
    public AlbumBuilder setPuzzleMenu(boolean show) {
        return this;
    }

    /** This album has no clean-selection menu; the option is accepted as off. */
    public AlbumBuilder setCleanMenu(boolean show) {
        return this;
    }

    /** Media types to list: "image", "gif", "video". */
    public AlbumBuilder filter(String... types) {
        Setting.filter(types);
        return this;
    }

    public AlbumBuilder setSelectedPhotos(ArrayList<Photo> selectedPhotos) {
        Setting.selectedPhotos = new ArrayList<>(selectedPhotos);
        return this;
    }

    public void start(SelectCallback callback) {
        FragmentManager fm = mActivity.getSupportFragmentManager();
        HolderFragment holder = (HolderFragment) fm.findFragmentByTag(TAG);
        if (holder == null) {
            holder = new HolderFragment();
            fm.beginTransaction().add(holder, TAG).commitNowAllowingStateLoss();
        }
        holder.mCallback = callback;
        holder.startActivityForResult(new Intent(mActivity, EasyPhotosActivity.class), 0x2f);
    }

    /** Receives the album's result for the calling activity. */
    public static class HolderFragment extends Fragment {
        SelectCallback mCallback;

        @Override
        @SuppressWarnings("unchecked")
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != 0x2f || resultCode != Activity.RESULT_OK || data == null || mCallback == null) return;
            ArrayList<Photo> photos = (ArrayList<Photo>) data.getSerializableExtra(EasyPhotos.RESULT_PHOTOS);
            mCallback.onResult(photos, data.getStringArrayListExtra(EasyPhotos.RESULT_PATHS), false);
        }
    }
}
