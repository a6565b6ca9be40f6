/*
 * Callbacks that MusicPlayer sends on error, completion, preparation, start and a finished seek.
 */
package com.dratavio.yj.common.audioplay;

public interface MusicPlayerListener {
    void onError();
    void onComplate();
    void onPrepare();
    void onStarted();
    void onSeekToComplate(Long second);
}
