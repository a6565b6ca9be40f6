// Stand-in for DKPlayer 2.5's com.dueeeke.videoplayer.controller.GestureVideoController: tap shows or
// hides the controls, double tap pauses/resumes and, while gestures are enabled, a horizontal swipe
// seeks, a vertical one changes brightness (left half) or volume (right half).
package com.dueeeke.videoplayer.controller;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.dueeeke.videoplayer.util.PlayerUtils;

public abstract class GestureVideoController extends BaseVideoController {
    protected boolean mIsGestureEnabled;
    protected boolean mNeedSeek;
    protected int mPosition;
    private GestureDetector mGestureDetector;
    private AudioManager mAudioManager;
    private boolean mFirstTouch, mChangePosition, mChangeVolume;
    private long mStartPosition;
    private int mStartVolume;
    private float mStartBrightness;

    public GestureVideoController(Context context) {
        super(context);
    }

    public GestureVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mFirstTouch = true;
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mShowing) hide(); else show();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!mIsLocked && mMediaPlayer != null) doPauseResume();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!mIsGestureEnabled || mMediaPlayer == null || e1 == null) return false;
                if (mFirstTouch) {
                    mChangePosition = Math.abs(distanceX) >= Math.abs(distanceY);
                    mChangeVolume = e1.getX() > getMeasuredWidth() / 2f;
                    mStartPosition = mMediaPlayer.getCurrentPosition();
                    mStartVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    Activity a = PlayerUtils.scanForActivity(getContext());
                    mStartBrightness = a == null ? 0.5f : a.getWindow().getAttributes().screenBrightness;
                    if (mStartBrightness < 0) mStartBrightness = 0.5f;
                    mFirstTouch = false;
                }
                float dx = e1.getX() - e2.getX(), dy = e1.getY() - e2.getY();
                if (mChangePosition) {
                    slideToChangePosition(dx);
                } else if (mChangeVolume) {
                    int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int v = mStartVolume + Math.round(dy / Math.max(getMeasuredHeight(), 1) * max);
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(max, v)), 0);
                } else {
                    Activity a = PlayerUtils.scanForActivity(getContext());
                    if (a != null) {
                        WindowManager.LayoutParams lp = a.getWindow().getAttributes();
                        lp.screenBrightness = Math.max(0.01f, Math.min(1f, mStartBrightness + dy / Math.max(getMeasuredHeight(), 1)));
                        a.getWindow().setAttributes(lp);
                    }
                }
                return true;
            }
        });
    }

    /** deltaX: how far the finger moved left since touch down; a full width is two minutes. */
    protected void slideToChangePosition(float deltaX) {
        long duration = mMediaPlayer.getDuration();
        long pos = mStartPosition - (long) (deltaX / Math.max(getMeasuredWidth(), 1) * 120000);
        mPosition = (int) Math.max(0, Math.min(duration, pos));
        mNeedSeek = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mGestureDetector.onTouchEvent(event);
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mNeedSeek) {
            mMediaPlayer.seekTo(mPosition);
            mNeedSeek = false;
        }
        return handled || super.onTouchEvent(event);
    }
}
