// Stand-in for DKPlayer 2.5's com.dueeeke.videoplayer.player.VideoViewManager (the player playing in a
// list), with getVideoController/pauseVideoPlayer of the app's modified copy.
package com.dueeeke.videoplayer.player;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class VideoViewManager {
    private static final VideoViewManager sInstance = new VideoViewManager();
    private IjkVideoView mPlayer;

    public static VideoViewManager instance() {
        return sInstance;
    }

    public void setCurrentVideoPlayer(IjkVideoView player) {
        mPlayer = player;
    }

    public IjkVideoView getCurrentVideoPlayer() {
        return mPlayer;
    }

    public void releaseVideoPlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    public void pauseVideoPlayer() {
        if (mPlayer != null) mPlayer.pause();
    }

    /** The controller of the given player, or of the current one when null. */
    public BaseVideoController getVideoController(IjkVideoView player) {
        IjkVideoView p = player != null ? player : mPlayer;
        return p == null ? null : p.getVideoController();
    }

    public boolean onBackPressed() {
        return mPlayer != null && mPlayer.onBackPressed();
    }
}
