/*
 * Background task that runs ContextInitializer for the stored Context, but only when
 * SdkConfig.cacheCheckEnabled is on and the preference under PrefsStore.CACHE_KEY is empty.
 */
package app.login.process;

import core.ContextInitializer;

import app.util.PrefsStore;
import app.util.ResultFactory;

import android.content.Context;

import app.config.SdkConfig;

public class ContextCleanTask implements Runnable {
    public final PreloadTracker tracker;
    public final Context context;

    public ContextCleanTask(PreloadTracker tracker, Context context) {
        this.tracker = tracker;
        this.context = context;
    }

    @Override
    public void run() {
        // The null default means an absent entry reaches the emptiness check as null.
        String value = PrefsStore.getString(this.context, PrefsStore.CACHE_KEY, null);
        // only initialize when enabled and nothing has been stored yet
        if (!SdkConfig.cacheCheckEnabled || !ResultFactory.isEmpty(value)) {
            return;
        }
        ContextInitializer.getInstance().initialize(this.context);
    }
}
