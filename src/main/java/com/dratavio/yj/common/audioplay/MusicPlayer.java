/*
 * Wraps one android.media.MediaPlayer and mirrors its lifecycle in an integer playStatus that the
 * control methods check or update, reporting events to a single MusicPlayerListener. aotuPlay sets
 * the data source and starts asynchronous preparation. The prepared callback then sets PREPARED
 * and, with autoplay on, calls start, the only method that sets PLAYING. pause, stop, reset and
 * release update the status whether or not the underlying call runs, and isPlaying reads only that
 * status. An error sets ERROR and resets the player, after which a new data source must be set
 * before playing again.
 */
package com.dratavio.yj.common.audioplay;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.telvanex.util.LogUtils;

/**
 * 音频播放
 */
public class MusicPlayer implements BaseAudioPlayInterface {
    public static final String TAG = "MusicPlayer";
    /**
     * Null when init got a null context or after release; every method that touches it checks for
     * null first.
     */
    public MediaPlayer mediaPlayer;
    public MusicPlayerListener musicPlayerListener;
    /**
     * 状态
     */
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_NAORMAL = 0;
    public static final int STATUS_PREPAREING = 1;
    public static final int STATUS_PREPARED = 2;
    public static final int STATUS_PLAYING = 3;
    public static final int STATUS_PAUSE = 4;
    public static final int STATUS_STOP = 5;
    public static final int STATUS_FINISH = 6;
    public static final int STATUS_RELEASE = 7;
    public static final int STATUS_RESET = 8;

    /**
     * Holds one of the STATUS_ constants. start, isPlaying, play and resume consult only this
     * field, not the MediaPlayer.
     */
    public int playStatus = STATUS_NAORMAL;
    /**
     * Set by aotuPlay and never cleared in this class, so later prepare calls also start playback
     * once preparation finishes.
     */
    public boolean isAutoplay = false;
    public Context context;
    public long currentPosition = 0;
    public long duration = 0;


    public MusicPlayer(Context context) {
        init(context);
    }

