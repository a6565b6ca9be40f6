// Stands in for the one-key login SDK's internal init request, which fetches the carrier credentials
// from the SDK's server. That server cannot be reached here, so the request fails as it does offline.
package app.prelogin;

import android.content.Context;
import android.os.SystemClock;

import java.util.Collections;

import app.login.process.PreloadTracker;
import app.util.PrefsStore;
import app.util.ResponseUtil;
import prelogin.InitManager;

public class PreLoginTask implements Runnable {
    private final Context context;
    private final InitManager.Listener listener;
    private final int type;
    private final long startUptime;
    private final long startTime;

    public PreLoginTask(Context context, InitManager.Listener listener, int type, long startUptime, long startTime) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.startUptime = startUptime;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        String appId = context == null ? "" : PrefsStore.getString(context, "appId", "");
        new InitResultCallback(this, Collections.singletonMap("appId", appId), type, startUptime, startTime)
                .onInitError("-1", "init server unreachable");
    }

    public void report(int code, int type, String result, String innerCode, String innerMessage, long elapsed, long startTime) {
        if (listener != null) {
            listener.onInitFail(code, type, result, innerCode, innerMessage, elapsed, startTime);
        }
    }

    public static void reportSuccess(PreLoginTask task, int type, String message, boolean preFlag, String result, long elapsed, long startTime) {
        if (task.listener != null) {
            task.listener.onInitSuccess(1022, type, result, message, preFlag, elapsed, startTime);
        }
    }

    public static Context getContext(PreLoginTask task) {
        return task.context;
    }

    public static String getErrorMessage(PreLoginTask task, String reply) {
        return ResponseUtil.parseMessage(reply);
    }

    /** Runs a pre-login now, so its result is cached for the app's first request. */
    public static void cacheResult(PreLoginTask task, Context context) {
        PreloadTracker.getInstance().init(context);
        PhonePrefetchManager.getInstance().startPreLogin(task.type, null, SystemClock.uptimeMillis(), System.currentTimeMillis());
    }
}
