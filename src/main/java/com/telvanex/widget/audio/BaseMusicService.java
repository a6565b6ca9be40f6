package com.telvanex.widget.audio;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.telvanex.AppManager;
import com.telvanex.util.LogUtils;

/**
 * Plays one audio address at a time. A play() prepares in the background and starts when ready;
 * until then pause, resume and seekTo are remembered and applied on start. A player that fails
 * is dropped (mediaPlayer becomes null).
 */
public abstract class BaseMusicService extends Service {
    /** The course is not bought: playback is limited to try_num seconds. */
    public static boolean isNoPay;
    /** No trial is allowed at all. */
    public static boolean isNoTryPay;
    /** The buy prompt is on screen. */
    public static boolean isShowTryAlert;
    /** Trial length in seconds. */
    public static int try_num;

    public String TAG = getClass().getSimpleName();
    public MediaPlayer mediaPlayer;
    public OnMediaPlayerFinishInterface mediaPlayerFinishInterface;
    public Activity currentActivity;
    /** The address now loaded, null after stop. */
    public String audioUrl;
    private boolean prepared;
    private boolean playWhenReady;
    private int pendingSeek = -1;

    public abstract void nextMusic();

    public abstract void preMusic();

    @Override
    public void onCreate() {
        super.onCreate();
        initActivity();
    }

    public void initActivity() {
        currentActivity = AppManager.getAppManager().currentActivity();
    }

    /**
     * Loads url and starts it once prepared; onFinish is told when it plays to the end.
     */
    public void play(Context context, String url, final OnMediaPlayerFinishInterface onFinish) {
        releasePlayer();
        audioUrl = url;
        playWhenReady = true;
        pendingSeek = -1;
        final MediaPlayer player = new MediaPlayer() {
            @Override
            public void setOnPreparedListener(OnPreparedListener l) {
                // the service starts the prepared player first, then a listener a caller set runs
                super.setOnPreparedListener(mp -> {
                    onReady(mp);
                    if (l != null) {
                        l.onPrepared(mp);
                    }
                });
            }
        };
        mediaPlayer = player;
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnPreparedListener(null);
            player.setOnCompletionListener(mp -> {
                if (onFinish != null && mp == mediaPlayer) {
                    onFinish.finish(mp);
                }
            });
            player.setOnErrorListener((mp, what, extra) -> {
                LogUtils.E(TAG, "play error " + what + "/" + extra + " url=" + audioUrl);
                if (mp == mediaPlayer) {
                    releasePlayer();
                }
                return true;
            });
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            LogUtils.E(TAG, "play " + url + ": " + e);
            releasePlayer();
        }
    }

    private void onReady(MediaPlayer mp) {
        if (mp != mediaPlayer) {
            return;
        }
        prepared = true;
        if (pendingSeek >= 0) {
            mp.seekTo(pendingSeek);
        }
        if (playWhenReady) {
            mp.start();
        }
    }

    /** Playing, or about to play once prepared. */
    public boolean isPlaying() {
        try {
            return mediaPlayer != null && (prepared ? mediaPlayer.isPlaying() : playWhenReady);
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * 0: url is not the loaded address (start it anew), 1: loaded and paused, 2: loaded and
     * playing.
     */
    public int isPlaying(String url) {
        if (mediaPlayer == null || url == null || !url.equals(audioUrl)) {
            return 0;
        }
        return isPlaying() ? 2 : 1;
    }

    public void pause() {
        playWhenReady = false;
        try {
            if (prepared && mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (IllegalStateException e) {
            LogUtils.E(TAG, "pause: " + e);
        }
    }

    public void resume() {
        if (mediaPlayer == null || audioUrl == null) {
            return;
        }
        playWhenReady = true;
        try {
            if (prepared && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        } catch (IllegalStateException e) {
            LogUtils.E(TAG, "resume: " + e);
        }
    }

    /** Stops playback; the player is kept until the next play. */
    public void stop() {
        playWhenReady = false;
        audioUrl = null;
        if (mediaPlayer != null) {
            try {
                if (prepared) {
                    mediaPlayer.stop();
                } else {
                    mediaPlayer.reset();
                }
            } catch (IllegalStateException e) {
                LogUtils.E(TAG, "stop: " + e);
            }
        }
        prepared = false;
    }

    public void seekTo(long ms) {
        if (mediaPlayer == null) {
            return;
        }
        if (prepared) {
            try {
                mediaPlayer.seekTo((int) ms);
            } catch (IllegalStateException e) {
                LogUtils.E(TAG, "seekTo: " + e);
            }
        } else {
            pendingSeek = (int) ms;
        }
    }

    /** The play position in ms (0 before the audio is ready). */
    public long getCurrentTime() {
        try {
            return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    /** Forgets a player the caller has released. */
    public void releaseHandler() {
        mediaPlayer = null;
        prepared = false;
        playWhenReady = false;
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception ignored) {
                // already released by a caller
            }
        }
        releaseHandler();
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        audioUrl = null;
        currentActivity = null;
        super.onDestroy();
    }
}
