/*
 * Makes Android's CountDownTimer pausable. It keeps the last remaining time reported by a tick,
 * and resume builds a new timer from that value, since a CountDownTimer cannot restart after
 * cancel. Each tick and finish is forwarded to an optional listener, which is read at callback
 * time and so can be set or changed at any point. When registered as a lifecycle observer, the
 * timer is cancelled on ON_DESTROY.
 */
package com.valtaza.yj_anser.utils;

import android.content.Context;
import android.os.CountDownTimer;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

public class TestCountDownTimer implements LifecycleObserver {


    /**
     * Holds millisInFuture at first, then the value from each tick, and -1 after finish; resume
     * runs only while it is above zero.
     */
    public long mRemainTime;
    public   Context mContext;
    /**
     * Kept so resume can rebuild the timer with the same tick interval.
     */
    public long mLastInterval;
    public CountDownTimer mCountDownTimer;
    public CountDownTimerListener mCountDownTimerListener;

    public TestCountDownTimer(final long millisInFuture, long countDownInterval) {
        this.mRemainTime = millisInFuture;
        this.mLastInterval=countDownInterval;
        // The first timer writes through the outer fields, so pause and resume see its progress.
        mCountDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                TestCountDownTimer.this. mRemainTime = millisUntilFinished;
                if (mCountDownTimerListener != null) {
                    mCountDownTimerListener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                TestCountDownTimer.this. mRemainTime = -1;
                if (mCountDownTimerListener != null) {
                    mCountDownTimerListener.onFinish();
                }
            }
        };
    }

    /**
     * 开始计时
     */
    public void start() {
        // onStart fires only here, before counting begins; resume does not call it again.
        if (mCountDownTimerListener != null) {
            mCountDownTimerListener.onStart();
        }
        mCountDownTimer.start();
    }

    public void pause() {
        // Remaining time stays at the last tick, so precision is one interval; e.g. 10000 ms with
        // 1000 ms ticks paused 3.5 s in stores about 7000.
        mCountDownTimer.cancel();

    }

    public void resume() {
        // After finish the value is -1, so resume does nothing and the countdown cannot restart
        // this way.
        if (mRemainTime > 0) {
            // Replaces the field with a new timer using the same callbacks, so later pause or
            // cancel calls act on it.
            mCountDownTimer = new CountDownTimer(mRemainTime, mLastInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mRemainTime = millisUntilFinished;
                    if (mCountDownTimerListener != null) {
                        mCountDownTimerListener.onTick(millisUntilFinished);
                    }
                }

                @Override
                public void onFinish() {
                    mRemainTime = -1;
                    if (mCountDownTimerListener != null) {
                        mCountDownTimerListener.onFinish();
                    }
                }
            };
            mCountDownTimer.start();
        }
    }

    public void cancel() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    public void onStop() {
    }
    /**
     * 销毁Timer
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void OnDestory() {
        // Stops callbacks once the observed owner is destroyed.
        mCountDownTimer.cancel();
    }

    /**
     * 计时监听
     */
    public interface CountDownTimerListener {
        void onStart();

        void onTick(long time);

        void onFinish();
    }


    public CountDownTimerListener getCountDownTimerListener() {
        return mCountDownTimerListener;
    }

    public void setCountDownTimerListener(CountDownTimerListener countDownTimerListener) {
        mCountDownTimerListener = countDownTimerListener;
    }







}
