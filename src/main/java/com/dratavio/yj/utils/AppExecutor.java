/*
 * A process-wide singleton that pairs a background thread pool with a main-looper Handler. Callers
 * run work off the UI thread and post the results back.
 */
package com.dratavio.yj.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A worker pool and the main thread.
 */
public final class AppExecutor {
    private static final AppExecutor INSTANCE = new AppExecutor();
    /**
     * A cached pool reuses idle threads and creates new ones on demand, with no upper bound.
     */
    private final ExecutorService mWorker = Executors.newCachedThreadPool();
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public static AppExecutor getInstance() {
        return INSTANCE;
    }

    public void runWorker(Runnable runnable) {
        mWorker.execute(runnable);
    }

    public void runUI(Runnable runnable) {
        mMain.post(runnable);
    }
}
