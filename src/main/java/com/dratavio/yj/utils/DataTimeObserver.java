/*
 * A repeating timer bound to a lifecycle. ON_START schedules the first tick one period later, each
 * tick schedules the next, and ON_STOP removes the pending tick. Subclasses supply onTick, which
 * runs on the main thread.
 */
package com.dratavio.yj.utils;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.Handler;
import android.os.Looper;

/**
 * Calls onTick every period ms while its lifecycle owner is started.
 */
public abstract class DataTimeObserver implements LifecycleObserver {
    private final int mPeriod;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            onTick();
            // The next tick is scheduled only after onTick returns. With a period of 1000 and an
            // onTick that takes 50 ms, calls come about 1050 ms apart.
            mHandler.postDelayed(this, mPeriod);
        }
    };

    public DataTimeObserver(int periodMs) {
        mPeriod = periodMs;
    }

    public abstract void onTick();

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        // Removing the pending tick first keeps a second start from running two tick chains at
        // once.
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, mPeriod);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        mHandler.removeCallbacks(mTick);
    }
}
