// Stand-in for DKPlayer 2.5's com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener.
package com.dueeeke.videoplayer.listener;

public interface OnVideoViewStateChangeListener {
    /** 10 normal, 11 full screen. */
    void onPlayerStateChanged(int playerState);

    /** -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed, 6 buffering, 7 buffered. */
    void onPlayStateChanged(int playState);
}
