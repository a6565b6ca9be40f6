/*
 * Runnable that restarts SDK initialization: it stores an empty uuid, resets initState to 0 and
 * raises the current thread's priority. It then calls InitManager.init with fresh uptime and
 * wall-clock stamps.
 */
package app.login.process;

import prelogin.InitManager;

import app.util.PrefsStore;

import android.os.SystemClock;

import app.config.SdkConfig;

public class ThreadPriorityTask implements Runnable {
    public final PreloadTracker tracker;
    public final int processName;

    public ThreadPriorityTask(PreloadTracker tracker, int processName) {
        this.tracker = tracker;
        this.processName = processName;
    }

    @Override
    public void run() {
        PrefsStore.putString(PreloadTracker.getContext(this.tracker), "uuid", "");
        SdkConfig.initState.set(0);
        // run the init work at the highest thread priority
        android.os.Process.setThreadPriority(-20);
        InitManager.getInstance().init(this.processName, SystemClock.uptimeMillis(), System.currentTimeMillis());
    }
}
