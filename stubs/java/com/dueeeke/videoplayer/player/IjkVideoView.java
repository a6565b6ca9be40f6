// Stand-in for DKPlayer 2.5's com.dueeeke.videoplayer.player.IjkVideoView, playing through the
// platform's android.media.MediaPlayer, plus the members of the app's modified copy: the
// isAudioMode flag and getLock().
package com.dueeeke.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.util.L;
import com.dueeeke.videoplayer.util.PlayerUtils;

import java.util.ArrayList;
import java.util.List;

public class IjkVideoView extends FrameLayout implements MediaPlayerControl, AudioManager.OnAudioFocusChangeListener {
    public static final int STATE_ERROR = -1, STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PREPARED = 2,
            STATE_PLAYING = 3, STATE_PAUSED = 4, STATE_PLAYBACK_COMPLETED = 5, STATE_BUFFERING = 6, STATE_BUFFERED = 7;
    public static final int PLAYER_NORMAL = 10, PLAYER_FULL_SCREEN = 11;

    /** Audio-only mode of the app's copy: the app's own audio service plays, so the view leaves audio focus alone. */
    public boolean isAudioMode;

    private MediaPlayer mMediaPlayer;
    private BaseVideoController mVideoController;
    private final FrameLayout mPlayerContainer;
    private SurfaceView mSurfaceView;
    private final List<OnVideoViewStateChangeListener> mListeners = new ArrayList<>();
    private final AudioManager mAudioManager;
    private OrientationEventListener mOrientationListener;
    private String mUrl;
    private int mCurrentPlayState = STATE_IDLE;
    private long mCurrentPosition;
    private int mBufferedPercentage;
    private int mVideoWidth, mVideoHeight;
    private int mScreenScale;
    private float mSpeed = 1f;
    private boolean mIsFullScreen, mIsLocked, mAutoRotate, mAddToVideoViewManager, mPauseOnPrepared;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mPlayerContainer = new FrameLayout(context);
        mPlayerContainer.setBackgroundColor(0xff000000);
        addView(mPlayerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setVideoController(BaseVideoController controller) {
        if (mVideoController != null) mPlayerContainer.removeView(mVideoController);
        mVideoController = controller;
        if (controller != null) {
            if (controller.getParent() != null) ((ViewGroup) controller.getParent()).removeView(controller);
            controller.setMediaPlayer(this);
            mPlayerContainer.addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setAutoRotate(boolean autoRotate) {
        mAutoRotate = autoRotate;
    }

    /** 0 fits the video, 1 16:9, 2 4:3, 3 fills the view. */
    public void setScreenScale(int screenScale) {
        mScreenScale = screenScale;
        if (mSurfaceView != null) mSurfaceView.requestLayout();
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        if (isPlaying()) applySpeed();
    }

    /** Starts the next playback at this position (ms). */
    public void skipPositionWhenPlay(int position) {
        mCurrentPosition = position;
    }

    /** Registers this view with VideoViewManager when it starts, so only one list player plays. */
    public void addToVideoViewManager() {
        mAddToVideoViewManager = true;
    }

    public void addOnVideoViewStateChangeListener(OnVideoViewStateChangeListener listener) {
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    BaseVideoController getVideoController() {
        return mVideoController;
    }

    @Override
    public void start() {
        if (mCurrentPlayState == STATE_IDLE || mCurrentPlayState == STATE_ERROR) {
            startPlay();
        } else if (isInPlaybackState() && !mMediaPlayer.isPlaying()) {
            if (mCurrentPlayState == STATE_PLAYBACK_COMPLETED) mMediaPlayer.seekTo(0);
            startInPlaybackState();
        }
    }

    private void startPlay() {
        if (mUrl == null || mUrl.isEmpty()) return;
        if (mAddToVideoViewManager) {
            VideoViewManager manager = VideoViewManager.instance();
            if (manager.getCurrentVideoPlayer() != this) manager.releaseVideoPlayer();
            manager.setCurrentVideoPlayer(this);
        }
        releaseMediaPlayer();
        mPauseOnPrepared = false;
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // the skip position first, so a listener seeking on PREPARED wins
                if (mCurrentPosition > 0) mp.seekTo((int) mCurrentPosition);
                setPlayState(STATE_PREPARED);
                if (mCurrentPlayState != STATE_PREPARED) return;
                if (mPauseOnPrepared) setPlayState(STATE_PAUSED); else startInPlaybackState();
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mCurrentPosition = 0;
                setKeepScreenOn(false);
                setPlayState(STATE_PLAYBACK_COMPLETED);
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                L.e("play error " + what + "/" + extra + ": " + mUrl);
                setKeepScreenOn(false);
                setPlayState(STATE_ERROR);
                return true;
            }
        });
        mMediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) setPlayState(STATE_BUFFERING);
                else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) setPlayState(mp.isPlaying() ? STATE_PLAYING : STATE_BUFFERED);
                return true;
            }
        });
        mMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                mBufferedPercentage = percent;
            }
        });
        mMediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                mVideoWidth = width;
                mVideoHeight = height;
                if (mSurfaceView != null) mSurfaceView.requestLayout();
            }
        });
        addDisplay();
        try {
            mMediaPlayer.setDataSource(getContext(), Uri.parse(mUrl));
            mMediaPlayer.prepareAsync();
            setPlayState(STATE_PREPARING);
        } catch (Exception e) {
            L.e("cannot open " + mUrl + ": " + e);
            setPlayState(STATE_ERROR);
        }
        if (mAutoRotate) enableOrientationListener();
    }

    private void addDisplay() {
        if (mSurfaceView != null) mPlayerContainer.removeView(mSurfaceView);
        mSurfaceView = new SurfaceView(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
                float ratio = mScreenScale == 1 ? 16f / 9 : mScreenScale == 2 ? 4f / 3
                        : mScreenScale == 3 || mVideoWidth == 0 || mVideoHeight == 0 ? 0 : (float) mVideoWidth / mVideoHeight;
                if (ratio > 0 && w > 0 && h > 0) {
                    if (w > h * ratio) w = (int) (h * ratio); else h = (int) (w / ratio);
                }
                setMeasuredDimension(w, h);
            }
        };
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mMediaPlayer != null) mMediaPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mMediaPlayer != null) mMediaPlayer.setDisplay(null);
            }
        });
        mPlayerContainer.addView(mSurfaceView, 0, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    private void startInPlaybackState() {
        if (!isAudioMode) {
            mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        mMediaPlayer.start();
        if (mSpeed != 1f) applySpeed();
        setKeepScreenOn(true);
        setPlayState(STATE_PLAYING);
    }

    private void applySpeed() {
        // Below API level M this stub drops the speed without notice, because the platform
        // MediaPlayer only takes PlaybackParams from M on; ijkplayer's own player sets the speed
        // on any API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mMediaPlayer != null) {
            mMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mSpeed));
        }
    }

    @Override
    public void pause() {
        if (isPlaying()) {
            mMediaPlayer.pause();
            setKeepScreenOn(false);
            setPlayState(STATE_PAUSED);
        } else if (mCurrentPlayState == STATE_PREPARING) {
            mPauseOnPrepared = true;
        }
    }

    public void resume() {
        if (isInPlaybackState() && !mMediaPlayer.isPlaying() && mCurrentPlayState != STATE_PLAYBACK_COMPLETED) {
            startInPlaybackState();
        } else if (mCurrentPlayState == STATE_PREPARING) {
            mPauseOnPrepared = false;
        }
    }

    /** Stops and frees the player; the view goes back to idle and can start again. */
    public void release() {
        if (mMediaPlayer != null) {
            releaseMediaPlayer();
            if (mSurfaceView != null) {
                mPlayerContainer.removeView(mSurfaceView);
                mSurfaceView = null;
            }
            mAudioManager.abandonAudioFocus(this);
            setKeepScreenOn(false);
            mCurrentPosition = 0;
            mBufferedPercentage = 0;
            setPlayState(STATE_IDLE);
        }
        if (mOrientationListener != null) mOrientationListener.disable();
        if (VideoViewManager.instance().getCurrentVideoPlayer() == this) {
            VideoViewManager.instance().setCurrentVideoPlayer(null);
        }
    }

    public void stopPlayback() {
        release();
    }

    private void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private boolean isInPlaybackState() {
        return mMediaPlayer != null && mCurrentPlayState != STATE_ERROR && mCurrentPlayState != STATE_IDLE
                && mCurrentPlayState != STATE_PREPARING;
    }

    @Override
    public void replay(boolean resetPosition) {
        if (resetPosition) mCurrentPosition = 0;
        releaseMediaPlayer();
        mCurrentPlayState = STATE_IDLE;
        startPlay();
    }

    @Override
    public long getDuration() {
        return isInPlaybackState() ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : mCurrentPosition;
    }

    @Override
    public void seekTo(long pos) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo((int) pos);
        } else {
            mCurrentPosition = pos;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    @Override
    public int getBufferedPercentage() {
        return mBufferedPercentage;
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    @Override
    public void setLock(boolean isLocked) {
        mIsLocked = isLocked;
    }

    /** Whether the full-screen controls are locked. */
    @Override
    public boolean getLock() {
        return mIsLocked;
    }

    @Override
    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    /** Moves the player into the activity's content view, over everything, without system bars. */
    @Override
    public void startFullScreen() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity == null || mIsFullScreen) return;
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        removeView(mPlayerContainer);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(mPlayerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIsFullScreen = true;
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    @Override
    public void stopFullScreen() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity == null || !mIsFullScreen) return;
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        ((ViewGroup) mPlayerContainer.getParent()).removeView(mPlayerContainer);
        addView(mPlayerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIsFullScreen = false;
        setPlayerState(PLAYER_NORMAL);
    }

    /** Lets the controller handle back first (leave full screen, locked screen); true when consumed. */
    public boolean onBackPressed() {
        return mVideoController != null && mVideoController.onBackPressed();
    }

    private void enableOrientationListener() {
        if (mOrientationListener == null) {
            mOrientationListener = new OrientationEventListener(getContext()) {
                @Override
                public void onOrientationChanged(int angle) {
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    if (activity == null || angle == ORIENTATION_UNKNOWN || mIsLocked) return;
                    if ((angle < 20 || angle > 340) && mIsFullScreen) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        stopFullScreen();
                    } else if (angle > 70 && angle < 110 || angle > 250 && angle < 290) {
                        activity.setRequestedOrientation(angle < 180 ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        startFullScreen();
                    }
                }
            };
        }
        mOrientationListener.enable();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (isAudioMode) return;
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            post(new Runnable() {
                @Override
                public void run() {
                    pause();
                }
            });
        }
    }

    private void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mVideoController != null) mVideoController.setPlayState(playState);
        for (OnVideoViewStateChangeListener l : new ArrayList<>(mListeners)) l.onPlayStateChanged(playState);
    }

    private void setPlayerState(int playerState) {
        if (mVideoController != null) mVideoController.setPlayerState(playerState);
        for (OnVideoViewStateChangeListener l : new ArrayList<>(mListeners)) l.onPlayerStateChanged(playerState);
    }
}
