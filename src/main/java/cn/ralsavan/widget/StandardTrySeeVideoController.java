/*
 * Drives a video player's on-screen controls and stops playback for viewers who have not paid. A
 * runnable re-posts itself about once a second while the player reports playing. Each run redraws
 * the seek bar and time labels through setProgress, then passes the position to onProgress, which
 * pauses at the trial limit, calls the OnTryLookTimer with a tip and leaves full screen.
 * setPlayState starts this ticker on STATE_PLAYING and stops it on idle or completion, and
 * dragging the seek bar suspends it until release. mIsLocked, mShowing and mIsGestureEnabled are
 * shared with the base GestureVideoController and decide which controls show and when gestures
 * work.
 */
package cn.ralsavan.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dueeeke.videoplayer.controller.GestureVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;

import cn.ralsavan.R;

/**
 * Player controls with the trial rule of paid media: while isNoPay, playback stops at try_num
 * seconds (or at once when isNoTryPay) and the OnTryLookTimer is told to show the buy prompt.
 */
public class StandardTrySeeVideoController extends GestureVideoController implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public boolean isNoPay;     // not bought: the trial rule applies
    public boolean isNoTryPay;  // no trial at all
    public int try_num;         // trial length in seconds
    /**
     * Looked up and hidden in initView; null when the layout has no ll_is_try_look view.
     */
    public View llIsTryLook;
    public TextView tvVideoTip;
    /**
     * Written only by onClick on the play or thumb button, from the state just before the toggle.
     */
    public int prohibitLifeCycleStatus; // 0 playing, 1 paused by the user
    public OnIvPlayOrThumbClickListener onIvPlayOrThumbClickListener;
    public TextView mTitle, mCurrTime, mTotalTime;
    public SeekBar mVideoProgress;
    protected ImageView mThumb, mPlayButton, mLockButton;
    protected View mBackButton, mFullScreenButton;
    private OnTryLookTimer mOnTryLookTimer;
    /**
     * mIsLive makes setProgress return 0 and turns slide seeking off; mIsDragging is true while
     * the seek bar thumb is held, so ticks leave the bar alone.
     */
    private boolean mIsLive, mIsDragging;

    // refreshes the progress views and checks the trial rule every second while playing
    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            // setProgress returns 0 while dragging, for live, or with no player, which makes the
            // next delay a full second.
            int pos = setProgress();
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                onProgress(mMediaPlayer.getCurrentPosition());
                // Aligns the next tick to the next whole second of media time: at pos 2300 the
                // delay is 1000 - 300 = 700 ms. When the player is not playing, nothing is posted
                // and the ticker stops by itself.
                postDelayed(this, 1000 - pos % 1000);
            }
        }
    };

    /**
     * Called from onProgress after the player is paused at the limit, with the tip text for the
     * buy prompt.
     */
    public interface OnTryLookTimer {
        void videoReachLimit(boolean isNoTryPay, String tip);
    }

    /**
     * Told after the play button or thumb toggles playback; onClick passes type 0, and playing is
     * the state after the toggle.
     */
    public interface OnIvPlayOrThumbClickListener {
        void statusChange(int type, boolean playing);
    }

    public StandardTrySeeVideoController(@NonNull Context context) {
        super(context);
    }

    public StandardTrySeeVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardTrySeeVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dkplayer_layout_standard_try_see_controller;
    }

    /**
     * Finds a view in the inflated controller layout and makes this controller its click listener;
     * returns null when the layout has no such id.
     */
    private View click(int id) {
        View v = mControllerView.findViewById(id);
        if (v != null) v.setOnClickListener(this);
        return v;
    }

    /**
     * Applies one visibility to several views and skips nulls, so call sites need no checks for
     * optional layout views.
     */
    private static void visible(int visibility, View... views) {
        for (View v : views) if (v != null) v.setVisibility(visibility);
    }

    /**
     * super runs first because it sets up mControllerView, which every lookup below reads.
     */
    @Override
    public void initView() {
        super.initView();
        llIsTryLook = mControllerView.findViewById(R.id.ll_is_try_look);
        tvVideoTip = mControllerView.findViewById(R.id.tv_video_tip);
        mTitle = mControllerView.findViewById(R.id.title);
        mCurrTime = mControllerView.findViewById(R.id.curr_time);
        mTotalTime = mControllerView.findViewById(R.id.total_time);
        mVideoProgress = mControllerView.findViewById(R.id.seekBar);
        if (mVideoProgress != null) mVideoProgress.setOnSeekBarChangeListener(this);
        mThumb = (ImageView) click(R.id.thumb);
        mPlayButton = (ImageView) click(R.id.iv_play);
        mLockButton = (ImageView) click(R.id.lock);
        mBackButton = click(R.id.back);
        mFullScreenButton = click(R.id.fullscreen);
        click(R.id.iv_replay);
        click(R.id.iv_refresh);
        // Back and lock start hidden; setPlayerState shows back only in full screen, and show or
        // setPlayerState shows lock only in full screen.
        visible(GONE, llIsTryLook, mLockButton, mBackButton);
    }

    public void setTitle(String title) {
        if (mTitle != null) mTitle.setText(title);
    }

    public ImageView getThumb() {
        return mThumb;
    }

    public void setOnTryLookTimer(OnTryLookTimer onTryLookTimer) {
        mOnTryLookTimer = onTryLookTimer;
    }

    public void setOnIvPlayOrThumbClickListener(OnIvPlayOrThumbClickListener listener) {
        onIvPlayOrThumbClickListener = listener;
    }

    /** Called with the play position (ms) every second of playback: enforces the trial length. */
    public void onProgress(long position) {
        // Paid media and a detached player skip the trial rule entirely.
        if (!isNoPay || mMediaPlayer == null) return;
        String tip;
        // With no trial allowed, the first tick pauses playback regardless of position.
        if (isNoTryPay) {
            tip = "请购买VIP后观看";
        } else if (position / 1000 >= try_num) {
            mMediaPlayer.seekTo(try_num * 1000L);
            // Uses minutes when try_num is 60 or more, by integer division: 90 gives 1 minute, 45
            // gives 45 seconds.
            tip = "您只可以试看" + (try_num / 60 > 0 ? try_num / 60 + "分钟" : try_num + "秒");
        } else {
            // Below the limit nothing happens.
            return;
        }
        mMediaPlayer.pause();
        if (mOnTryLookTimer != null) mOnTryLookTimer.videoReachLimit(false, tip);
        // Leaving full screen first turns the activity back to portrait, the same sequence
        // onBackPressed uses.
        if (mMediaPlayer.isFullScreen()) {
            Activity activity = PlayerUtils.scanForActivity(getContext());
            if (activity != null) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mMediaPlayer.stopFullScreen();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fullscreen || id == R.id.back) {
            doStartStopFullScreen();
        } else if (id == R.id.lock) {
            doLockUnlock();
        } else if (id == R.id.iv_play || id == R.id.thumb) {
            // Recorded before doPauseResume flips the state: a playing video gives 1, a paused one
            // 0.
            prohibitLifeCycleStatus = mMediaPlayer.isPlaying() ? 1 : 0;
            doPauseResume();
            // isPlaying is read again after the toggle, so the listener sees the new state.
            if (onIvPlayOrThumbClickListener != null) onIvPlayOrThumbClickListener.statusChange(0, mMediaPlayer.isPlaying());
        } else if (id == R.id.iv_replay || id == R.id.iv_refresh) {
            // Replay and refresh restart playback the same way.
            mMediaPlayer.replay(true);
        }
    }

    /**
     * Uses the base class default timeout, so the controls fade out again.
     */
    @Override
    public void show() {
        show(mDefaultTimeout);
    }

    /**
     * Views change only on the first call while hidden: the lock button appears only in full
     * screen, and the other controls only when not locked. Every call restarts the fade-out timer,
     * and a timeout of 0 leaves the controls up until hide is called.
     */
    private void show(int timeout) {
        if (!mShowing) {
            if (mMediaPlayer != null && mMediaPlayer.isFullScreen()) visible(VISIBLE, mLockButton);
            if (!mIsLocked) visible(VISIBLE, mPlayButton, mFullScreenButton, mVideoProgress, mCurrTime, mTotalTime);
            mShowing = true;
        }
        removeCallbacks(mFadeOut);
        if (timeout != 0) postDelayed(mFadeOut, timeout);
    }

    @Override
    public void hide() {
        if (mShowing) {
            // The lock button is hidden together with the rest, so no control stays on screen.
            visible(GONE, mLockButton, mPlayButton, mFullScreenButton, mVideoProgress, mCurrTime, mTotalTime);
            mShowing = false;
        }
    }

    /**
     * Locking turns gestures off and hides the controls; unlocking turns them on and shows the
     * controls with the default timeout. The lock button's selected state and the player's lock
     * both follow mIsLocked.
     */
    public void doLockUnlock() {
        mIsLocked = !mIsLocked;
        mIsGestureEnabled = !mIsLocked;
        if (mIsLocked) hide(); else show();
        if (mLockButton != null) mLockButton.setSelected(mIsLocked);
        Toast.makeText(getContext(), mIsLocked ? R.string.dkplayer_locked : R.string.dkplayer_unlocked, Toast.LENGTH_SHORT).show();
        mMediaPlayer.setLock(mIsLocked);
    }

    @Override
    public boolean onBackPressed() {
        // While locked, back is consumed: show reveals only the lock button, because it skips the
        // other controls when locked, and a hint toast follows.
        if (mIsLocked) {
            show();
            Toast.makeText(getContext(), R.string.dkplayer_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }
        Activity activity = PlayerUtils.scanForActivity(getContext());
        // In full screen, back only returns to portrait and the normal layout.
        if (activity != null && mMediaPlayer.isFullScreen()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mMediaPlayer.stopFullScreen();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * INVISIBLE rather than GONE keeps the progress row's layout space. mIsLive is assigned only
     * here, so live mode lasts for this controller's life.
     */
    public void setLive() {
        mIsLive = true;
        visible(INVISIBLE, mVideoProgress, mCurrTime, mTotalTime);
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        switch (playState) {
            // Idle resets the view for a new source: ticker stopped, lock cleared, bar at 0,
            // thumbnail shown.
            case IjkVideoView.STATE_IDLE:
                removeCallbacks(mShowProgress);
                mIsLocked = false;
                if (mMediaPlayer != null) mMediaPlayer.setLock(false);
                if (mVideoProgress != null) mVideoProgress.setProgress(0);
                visible(VISIBLE, mThumb);
                break;
            case IjkVideoView.STATE_PLAYING:
                // Removing before posting keeps a single ticker running if STATE_PLAYING is
                // reported while a tick is still queued.
                removeCallbacks(mShowProgress);
                post(mShowProgress);
                if (mPlayButton != null) mPlayButton.setSelected(true);
                visible(GONE, mThumb);
                break;
            case IjkVideoView.STATE_PAUSED:
                // The ticker is not removed here; its next run sees the player is not playing and
                // posts nothing.
                if (mPlayButton != null) mPlayButton.setSelected(false);
                break;
            case IjkVideoView.STATE_PLAYBACK_COMPLETED:
                // Completion stops the ticker, hides the controls, shows the thumbnail and clears
                // the lock in both this view and the player.
                removeCallbacks(mShowProgress);
                hide();
                visible(VISIBLE, mThumb);
                mIsLocked = false;
                mMediaPlayer.setLock(false);
                break;
        }
    }

    @Override
    public void setPlayerState(int playerState) {
        // Screen mode changes are ignored while locked, so controls and gestures stay as they
        // were.
        if (mIsLocked) return;
        boolean full = playerState == IjkVideoView.PLAYER_FULL_SCREEN;
        // Gestures work only in full screen. The back button follows the same rule, and the lock
        // button also needs the controls to be showing.
        mIsGestureEnabled = full;
        if (mFullScreenButton != null) mFullScreenButton.setSelected(full);
        visible(full ? VISIBLE : GONE, mBackButton);
        visible(full && mShowing ? VISIBLE : GONE, mLockButton);
    }

    @Override
    public void slideToChangePosition(float deltaX) {
        // For live, a horizontal slide never reaches the base class; mNeedSeek is cleared instead.
        if (mIsLive) {
            mNeedSeek = false;
        } else {
            super.slideToChangePosition(deltaX);
        }
    }

    @Override
    public int setProgress() {
        // Returns 0 without touching the views in these cases, and the ticker reads that as
        // position 0.
        if (mMediaPlayer == null || mIsDragging || mIsLive) return 0;
        int position = (int) mMediaPlayer.getCurrentPosition();
        int duration = (int) mMediaPlayer.getDuration();
        if (mVideoProgress != null) {
            // A zero or negative duration disables the bar instead of dividing by it.
            mVideoProgress.setEnabled(duration > 0);
            // Scales through double: 30000 ms of 120000 ms on a bar with max 1000 gives 0.25 *
            // 1000 = 250.
            if (duration > 0) mVideoProgress.setProgress((int) (1.0 * position / duration * mVideoProgress.getMax()));
            int percent = mMediaPlayer.getBufferedPercentage();
            // Buffering of 95 percent or more counts as full; below that, 50 percent on max 1000
            // gives 500.
            mVideoProgress.setSecondaryProgress(percent >= 95 ? mVideoProgress.getMax() : percent * mVideoProgress.getMax() / 100);
        }
        if (mTotalTime != null) mTotalTime.setText(stringForTime(duration));
        if (mCurrTime != null) mCurrTime.setText(stringForTime(position));
        // The raw position in ms is returned for the ticker's alignment.
        return position;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags relabel the time, so ticks setting the bar leave it alone. The math runs
        // in long: duration 120000, progress 250 and max 1000 give 30000 ms.
        if (fromUser && mCurrTime != null) {
            mCurrTime.setText(stringForTime((int) (mMediaPlayer.getDuration() * progress / seekBar.getMax())));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // While dragging, ticks would move the thumb and the fade-out would hide the bar, so both
        // are cancelled and setProgress returns early.
        mIsDragging = true;
        removeCallbacks(mShowProgress);
        removeCallbacks(mFadeOut);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks by the thumb's share of the duration, then clears the drag flag, restarts the
        // ticker and shows the controls with the default timeout.
        mMediaPlayer.seekTo(mMediaPlayer.getDuration() * seekBar.getProgress() / seekBar.getMax());
        mIsDragging = false;
        post(mShowProgress);
        show();
    }
}
