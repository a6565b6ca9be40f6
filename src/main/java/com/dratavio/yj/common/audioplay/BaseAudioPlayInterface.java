/*
 * Control operations an audio player offers, from playing a path through pause, resume and stop to
 * release.
 */
package com.dratavio.yj.common.audioplay;

/**
 * 音频播放控制接口
 */
public interface BaseAudioPlayInterface {
    void play(String path);

    void stop();

    void start();

    void pause();

    void resume();

    void prepare();

    void release();

    boolean isPlaying();
}
