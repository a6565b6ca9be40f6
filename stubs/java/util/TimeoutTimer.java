// Stands in for the one-key login SDK's internal pre-login timer: unless cancelled, a pre-login still
// running when the time is up fails with a timeout.
package util;

import android.os.Handler;
import android.os.Looper;

import app.config.SdkConfig;
import app.prelogin.PhonePrefetchManager;
import app.util.ResultFactory;

public class TimeoutTimer {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Runnable pending;

    public static synchronized void start(String operator, int timeoutMs, int processName, long now, long startUptime, long startTime) {
        cancel();
        pending = () -> {
            if (SdkConfig.preLoginRunning.get()) {
                PhonePrefetchManager.getInstance().reportResult(1031, operator, ResultFactory.create(1031, "请求超时", "getPhoneInfo timeout " + timeoutMs + "ms"),
                        processName, "1031", "timeout", timeoutMs, startUptime, startTime, false);
            }
        };
        HANDLER.postDelayed(pending, timeoutMs);
    }

    public static synchronized void cancel() {
        if (pending != null) {
            HANDLER.removeCallbacks(pending);
            pending = null;
        }
    }
}
