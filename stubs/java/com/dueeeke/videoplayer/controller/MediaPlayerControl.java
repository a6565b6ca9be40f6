// Stand-in for DKPlayer 2.5's com.dueeeke.videoplayer.controller.MediaPlayerControl, with the lock
// getter the app's modified copy adds.
package com.dueeeke.videoplayer.controller;

public interface MediaPlayerControl {
    void start();

    void pause();

    long getDuration();

    long getCurrentPosition();

    void seekTo(long pos);

    boolean isPlaying();

    int getBufferedPercentage();

    void startFullScreen();

    void stopFullScreen();

    boolean isFullScreen();

    void replay(boolean resetPosition);

    void setLock(boolean isLocked);

    boolean getLock();
}
