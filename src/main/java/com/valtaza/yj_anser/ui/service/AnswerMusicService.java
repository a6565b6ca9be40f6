/*
 * Bound audio service for the answer screen, built on a base music player. Clients bind and get
 * the instance through LocalBinder. Play and resume post AudioInfoChangeEvent with state 1, pause
 * posts state 2, and stop() posts state 0, each carrying audioPlayType and currentAudioPosition,
 * so those two fields should be set before the matching call. Starting or resuming audio releases
 * the current video player and clears the static AnswerActivity.isAudioStop flag, which pause
 * reads to decide whether to post. initActivity installs a default finish callback that calls
 * stop().
 */
package com.valtaza.yj_anser.ui.service;

import com.dueeeke.videoplayer.player.VideoViewManager;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.telvanex.BaseLibActivity;
import com.telvanex.util.LogUtils;
import com.telvanex.widget.audio.BaseMusicService;
import com.telvanex.widget.audio.OnMediaPlayerFinishInterface;
import com.valtaza.yj_anser.event.AudioInfoChangeEvent;
import com.valtaza.yj_anser.ui.activity.AnswerActivity;

import org.greenrobot.eventbus.EventBus;

public class AnswerMusicService extends BaseMusicService {

    /**
     * The single binder returned from onBind; its getService hands bound clients this service
     * instance.
     */
    public final IBinder mBinder = new LocalBinder();
    /**
     * Cleared to null by both stop variants.
     */
    public String audioPlayID;
    public AnswerActivity answerActivity;
    /**
     * Copied, together with currentAudioPosition, into every AudioInfoChangeEvent this service
     * posts.
     */
    public int audioPlayType = 0;
    public int currentAudioPosition;

    @Override public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void nextMusic() {

    }

    @Override
    public void preMusic() {

    }

    public class LocalBinder extends Binder {

        public AnswerMusicService getService() {
            return AnswerMusicService.this;
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Override public void initActivity() {
        super.initActivity();
        // Only an AnswerActivity is kept; for any other activity the field keeps its previous
        // value.
        if (currentActivity instanceof AnswerActivity) {
            answerActivity = (AnswerActivity) currentActivity;
        }
        // Default completion callback: logs the finished position and calls stop(), which posts
        // state 0.
        mediaPlayerFinishInterface = new OnMediaPlayerFinishInterface() {
            @Override public void finish(MediaPlayer mp) {
                Log.d(TAG, "当前媒体位置为:" + currentAudioPosition + " 播放完毕");
                stop();
            }
        };
    }

    @Override
    public void play(Context context, String userPlayPath, @Nullable OnMediaPlayerFinishInterface mediaPlayerFinishInterface) {
        // A null listener falls back to the default callback that initActivity stored in the
        // field.
        super.play(context, userPlayPath, (mediaPlayerFinishInterface == null ? AnswerMusicService.this.mediaPlayerFinishInterface : mediaPlayerFinishInterface));
        NotificationManager notificationManager = BaseLibActivity.notificationManager;
        if (notificationManager != null) {
            // Cancels every notification of the shared manager, but only when one has been
            // created.
            notificationManager.cancelAll();
        }
        // Releases the current video player each time audio starts.
        VideoViewManager.instance().releaseVideoPlayer();
        if (answerActivity != null && !answerActivity.isDestroyed()) {
            // Play clears the flag only while the activity is alive, but resume below clears it
            // unconditionally.
            AnswerActivity.isAudioStop = false;
        }
        // Sets the event class's static flag before the state-1 event is posted.
        AudioInfoChangeEvent.isAllowExecution = true;
        EventBus.getDefault().post(new AudioInfoChangeEvent(audioPlayType, currentAudioPosition, 1));

    }

    @Override
    public void resume() {
        super.resume();
        EventBus.getDefault().post(new AudioInfoChangeEvent(audioPlayType, currentAudioPosition, 1));
        VideoViewManager.instance().releaseVideoPlayer();
        AnswerActivity.isAudioStop = false;
    }

    @Override
    public void pause() {
        super.pause();
        if (mediaPlayer != null) {
            LogUtils.I(TAG, "pause() CurrentPosition=" + mediaPlayer.getCurrentPosition() + ",Duration=" + mediaPlayer.getDuration());
        }
        if (answerActivity != null && !answerActivity.isDestroyed()) {
            // The paused state is posted only when the activity is alive and isAudioStop is false,
            // so a pause made after the flag is set sends no event.
            if (!AnswerActivity.isAudioStop) {
                EventBus.getDefault().post(new AudioInfoChangeEvent(audioPlayType, currentAudioPosition, 2));
            }
        }
    }

    @Override
    public void stop() {
        super.stop();
        setAudioPlayID(null);
        // Posted after the play id is cleared, so listeners see no current id.
        EventBus.getDefault().post(new AudioInfoChangeEvent(audioPlayType, currentAudioPosition, 0));

    }

    /**
     * Stops and clears the play id like stop() but posts no AudioInfoChangeEvent, so listeners are
     * not told of this stop.
     */
    public void stop(int time) {
        super.stop();
        setAudioPlayID(null);
    }


    public void setAudioPlayID(String audioPlayID) {
        this.audioPlayID = audioPlayID;
    }

    public String getAudioPlayID() {
        return audioPlayID;
    }

    public int getCurrentAudioPosition() {
        return currentAudioPosition;
    }

    public void setCurrentAudioPosition(int currentAudioPosition) {
        this.currentAudioPosition = currentAudioPosition;
    }

    public int getAudioPlayType() {
        return audioPlayType;
    }

    public void setAudioPlayType(int audioPlayType) {
        this.audioPlayType = audioPlayType;
    }
}
