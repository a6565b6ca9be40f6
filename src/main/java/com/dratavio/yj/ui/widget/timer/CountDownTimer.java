package com.dratavio.yj.ui.widget.timer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * 描述：模拟倒计时（非精准模拟）
 */
public abstract class CountDownTimer {

    /**
     * The interval in millis that the user receives callbacks
     */
    public final long mCountdownInterval;
    public final long mMillisInFuture;
    public long mStopTimeInFuture;

    // 默认为false
    public boolean mCancelled = false;
    public Handler mHandler;
    public static final int MSG = 1;
    public HandlerThread mHandlerThread;

    /**
     * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
     *                          until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
        // A Handler built without a Looper fails on a thread that has none. Off the main thread,
        // callbacks therefore run on a dedicated HandlerThread; on the main thread they use the
        // main looper.
        if (!isMainThread()) {
            startHandlerThread();
        } else {
            mHandler = new Handler(mCallback);
        }
    }

    private void startHandlerThread() {
        mHandlerThread = new HandlerThread("CountDownTimerThread");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper(), mCallback);
    }

    /**
     * Cancel the countdown.
     */
    public synchronized final void cancel() {
        mCancelled = true;
        // Removing pending messages stops future ticks. A message already being handled sees
        // mCancelled under the same lock and returns without calling back.
        mHandler.removeMessages(MSG);
        if (null != mHandlerThread) {
            mHandlerThread.quit();
        }
    }

    public boolean isCancel() {
        return mCancelled;
    }

    public boolean isMainThread() {
        // return true 主线程 ，return false 子线程
        return Looper.getMainLooper().getThread().equals(Thread.currentThread());
    }


    /**
     * 模拟多次
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

    /**
     * Start the countdown.
     */
    public synchronized final CountDownTimer start() {
        mCancelled = false;
        // A zero or negative duration calls onFinish synchronously on the caller's thread, with no
        // ticks.
        if (mMillisInFuture <= 0) {
            onFinish();
            if (null != mHandlerThread) {
                mHandlerThread.quit();
            }
            return this;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        // The first message is sent without delay, so onTick first fires with almost the whole
        // duration left.
        // A cancelled or finished timer has quit its thread, so a restart needs a new one.
        if (!mHandler.sendMessage(mHandler.obtainMessage(MSG)) && null != mHandlerThread) {
            startHandlerThread();
            mHandler.sendMessage(mHandler.obtainMessage(MSG));
        }
        return this;
    }


    public Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // start() and cancel() lock this same object, so neither can interleave with a tick in
            // progress.
            synchronized (CountDownTimer.this) {
                if (mCancelled) {
                    return true;
                }

                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    onFinish();
                    if (null != mHandlerThread) {
                        // The handler thread is quit after finishing, as it is on cancel.
                        mHandlerThread.quit();//完成工作后退出
                    }

                } else if (millisLeft < mCountdownInterval) {
                    // no tick, just delay until done
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG), millisLeft);

                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + mCountdownInterval - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more than interval to
                    // complete, skip to the next interval
                    while (delay < 0) delay += mCountdownInterval;

                    // Example with a 1000 ms interval: an onTick taking 2300 ms gives a delay of
                    // -1300, which the loop raises to 700. Missed ticks are dropped rather than
                    // fired late.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG), delay);
                }

                return false;
            }
        }

    };
}
