/*
 * Drives the on-screen controls of a video player: it shows and hides the top and bottom bars with
 * animations, keeps the seek bar and the thin bottom bar in step with playback, and enforces a
 * preview limit for unpaid viewing. The player reports state changes through setPlayState and
 * setPlayerState, which switch views and start or stop the mShowProgress loop. That loop calls
 * setProgress about once a second and, half a second later, onProgress, which checks the preview
 * limit. mShowing, mIsLocked and mIsLive are shared by show, hide, doLockUnlock and the progress
 * code, so each of them reads flags the others set. Speed and timer menu taps are passed to
 * OnRightButtonClickListener, and the tapped entry gets a colour distinct from the other four.
 */
package com.dratavio.yj.ui.widget;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.dueeeke.videoplayer.util.L;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralsavan.widget.StandardTrySeeVideoController;

import com.dueeeke.videocontroller.BatteryReceiver;
import com.dueeeke.videocontroller.MarqueeTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.util.ToastUtils;

/**
 * 正常播放器的控制器布局
 */
public class StandardSpeedVideoController extends StandardTrySeeVideoController implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Loaded as field initializers, so they exist before initView runs; the same two animations
     * are reused by every show and hide call.
     */
    public Animation                      mShowAnim      = AnimationUtils.loadAnimation(getContext(),
            R.anim.speed_controller_show);
    public Animation                      mHideAnim      = AnimationUtils.loadAnimation(getContext(),
            R.anim.speed_controller_hide);
    public FrameLayout                    mControllerRoot;
    public ImageView                      mFullScreenButton;
    public LinearLayout                   llIsTryLook;
    public TextView                       tvVideoTip;
    public LinearLayout                   mBottomContainer;
    public LinearLayout                   mTopContainer;
    public SeekBar                        mVideoProgress;
    public TextView                       mTotalTime, mCurrTime;
    public ImageView                      mBackButton;
    public ImageView                      mLockButton;
    public ImageView                      mThumb;
    public ImageView                      mPlayButton;
    public ImageView                      mStartPlayButton;
    public ProgressBar                    mLoadingProgress;
    public ProgressBar                    mBottomProgress;
    public LinearLayout                   mCompleteContainer;
    public MarqueeTextView                mTitle;
    public LinearLayout                   llRightButton;
    public ImageView                      imgSpeed, imgTiming;
    public TextView                       tv_speed_menu_one, tv_speed_menu_two, tv_speed_menu_three, tv_speed_menu_four, tv_speed_menu_five;
    public TextView                       tv_timing_menu_one, tv_timing_menu_two, tv_timing_menu_three, tv_timing_menu_four, tv_timing_menu_five;
    public ImageView                      mRefreshButton;
    public OnBackButtonClickListener      onBackButtonClickListener;        //后退按钮点击监听
    public OnRightButtonClickListener     onRightButtonClickListener;       //右下角按钮点击监听
    public StandardTrySeeVideoController.OnIvPlayOrThumbClickListener onIvPlayOrThumbClickListener;     //播放或暂停按钮点击监听
    public StandardTrySeeVideoController.OnTryLookTimer       onTryLookTimer;
    public onProgressListener             mListener;

    /**
     * Not read or written by any method in this class.
     */
    public long seekToInAdvance = 0;

    public TextView       mSysTime;
    /**
     * When true, onProgress applies the preview limit; together with isNoTryPay it picks between a
     * timed preview and an immediate stop.
     */
    public boolean        isNoPay;
    /**
     * Read only while isNoPay is true: false allows a preview of try_num seconds, true pauses
     * playback on every progress tick.
     */
    public boolean        isNoTryPay;
    public BatteryReceiver mBatteryReceiver;
    public ImageView       mBatteryLevel;
    /**
     * Preview length in seconds, compared in onProgress against the position divided by 1000.
     */
    public int             try_num;
    public LinearLayout    ll_speed_menu;
    public LinearLayout    ll_timing_menu;
    /**
     * Set only while the user drags the seek bar; setProgress returns early while it is set, so
     * the loop does not fight the finger.
     */
    public boolean  mIsDragging;
    /**
     * Set by setLive; it keeps the thin bottom bar hidden in show and hide, makes setProgress
     * return 0 and blocks horizontal seek gestures.
     */
    public boolean  mIsLive;
    public int      prohibitLifeCycleStatus = 0; //0表示播放,1表示暂停
    // 定时刷新播放进度
    public Runnable mShowProgress           = new Runnable() {

        @Override
        public void run() {
            // setProgress returns the position in ms, or 0 when dragging, live or without a
            // player, and the delay below is computed from it.
            int pos = setProgress();
            // The loop stops as soon as playback is not running; setPlayState(STATE_PLAYING) and
            // onStopTrackingTouch post it again.
            if (mMediaPlayer.isPlaying()) {
                // The preview check in onProgress runs half a second after each tick on the main
                // thread, using the position at that moment, not the one just drawn.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onProgress(mMediaPlayer.getCurrentPosition());
                    }
                }, 500L);
                // Reschedules to land near the next whole second: at pos 12345 the delay is 1000 -
                // 345 = 655 ms; a return of 0 gives a full 1000 ms.
                postDelayed(mShowProgress, 1000 - (pos % 1000));
            }
        }
    };
    /**
     * Starts at 1.0, which setCurrentSpeedToView maps to the fourth speed entry when initView
     * runs.
     */
    public float currentSpeed = 1.0f;

    public StandardSpeedVideoController(@NonNull Context context) {
        this(context, null);
    }

    public StandardSpeedVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardSpeedVideoController(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return 2131493054;
    }

    //封装隐藏的view
    private void hideAllViews() {
        mTopContainer.setVisibility(GONE);
        mTopContainer.startAnimation(mHideAnim);
        mBottomContainer.setVisibility(GONE);
        mBottomContainer.startAnimation(mHideAnim);
        ll_speed_menu.setVisibility(GONE);
        ll_timing_menu.setVisibility(GONE);
    }

    /**
     * Recolours the five speed entries so exactly one differs from the rest: 2.0 marks entry one,
     * 1.5 entry two, 1.25 entry three, 1.0 entry four and 0.75 entry five. The float comparisons
     * are exact, so a speed such as 1.1 leaves every colour as it was.
     */
    private void setCurrentSpeedToView(float currentSpeed) {
        if (currentSpeed == 0.75f) {
            tv_speed_menu_one.setTextColor(getResources().getColor(2131100061));
            tv_speed_menu_two.setTextColor(getResources().getColor(2131100061));
            tv_speed_menu_three.setTextColor(getResources().getColor(2131100061));
            tv_speed_menu_four.setTextColor(getResources().getColor(2131100061));
            tv_speed_menu_five.setTextColor(getResources().getColor(2131100057));
        } else if (currentSpeed == 1f) {
            tv_speed_menu_one.setTextColor(getResources().getColor(2131100061));
            tv_speed_menu_two.setTextColor(getResources().getColor(2131100061));
            tv_speed_menu_three.setTextColor(getResources().getColor(2131100061));
            tv_speed_menu_four.setTextColor(getResources().getColor(2131100057));
            tv_speed_menu_five.setTextColor(getResources().getColor(2131100061));
        } else if (currentSpeed == 1.25f) {
            tv_speed_menu_one.setTextColor(getResources().getColor(2131100061));
            tv_speed_menu_two.setTextColor(getResources().getColor(2131100061));
            tv_speed_menu_three.setTextColor(getResources().getColor(2131100057));
            tv_speed_menu_four.setTextColor(getResources().getColor(2131100061));
            tv_speed_menu_five.setTextColor(getResources().getColor(2131100061));
        } else if (currentSpeed == 1.5f) {
            tv_speed_menu_one.setTextColor(getResources().getColor(2131100061));
            tv_speed_menu_two.setTextColor(getResources().getColor(2131100057));
            tv_speed_menu_three.setTextColor(getResources().getColor(2131100061));
            tv_speed_menu_four.setTextColor(getResources().getColor(2131100061));
            tv_speed_menu_five.setTextColor(getResources().getColor(2131100061));
        } else if (currentSpeed == 1.75f) {
        } else if (currentSpeed == 2.0f) {
            tv_speed_menu_one.setTextColor(getResources().getColor(2131100057));
            tv_speed_menu_two.setTextColor(getResources().getColor(2131100061));
            tv_speed_menu_three.setTextColor(getResources().getColor(2131100061));
            tv_speed_menu_four.setTextColor(getResources().getColor(2131100061));
            tv_speed_menu_five.setTextColor(getResources().getColor(2131100061));
        }
    }

    /**
     * A timeout of 0 shows the controls without scheduling mFadeOut, so they stay until hide() is
     * called.
     */
    private void show(int timeout) {
        // The clock text is refreshed on every call, even when the controls are already showing.
        if (mSysTime != null) {
            mSysTime.setText(getCurrentSystemTime());
        }
        // When the controls are already showing, only the fade-out timer is restarted below, so
        // repeated calls do not replay the show animation.
        if (!mShowing) {
            //显示ControlView
            if (mMediaPlayer.isFullScreen()) {
                mLockButton.setVisibility(VISIBLE);
                llRightButton.setVisibility(VISIBLE);
                if (!mIsLocked) {//显示其他
                    showAllViews();
                }
            } else {
                mBottomContainer.setVisibility(VISIBLE);
                mBottomContainer.startAnimation(mShowAnim);
            }
            // The thin bottom bar stands in for the seek bar while the controls are hidden, so it
            // is hidden here and shown again in hide().
            if (!mIsLocked && !mIsLive) {
                mBottomProgress.setVisibility(GONE);
                mBottomProgress.startAnimation(mHideAnim);
            }
            mShowing = true;
        }
        // The old fade-out is always cancelled first, so each call restarts the countdown instead
        // of stacking several pending hides.
        removeCallbacks(mFadeOut);
        if (timeout != 0) {
            postDelayed(mFadeOut, timeout);
        }
    }


    //封装显示的view
    private void showAllViews() {
        mBottomContainer.setVisibility(VISIBLE);
        mBottomContainer.startAnimation(mShowAnim);
        mTopContainer.setVisibility(VISIBLE);
        mTopContainer.startAnimation(mShowAnim);
    }

    @Override
    public void show() {
        show(mDefaultTimeout);
    }

    /**
     * 当前是否处于锁定状态.
     */
    public boolean getLock() {
        // Reads the lock flag stored in the player, which doLockUnlock and setPlayState keep in
        // step with mIsLocked.
        return mMediaPlayer.getLock();
    }

    @Override
    public void doLockUnlock() {
        // mShowing is cleared before show() so that show() takes its not-yet-showing branch and
        // redraws the bars and buttons from scratch.
        if (mIsLocked) {
            mIsLocked = false;
            mShowing = false;
            mIsGestureEnabled = true;
            show();
            mLockButton.setSelected(false);
            Toast.makeText(getContext(), 2131755105, Toast.LENGTH_SHORT).show();
        } else {
            // hide() runs while mIsLocked is still false, so hideAllViews really hides the bars
            // before the lock takes effect.
            hide();
            mIsLocked = true;
            mIsGestureEnabled = false;
            mLockButton.setSelected(true);
            Toast.makeText(getContext(), 2131755102, Toast.LENGTH_SHORT).show();
        }
        // The player gets the new state last, after both branches have updated the local flags and
        // the lock button.
        mMediaPlayer.setLock(mIsLocked);
    }

    @Override
    public ImageView getThumb() {
        return mThumb;
    }

    public float getCurrentSpeed() {
        return currentSpeed;
    }

    /**
     * Stores the speed and repaints the menu; it does not call the player, so the caller must
     * change the playback rate itself.
     */
    public void setCurrentSpeed(float currentSpeed) {
        this.currentSpeed = currentSpeed;
        setCurrentSpeedToView(currentSpeed);
    }

    @Override
    public void hide() {
        // Mirrors show(): in full screen the lock and right-hand buttons are always hidden, the
        // bars only when unlocked, and both menus close either way.
        if (mShowing) {
            if (mMediaPlayer.isFullScreen()) {
                mLockButton.setVisibility(GONE);
                llRightButton.setVisibility(GONE);
                if (!mIsLocked) {//隐藏其他
                    hideAllViews();
                }
                ll_speed_menu.setVisibility(GONE);
                ll_timing_menu.setVisibility(GONE);
            } else {
                mBottomContainer.setVisibility(GONE);
                mBottomContainer.startAnimation(mHideAnim);
            }
            // The thin bottom bar returns only for on-demand video that is not locked.
            if (!mIsLive && !mIsLocked) {
                mBottomProgress.setVisibility(VISIBLE);
                mBottomProgress.startAnimation(mShowAnim);
            }
            mShowing = false;
        }
    }

    @Override
    @SuppressLint("WrongViewCast")
    public void initView() {
        // Runs before the lookups below, which all go through mControllerView.
        super.initView();
        mControllerRoot = (FrameLayout) mControllerView.findViewById(R.id.controller_root);
        mFullScreenButton = (ImageView) mControllerView.findViewById(R.id.fullscreen);
        mFullScreenButton.setOnClickListener(this);

        llIsTryLook = (LinearLayout) mControllerView.findViewById(R.id.ll_is_try_look);
        tvVideoTip = (TextView) mControllerView.findViewById(R.id.tv_video_tip);
        // The preview banner starts hidden; nothing else in this class shows it.
        llIsTryLook.setVisibility(GONE);
        mBottomContainer = (LinearLayout) mControllerView.findViewById(R.id.bottom_container);
        mTopContainer = (LinearLayout) mControllerView.findViewById(R.id.top_container);
        mVideoProgress = (SeekBar) mControllerView.findViewById(R.id.seekBar);
        mVideoProgress.setOnSeekBarChangeListener(this);
        mTotalTime = (TextView) mControllerView.findViewById(R.id.total_time);
        mCurrTime = (TextView) mControllerView.findViewById(R.id.curr_time);
        mBackButton = (ImageView) mControllerView.findViewById(R.id.back);
        mBackButton.setOnClickListener(this);
        mLockButton = (ImageView) mControllerView.findViewById(R.id.lock);
        mLockButton.setOnClickListener(this);
        mThumb = (ImageView) mControllerView.findViewById(R.id.iv_thumb);
        mThumb.setOnClickListener(this);
        mPlayButton = (ImageView) mControllerView.findViewById(R.id.center_start);
        mPlayButton.setOnClickListener(this);
        mStartPlayButton = (ImageView) mControllerView.findViewById(R.id.start_play);
        mLoadingProgress = (ProgressBar) mControllerView.findViewById(R.id.loading);
        mBottomProgress = (ProgressBar) mControllerView.findViewById(R.id.bottom_progress);
        ImageView mReplayButton = (ImageView) mControllerView.findViewById(R.id.replay);
        mReplayButton.setOnClickListener(this);
        mCompleteContainer = (LinearLayout) mControllerView.findViewById(R.id.complete_container);
        mCompleteContainer.setOnClickListener(this);
        mTitle = (MarqueeTextView) mControllerView.findViewById(R.id.title);
        llRightButton = (LinearLayout) mControllerView.findViewById(R.id.ll_right_button);
        mSysTime = (TextView) mControllerView.findViewById(R.id.system_time);
        mBatteryLevel = (ImageView) mControllerView.findViewById(R.id.iv_battery);
        // The receiver updates mBatteryLevel; onAttachedToWindow registers it and
        // onDetachedFromWindow unregisters it, so this object must exist before the view is
        // attached.
        mBatteryReceiver = new BatteryReceiver(mBatteryLevel);
        mRefreshButton = (ImageView) mControllerView.findViewById(R.id.refresh);
        mRefreshButton.setOnClickListener(this);
        //速度菜单的点击事件
        imgSpeed = (ImageView) mControllerView.findViewById(R.id.img_speed);
        imgSpeed.setOnClickListener(this);
        //定时关闭菜单的点击
        imgTiming = (ImageView) mControllerView.findViewById(R.id.img_timing);
        imgTiming.setOnClickListener(this);
        // The timer button is wired up but starts hidden, so the timer menu is reachable only if
        // other code makes the button visible.
        imgTiming.setVisibility(GONE);
        //速度菜单布局
        ll_speed_menu = (LinearLayout) mControllerView.findViewById(R.id.ll_speed_menu);
        tv_speed_menu_one = (TextView) mControllerView.findViewById(R.id.tv_speed_menu_one);
        tv_speed_menu_one.setOnClickListener(this);
        tv_speed_menu_two = (TextView) mControllerView.findViewById(R.id.tv_speed_menu_two);
        tv_speed_menu_two.setOnClickListener(this);
        tv_speed_menu_three = (TextView) mControllerView.findViewById(R.id.tv_speed_menu_three);
        tv_speed_menu_three.setOnClickListener(this);
        tv_speed_menu_four = (TextView) mControllerView.findViewById(R.id.tv_speed_menu_four);
        tv_speed_menu_four.setOnClickListener(this);
        tv_speed_menu_five = (TextView) mControllerView.findViewById(R.id.tv_speed_menu_five);
        tv_speed_menu_five.setOnClickListener(this);
        // Paints the speed menu to match currentSpeed as soon as its five entries exist.
        setCurrentSpeedToView(currentSpeed);
        //定时播放布局
        ll_timing_menu = (LinearLayout) mControllerView.findViewById(R.id.ll_timing_menu);
        tv_timing_menu_one = (TextView) mControllerView.findViewById(R.id.tv_timing_menu_one);
        tv_timing_menu_one.setOnClickListener(this);
        tv_timing_menu_two = (TextView) mControllerView.findViewById(R.id.tv_timing_menu_two);
        tv_timing_menu_two.setOnClickListener(this);
        tv_timing_menu_three = (TextView) mControllerView.findViewById(R.id.tv_timing_menu_three);
        tv_timing_menu_three.setOnClickListener(this);
        tv_timing_menu_four = (TextView) mControllerView.findViewById(R.id.tv_timing_menu_four);
        tv_timing_menu_four.setOnClickListener(this);
        tv_timing_menu_five = (TextView) mControllerView.findViewById(R.id.tv_timing_menu_five);
        tv_timing_menu_five.setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //注册电池状态的广播
        getContext().registerReceiver(mBatteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public boolean onBackPressed() {
        // While locked the back key is consumed: the controls are shown again so the unlock button
        // is reachable, and nothing else happens.
        if (mIsLocked) {
            show();//锁住时，点击返回键，显示解锁按钮
            Toast.makeText(getContext(), 2131755101, Toast.LENGTH_SHORT).show();
            return true;
        }
        Activity activity = PlayerUtils.scanForActivity(this.getContext());
        // Without a host activity the orientation cannot be changed, so the base class decides.
        if (activity == null) return super.onBackPressed();
        // A custom listener takes over the back key entirely with the tag "back", even in full
        // screen.
        if (onBackButtonClickListener != null) {//自定义后退按钮
            onBackButtonClickListener.onButtonClick("back");
            return true;
        }
        // Leaving full screen forces portrait before stopping full screen; the key is consumed.
        if (mMediaPlayer.isFullScreen()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mMediaPlayer.stopFullScreen();
            return true;
        }
        return super.onBackPressed();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.fullscreen) {
            // Both the full-screen button and the back button report the tag "fullscreen" to a
            // custom listener, or toggle full screen when there is none.
            if (onBackButtonClickListener != null)//自定义返回按钮
                onBackButtonClickListener.onButtonClick("fullscreen");
            else doStartStopFullScreen();
        } else if (viewId == R.id.back) {
            if (onBackButtonClickListener != null)//自定义返回按钮
                onBackButtonClickListener.onButtonClick("fullscreen");
            else doStartStopFullScreen();
        } else if (viewId == R.id.lock) {
            doLockUnlock();
        } else if (viewId == R.id.center_start || viewId == R.id.iv_thumb) {
            // Records the state before toggling: tapping while playing sets 1, because the tap is
            // about to pause.
            if (mMediaPlayer.isPlaying()) {
                //正在播放
                prohibitLifeCycleStatus = 1;
            } else {
                prohibitLifeCycleStatus = 0;
            }
            doPauseResume();
            // Called after doPauseResume, so the boolean is the state after the toggle.
            if (onIvPlayOrThumbClickListener != null)
                onIvPlayOrThumbClickListener.statusChange(0, mMediaPlayer.isPlaying());
        } else if (viewId == R.id.replay || viewId == R.id.refresh) {
            mMediaPlayer.replay(true);
        } else if (viewId == R.id.img_speed) {
            // Menus cannot open while the player is locked; this path records the click itself
            // because the return skips the tracking call at the end.
            if (mMediaPlayer != null && mMediaPlayer.getLock()) {
                ToastUtils.showToastPass("屏幕已锁定，请先解开锁定后操作");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            ll_speed_menu.setVisibility(VISIBLE);
        } else if (viewId == R.id.img_timing) {
            if (mMediaPlayer != null && mMediaPlayer.getLock()) {
                ToastUtils.showToastPass("屏幕已锁定，请先解开锁定后操作");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            ll_timing_menu.setVisibility(VISIBLE);
        }
        // A second dispatch handles the menu entries; ids matched by the if chain above match no
        // case here. Each case forwards to the listener and recolours its own menu so only the
        // tapped entry stands out.
        switch (v.getId()) {
            case R.id.tv_speed_menu_one:
                onRightButtonClickListener.speedOneClick();
                tv_speed_menu_one.setTextColor(getResources().getColor(2131100057));
                tv_speed_menu_two.setTextColor(getResources().getColor(2131100061));
                tv_speed_menu_three.setTextColor(getResources().getColor(2131100061));
                tv_speed_menu_four.setTextColor(getResources().getColor(2131100061));
                tv_speed_menu_five.setTextColor(getResources().getColor(2131100061));
                break;
            case R.id.tv_speed_menu_two:
                onRightButtonClickListener.speedTwoClick();
                tv_speed_menu_one.setTextColor(getResources().getColor(2131100061));
                tv_speed_menu_two.setTextColor(getResources().getColor(2131100057));
                tv_speed_menu_three.setTextColor(getResources().getColor(2131100061));
                tv_speed_menu_four.setTextColor(getResources().getColor(2131100061));
                tv_speed_menu_five.setTextColor(getResources().getColor(2131100061));
                break;
            case R.id.tv_speed_menu_three:
                onRightButtonClickListener.speedThreeClick();
                tv_speed_menu_one.setTextColor(getResources().getColor(2131100061));
                tv_speed_menu_two.setTextColor(getResources().getColor(2131100061));
                tv_speed_menu_three.setTextColor(getResources().getColor(2131100057));
                tv_speed_menu_four.setTextColor(getResources().getColor(2131100061));
                tv_speed_menu_five.setTextColor(getResources().getColor(2131100061));
                break;
            case R.id.tv_speed_menu_four:
                onRightButtonClickListener.speedFourClick();
                tv_speed_menu_one.setTextColor(getResources().getColor(2131100061));
                tv_speed_menu_two.setTextColor(getResources().getColor(2131100061));
                tv_speed_menu_three.setTextColor(getResources().getColor(2131100061));
                tv_speed_menu_four.setTextColor(getResources().getColor(2131100057));
                tv_speed_menu_five.setTextColor(getResources().getColor(2131100061));
                break;
            case R.id.tv_speed_menu_five:
                onRightButtonClickListener.speedFiveClick();
                tv_speed_menu_one.setTextColor(getResources().getColor(2131100061));
                tv_speed_menu_two.setTextColor(getResources().getColor(2131100061));
                tv_speed_menu_three.setTextColor(getResources().getColor(2131100061));
                tv_speed_menu_four.setTextColor(getResources().getColor(2131100061));
                tv_speed_menu_five.setTextColor(getResources().getColor(2131100057));
                break;
            case R.id.tv_timing_menu_one:
                onRightButtonClickListener.timingOneClick();
                tv_timing_menu_one.setTextColor(getResources().getColor(2131100057));
                tv_timing_menu_two.setTextColor(getResources().getColor(2131100061));
                tv_timing_menu_three.setTextColor(getResources().getColor(2131100061));
                tv_timing_menu_four.setTextColor(getResources().getColor(2131100061));
                tv_timing_menu_five.setTextColor(getResources().getColor(2131100061));
                break;
            case R.id.tv_timing_menu_two:
                onRightButtonClickListener.timingTwoClick();
                tv_timing_menu_one.setTextColor(getResources().getColor(2131100061));
                tv_timing_menu_two.setTextColor(getResources().getColor(2131100057));
                tv_timing_menu_three.setTextColor(getResources().getColor(2131100061));
                tv_timing_menu_four.setTextColor(getResources().getColor(2131100061));
                tv_timing_menu_five.setTextColor(getResources().getColor(2131100061));
                break;
            case R.id.tv_timing_menu_three:
                onRightButtonClickListener.timingThreeClick();
                tv_timing_menu_one.setTextColor(getResources().getColor(2131100061));
                tv_timing_menu_two.setTextColor(getResources().getColor(2131100061));
                tv_timing_menu_three.setTextColor(getResources().getColor(2131100057));
                tv_timing_menu_four.setTextColor(getResources().getColor(2131100061));
                tv_timing_menu_five.setTextColor(getResources().getColor(2131100061));
                break;
            case R.id.tv_timing_menu_four:
                onRightButtonClickListener.timingFourClick();
                tv_timing_menu_one.setTextColor(getResources().getColor(2131100061));
                tv_timing_menu_two.setTextColor(getResources().getColor(2131100061));
                tv_timing_menu_three.setTextColor(getResources().getColor(2131100061));
                tv_timing_menu_four.setTextColor(getResources().getColor(2131100057));
                tv_timing_menu_five.setTextColor(getResources().getColor(2131100061));
                break;
            case R.id.tv_timing_menu_five:
                onRightButtonClickListener.timingFiveClick();
                tv_timing_menu_one.setTextColor(getResources().getColor(2131100061));
                tv_timing_menu_two.setTextColor(getResources().getColor(2131100061));
                tv_timing_menu_three.setTextColor(getResources().getColor(2131100061));
                tv_timing_menu_four.setTextColor(getResources().getColor(2131100061));
                tv_timing_menu_five.setTextColor(getResources().getColor(2131100057));
                break;
        }
        // Every click path reaches exactly one tracking call, either here or before an early
        // return.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //取消广播的注册
        getContext().unregisterReceiver(mBatteryReceiver);

    }

    @Override
    public void onProgress(long currentPosition) {
        // The preview limit is in whole seconds, so a position of 59999 ms counts as 59 s.
        long currentPosition_s = currentPosition / 1000;
        if (isNoPay) {
            if (!isNoTryPay) {
                // Once the limit is reached the player is pinned to it: at try_num 60, playback is
                // moved back to 60000 ms and paused.
                if(currentPosition_s >= try_num) {
                    mMediaPlayer.seekTo(try_num * 1000);
                    mMediaPlayer.pause();
                    if(onTryLookTimer != null){
                        // The tip uses minutes by integer division when try_num is at least 60: 90
                        // s gives 1 minute and 45 s gives 45 seconds. The boolean passed is
                        // isNoTryPay, which is false on this branch.
                        onTryLookTimer.videoReachLimit(isNoTryPay,"您只可以试看" + (try_num / 60 > 0 ? (try_num / 60 + "分钟") : (try_num + "秒")));
                    }
                     mMediaPlayer.stopFullScreen();
                    PlayerUtils.scanForActivity(this.getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else {
                // With no preview allowed, each tick pauses playback and reports the limit; the
                // boolean is !isNoPay, which is false here.
                mMediaPlayer.pause();
                if(onTryLookTimer != null){
                    onTryLookTimer.videoReachLimit(!isNoPay,"请购买VIP后观看");
                }
                mMediaPlayer.stopFullScreen();
                PlayerUtils.scanForActivity(this.getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only finger drags update the time label here; the seek itself waits for
        // onStopTrackingTouch.
        if (!fromUser) {
            // We're not interested in programmatically generated changes to
            // the progress bar's position.
            return;
        }
        long duration = mMediaPlayer.getDuration();
        // Maps the bar position to ms: duration 200000, progress 250 and max 1000 give 50000 ms in
        // the time label.
        long newPosition = (duration * progress) / mVideoProgress.getMax();
        if (mCurrTime != null)
            mCurrTime.setText(stringForTime((int) newPosition));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mIsDragging = true;
        // Stops the progress loop and the auto-hide so neither moves the bar or hides the controls
        // mid-drag.
        removeCallbacks(mShowProgress);
        removeCallbacks(mFadeOut);
    }

    @Override
    @SensorsDataInstrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = mMediaPlayer.getDuration();
        // Same mapping as onProgressChanged, using the bar's final position.
        long newPosition = (duration * seekBar.getProgress()) / mVideoProgress.getMax();
        mMediaPlayer.seekTo((int) newPosition);
        mIsDragging = false;
        // The drag flag is cleared before the loop restarts, or setProgress would keep returning
        // early; show() then restarts the fade-out countdown.
        post(mShowProgress);
        show();
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    @Override
    public void setLive() {
        // Seek views are made INVISIBLE rather than GONE, so they keep their space in the layout.
        mIsLive = true;
        mBottomProgress.setVisibility(GONE);
        mVideoProgress.setVisibility(INVISIBLE);
        mTotalTime.setVisibility(INVISIBLE);
        mCurrTime.setVisibility(INVISIBLE);
        mRefreshButton.setVisibility(VISIBLE);
    }

    @Override
    public void setOnTryLookTimer(StandardTrySeeVideoController.OnTryLookTimer onTryLookTimer) {
        this.onTryLookTimer = onTryLookTimer;
    }

    @Override
    public void setPlayState(int playState) {
        // The base class handles the state first; the cases below only adjust this layout.
        super.setPlayState(playState);
        switch (playState) {
            case IjkVideoView.STATE_IDLE:
                L.d("STATE_IDLE");
                // Resets to the initial look: lock cleared in the controller and the player, both
                // bars emptied, start button and thumbnail shown.
                hide();
                mIsLocked = false;
                mLockButton.setSelected(false);
                mMediaPlayer.setLock(false);
                mBottomProgress.setProgress(0);
                mBottomProgress.setSecondaryProgress(0);
                mVideoProgress.setProgress(0);
                mVideoProgress.setSecondaryProgress(0);
                mCompleteContainer.setVisibility(GONE);
                mBottomProgress.setVisibility(GONE);
                mLoadingProgress.setVisibility(GONE);
                mStartPlayButton.setVisibility(VISIBLE);
                mThumb.setVisibility(VISIBLE);
                break;
            case IjkVideoView.STATE_PREPARING:
                L.d("STATE_PREPARING");
                mCompleteContainer.setVisibility(GONE);
                mStartPlayButton.setVisibility(GONE);
                mLoadingProgress.setVisibility(VISIBLE);
                break;
            case IjkVideoView.STATE_PREPARED:
                L.d("STATE_PREPARED");
                if (!mIsLive) {
                    mBottomProgress.setVisibility(VISIBLE);
                }
                mStartPlayButton.setVisibility(GONE);
                break;
            case IjkVideoView.STATE_PLAYING:
                L.d("STATE_PLAYING");
                // Starts the progress loop, which keeps running while the player reports playing.
                post(mShowProgress);
                mPlayButton.setSelected(true);
                mLoadingProgress.setVisibility(GONE);
                mCompleteContainer.setVisibility(GONE);
                mThumb.setVisibility(GONE);
                mStartPlayButton.setVisibility(GONE);
                break;
            case IjkVideoView.STATE_PAUSED:
                L.d("STATE_PAUSED");
                mPlayButton.setSelected(false);
                mStartPlayButton.setVisibility(GONE);
                break;
            case IjkVideoView.STATE_BUFFERING:
                L.d("STATE_BUFFERING");
                mStartPlayButton.setVisibility(GONE);
                mLoadingProgress.setVisibility(VISIBLE);
                mThumb.setVisibility(GONE);
                // Takes its selected state from the player, because buffering can happen while
                // playing or paused.
                mPlayButton.setSelected(mMediaPlayer.isPlaying());
                break;
            case IjkVideoView.STATE_BUFFERED:
                L.d("STATE_BUFFERED");
                mLoadingProgress.setVisibility(GONE);
                mStartPlayButton.setVisibility(GONE);
                mThumb.setVisibility(GONE);
                mPlayButton.setSelected(mMediaPlayer.isPlaying());
                break;
            case IjkVideoView.STATE_PLAYBACK_COMPLETED:
                L.d("STATE_PLAYBACK_COMPLETED");
                hide();
                // The loop is cancelled and the lock released so the finished screen and replay
                // button can be used.
                removeCallbacks(mShowProgress);
                mStartPlayButton.setVisibility(GONE);
                mThumb.setVisibility(VISIBLE);
                mCompleteContainer.setVisibility(VISIBLE);
                mBottomProgress.setProgress(0);
                mBottomProgress.setSecondaryProgress(0);
                mIsLocked = false;
                mMediaPlayer.setLock(false);
                break;
            case IjkVideoView.STATE_ERROR:
                L.d("STATE_ERROR");
                mStartPlayButton.setVisibility(GONE);
                mLoadingProgress.setVisibility(GONE);
                mThumb.setVisibility(GONE);
                mBottomProgress.setVisibility(GONE);
                mTopContainer.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void setPlayerState(int playerState) {
        switch (playerState) {
            case IjkVideoView.PLAYER_NORMAL:
                L.d("PLAYER_NORMAL");
                // While locked, both screen-mode changes are ignored, so the layout keeps its
                // current mode until unlocked.
                if (mIsLocked) return;
                setLayoutParams(new FrameLayout.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Horizontal and vertical gestures are turned off in the normal layout and back on
                // in full screen.
                mIsGestureEnabled = false;
                mFullScreenButton.setSelected(false);
                mBackButton.setVisibility(GONE);
                mLockButton.setVisibility(GONE);
                llRightButton.setVisibility(GONE);
                mTitle.setVisibility(INVISIBLE);
                mSysTime.setVisibility(GONE);
                mBatteryLevel.setVisibility(GONE);
                mTopContainer.setVisibility(GONE);
                ll_speed_menu.setVisibility(GONE);
                ll_timing_menu.setVisibility(GONE);
                break;
            case IjkVideoView.PLAYER_FULL_SCREEN:
                L.d("PLAYER_FULL_SCREEN");
                if (mIsLocked) return;
                mIsGestureEnabled = true;
                mFullScreenButton.setSelected(true);
                mBackButton.setVisibility(VISIBLE);
                mTitle.setVisibility(VISIBLE);
                mSysTime.setVisibility(VISIBLE);
                mBatteryLevel.setVisibility(VISIBLE);
                // The lock and right-hand buttons follow mShowing, so entering full screen with
                // hidden controls keeps them hidden until show() runs.
                if (mShowing) {
                    mLockButton.setVisibility(VISIBLE);
                    llRightButton.setVisibility(VISIBLE);
                    mTopContainer.setVisibility(VISIBLE);
                } else {
                    mLockButton.setVisibility(GONE);
                    llRightButton.setVisibility(GONE);
                }
                ll_speed_menu.setVisibility(GONE);
                ll_timing_menu.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void slideToChangePosition(float deltaX) {
        // Live streams cannot seek: the drag is dropped and mNeedSeek is cleared so no seek fires
        // when the gesture ends.
        if (mIsLive) {
            mNeedSeek = false;
        } else {
            super.slideToChangePosition(deltaX);
        }
    }

    /**
     * Set up the text for time showing
     */
    @Override
    public int setProgress() {
        // Returns 0 when there is nothing to draw, which gives the progress loop a full one-second
        // delay.
        if (mMediaPlayer == null || mIsDragging) {
            return 0;
        }

        if (mIsLive) {
            return 0;
        }


        // position=得到当前播放的位置
        int position = (int) mMediaPlayer.getCurrentPosition();
        // duration=得到播放总时长
        int duration = (int) mMediaPlayer.getDuration();
        if (mVideoProgress != null) {
            // A duration of 0 or less disables the seek bar, so dragging is blocked until the
            // length is known.
            if (duration > 0) {
                mVideoProgress.setEnabled(true);
                // 按进度条最大值换算当前进度
                int pos = (int) (1.0 * position / duration * mVideoProgress.getMax());
                mVideoProgress.setProgress(pos);
                mBottomProgress.setProgress(pos);
                //回调当前播放的位置
                if (mListener != null) {
                    // The listener gets the position in ms, only when the duration is known.
                    mListener.onProgress(position);
                }
            } else {
                mVideoProgress.setEnabled(false);
            }
            int percent = mMediaPlayer.getBufferedPercentage();
            if (percent >= 95) { //解决缓冲进度不能100%问题
                mVideoProgress.setSecondaryProgress(mVideoProgress.getMax());
                mBottomProgress.setSecondaryProgress(mBottomProgress.getMax());
            } else {
                // Buffered percent is multiplied by 10, so 50 percent becomes 500 on the bar.
                mVideoProgress.setSecondaryProgress(percent * 10);
                mBottomProgress.setSecondaryProgress(percent * 10);
            }
        }

        if (mTotalTime != null)
            mTotalTime.setText(stringForTime(duration));
        if (mCurrTime != null)
            mCurrTime.setText(stringForTime(position));

        // The progress loop uses this position to time its next tick.
        return position;
    }


    /**
     * When set, this listener replaces the default handling of the back key, the back button and
     * the full-screen button.
     */
    public void setBackButtonClickListener(OnBackButtonClickListener onBackButtonClickListener) {
        this.onBackButtonClickListener = onBackButtonClickListener;
    }

    public void setProgressListener(onProgressListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Must be set before any speed or timer entry is tapped, since onClick calls it for every
     * entry.
     */
    public void setRightButtonClickListener(OnRightButtonClickListener onRightButtonClickListener) {
        this.onRightButtonClickListener = onRightButtonClickListener;
    }

    @Override
    public void setOnIvPlayOrThumbClickListener(StandardTrySeeVideoController.OnIvPlayOrThumbClickListener onIvPlayOrThumbClickListener) {
        this.onIvPlayOrThumbClickListener = onIvPlayOrThumbClickListener;
    }

    public interface OnIvPlayOrThumbClickListener {
        void statusChange(@Nullable int newStatus, boolean isInit);       //状态改变
    }

    public interface OnTryLookTimer {
        void videoReachLimit(boolean isNoTryPay, String tip);
    }

    /**
     * Receives the position in ms from setProgress on each tick where the duration is known.
     */
    public interface onProgressListener {
        void onProgress(long progress);
    }

    /**
     * Tags sent: "back" from the back key and "fullscreen" from both the full-screen and back
     * buttons.
     */
    public interface OnBackButtonClickListener {
        void onButtonClick(String tag);       //标签 点击了哪个按钮
    }

    /**
     * One method per menu entry, called from onClick in the order the entries appear; for speeds,
     * setCurrentSpeedToView pairs entry one with 2.0 down to entry five with 0.75.
     */
    public interface OnRightButtonClickListener {
        void speedOneClick();
        void speedTwoClick();
        void speedThreeClick();
        void speedFourClick();
        void speedFiveClick();
        void timingOneClick();
        void timingTwoClick();
        void timingThreeClick();
        void timingFourClick();
        void timingFiveClick();
    }
}