    public void init(Context context) {
        if (null == context) {
            return;
        }
        this.context = context;
        mediaPlayer = new MediaPlayer();
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public boolean isAutoplay() {
        return isAutoplay;
    }

    public void setAutoplay(boolean autoplay) {
        isAutoplay = autoplay;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * Refreshes the cached value from the player when one exists; otherwise returns the last known
     * or set value, in the milliseconds MediaPlayer reports.
     */
    public long getDuration() {
        if (mediaPlayer != null) {
            duration = mediaPlayer.getDuration();
        }
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getCurrentPosition() {
        if (mediaPlayer != null) {
            currentPosition = mediaPlayer.getCurrentPosition();
        }
        return currentPosition;
    }

    /**
     * start runs before onPrepare, so with autoplay on the listener receives onStarted first.
     */
    public MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            setPlayStatus(STATUS_PREPARED);
            if (isAutoplay() && MusicPlayer.this.mediaPlayer != null) {
                start();
            }
            if (null != musicPlayerListener) {
                musicPlayerListener.onPrepare();
            }

        }
    };

    public MediaPlayer.OnSeekCompleteListener seekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mediaPlayer) {
            if (null != musicPlayerListener) {
                // Reports the player's position after the seek rather than the requested value.
                musicPlayerListener.onSeekToComplate((long) mediaPlayer.getCurrentPosition());
            }
        }
    };

    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            LogUtils.D(TAG, "next=onComplate==");
            setPlayStatus(STATUS_FINISH);
            if (null != musicPlayerListener) {
                musicPlayerListener.onComplate();
            }
        }
    };

    public MediaPlayer.OnErrorListener mediaPlayerOnErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            // ERROR stays after the reset below, so start does nothing until the status is
            // PREPARED or PAUSE again.
            setPlayStatus(STATUS_ERROR);
            Log.d(TAG, "OnError - Error code: " + what + " Extra code: " + extra);
            switch (what) {
                case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                    Log.d(TAG, "MEDIA_ERROR_UNSUPPORTED");
                    break;
                case MediaPlayer.MEDIA_ERROR_MALFORMED:
                    Log.d(TAG, "MEDIA_ERROR_MALFORMED");
                    break;
                case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                    Log.d(TAG, "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
                    break;
                case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                    Log.d(TAG, "MEDIA_ERROR_SERVER_DIED");
                    break;
                case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                    Log.d(TAG, "MEDIA_ERROR_UNKNOWN");
                    break;
                case MediaPlayer.MEDIA_ERROR_IO:
                    Log.d(TAG, "MEDIA_ERROR_IO");
                    break;
                case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                    Log.d(TAG, "MEDIA_ERROR_TIMED_OUT");
                    break;
            }

            // The extra code is compared with a few fixed values only to choose a log label; other
            // values log nothing beyond the line above.
            switch (extra) {
                case 3:
                    Log.d(TAG, "MEDIA_INFO_VIDEO_RENDERING_START");
                    break;
                case 700:
                    Log.d(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING");
                    break;
                case 701:
                    Log.d(TAG, "MEDIA_INFO_METADATA_UPDATE");
                    break;
                case 702:
                    Log.d(TAG, "MEDIA_INFO_BUFFERING_END");
                    break;
                case 800:
                    Log.d(TAG, "MEDIA_INFO_BAD_INTERLEAVING");
                    break;
                case 801:
                    Log.d(TAG, "MEDIA_INFO_NOT_SEEKABLE");
                    break;
                case 802:
                    Log.d(TAG, "MEDIA_INFO_METADATA_UPDATE");
                    break;
                case 1:
                    Log.d(TAG, "MEDIA_INFO_UNKNOWN");
                    break;
            }

            if (musicPlayerListener != null) {
                musicPlayerListener.onError();
            }
            if (MusicPlayer.this.mediaPlayer != null) {
                MusicPlayer.this.mediaPlayer.reset();
            }
            // Returning true tells MediaPlayer the error was handled, so the completion listener
            // is not called for this error.
            return true;
        }
    };

    @Override
    public void play(String path) {
        // The path is only checked for emptiness and is never loaded; this call can only start a
        // player that is already PREPARED.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            if (mediaPlayer != null && getPlayStatus() == STATUS_PREPARED) {
                start();
            }
        } catch (Exception e) {
            LogUtils.E(TAG, "play" + (e == null ? "" : e.toString()));
        }
    }

    public void setMusicPlayerListener(MusicPlayerListener musicPlayerListener) {
        this.musicPlayerListener = musicPlayerListener;
    }

    public void aotuPlay(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Autoplay is what starts playback here: the start call at the end of this method runs
        // while the status is PREPAREING and so does nothing, and the prepared callback starts it
        // instead.
        setAutoplay(true);

        try {
            if (mediaPlayer != null) {
                // setDataSource needs the player in its idle state, so a second call without reset
                // throws and is logged below.
                mediaPlayer.setDataSource(path);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnErrorListener(mediaPlayerOnErrorListener);
                mediaPlayer.prepareAsync();
                setPlayStatus(STATUS_PREPAREING);
                mediaPlayer.setOnPreparedListener(preparedListener);
                mediaPlayer.setOnCompletionListener(completionListener);
            }
            start();
        } catch (Exception e) {
            LogUtils.E(TAG, "play" + (e == null ? "" : e.toString()));
        }
    }

    @Override
    public void stop() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            setPlayStatus(STATUS_STOP);
        } catch (Exception e) {
            LogUtils.E(TAG, "stop" + (e == null ? "" : e.toString()));
        }
    }

    @Override
    public void pause() {
        try {
            // Status becomes PAUSE even if nothing was playing, which lets a later start or resume
            // call MediaPlayer.start from the prepared state.
            if (mediaPlayer != null && isPlaying()) {
                mediaPlayer.pause();
            }
            setPlayStatus(STATUS_PAUSE);
        } catch (Exception e) {
            LogUtils.E(TAG, "pause" + (e == null ? "" : e.toString()));
        }
    }

    @Override
    public void resume() {
        try {
            // Delegates to start, which acts only from PREPARED or PAUSE; from STOP, FINISH or
            // ERROR nothing happens.
            if (getPlayStatus() != STATUS_PLAYING) {
                start();
            }
        } catch (Exception e) {
            LogUtils.E(TAG, "resume" + (e == null ? "" : e.toString()));
        }
    }

    @Override
    public void prepare() {
        try {
            if (mediaPlayer != null) {
                // Needs a data source already set. The callbacks are registered here too, so a
                // prepare that does not go through aotuPlay still reports through them.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(preparedListener);
                mediaPlayer.setOnCompletionListener(completionListener);
            }
        } catch (Exception e) {
            LogUtils.E(TAG, "prepare" + (e == null ? "" : e.toString()));
        }

    }

    @Override
    public void release() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            setPlayStatus(STATUS_RELEASE);
            // Dropping the reference makes the later control calls do nothing until init creates a
            // new MediaPlayer.
            mediaPlayer = null;
        } catch (Exception e) {
            LogUtils.E(TAG, "release" + (e == null ? "" : e.toString()));
        }
    }

    /**
     * Stops and then releases when a player exists; the status ends as RELEASE either way.
     */
    public void destory() {
        try {
            if (mediaPlayer != null) {
                stop();
                release();
            }
            setPlayStatus(STATUS_RELEASE);
        } catch (Exception e) {
            LogUtils.E(TAG, "release" + (e == null ? "" : e.toString()));
        }
    }

    /**
     * Returns the player to its idle state so aotuPlay can set a new data source; the autoplay
     * flag keeps its value.
     */
    public void reset() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
            }
            setPlayStatus(STATUS_RESET);
        } catch (Exception e) {
            LogUtils.E(TAG, "reset" + (e == null ? "" : e.toString()));
        }
    }

    @Override
    public boolean isPlaying() {
        try {
            // Reads only the tracked status, so playback that ends by itself reports false once
            // the completion callback sets FINISH.
            if (getPlayStatus() == STATUS_PLAYING) {
                return true;
            }
        } catch (Exception e) {
            LogUtils.E(TAG, "isPlaying" + (e == null ? "" : e.toString()));
        }
        return false;
    }

    @Override
    public void start() {
        try {
            // Only PREPARED or PAUSE may start, and onStarted is sent only after MediaPlayer.start
            // returns without throwing.
            if (mediaPlayer != null && (getPlayStatus() == STATUS_PREPARED || getPlayStatus() == STATUS_PAUSE)) {
                mediaPlayer.start();
                setPlayStatus(STATUS_PLAYING);
                if (null != musicPlayerListener) {
                    musicPlayerListener.onStarted();
                }
            }
        } catch (Exception e) {
            LogUtils.E(TAG, "statr" + (e == null ? "" : e.toString()));
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void seekTo(long position) {
        // SEEK_CLOSEST, available from Android O, takes the long position directly; older versions
        // take an int, so the position is narrowed.
        if (null != mediaPlayer && getPlayStatus() != STATUS_RELEASE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mediaPlayer.seekTo(position, MediaPlayer.SEEK_CLOSEST);
            } else {
                mediaPlayer.seekTo((int) (position));
            }
            mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
        }
    }

}
