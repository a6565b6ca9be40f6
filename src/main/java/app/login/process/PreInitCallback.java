/*
 * Handles the prefetch result delivered by PhonePrefetchManager. onResult is the failure path: it
 * records preInitStatus as false, clears preLoginRunning and, unless processName is "cache",
 * stores a retry deadline "timeend". onResultDetailed is the success path: it stores
 * preInitStatus, preResult and the SIM operator, then continues by source into the auth page (3),
 * one-key login (4) or a plain status report. In both handlers, source picks which waiting flow
 * gets the result.
 */
package app.login.process;

import prelogin.EventReporter;
import prelogin.LoginManager;
import app.prelogin.OneKeyLoginManager;
import app.prelogin.OperatorResolver;
import app.prelogin.PhonePrefetchManager;

import app.util.LogUtil;
import app.util.PrefsStore;
import util.TimeoutTimer;

import android.os.SystemClock;

import app.config.SdkConfig;

public class PreInitCallback implements PhonePrefetchManager.PrefetchCallback {
    public final PreloadTracker tracker;

    public PreInitCallback(PreloadTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(int resultCode, String operator, String errorMessage, int source, String timeoutTip, String processName, long endTime, long startTime, long duration, boolean refreshUi) {
        PrefsStore.putBoolean(PreloadTracker.getContext(this.tracker), "preInitStatus", false);
        SdkConfig.preLoginRunning.set(false);
        // Measured on the uptime clock from startTime, while the success handler measures from
        // endTime.
        long elapsed = SystemClock.uptimeMillis() - startTime;
        // preFailFlag is in seconds with a default of 3; with that default at a wall time of
        // 1,000,000 ms, timeend becomes 1,003,000.
        long failDelay = PrefsStore.getLong(PreloadTracker.getContext(this.tracker), "preFailFlag", 3L);
        if (!"cache".equals(processName)) {
            PrefsStore.putLong(PreloadTracker.getContext(this.tracker), "timeend", System.currentTimeMillis() + (failDelay * 1000));
        }
        switch (source) {
            // Source 3 sends the failure to the waiting auth page as step 3.
            case 3:
                this.tracker.sendStatus(resultCode, operator, 3, "2", "0", errorMessage, duration + "", endTime, elapsed, timeoutTip, processName, false, refreshUi);
                break;
            // Source 4 resets the tracker before reporting.
            case 4:
                PreloadTracker.resetState(this.tracker, resultCode, errorMessage);
                EventReporter.getInstance().report(resultCode, operator, 4, "2", "0", errorMessage, duration + "", endTime, elapsed, timeoutTip, processName, false, refreshUi);
                break;
            // Other sources report the status first; a queued auth-page request is then consumed
            // once and also failed as step 3.
            default:
                PreloadTracker.reportStatus(this.tracker, resultCode, operator, source, "2", "0", errorMessage, duration + "", endTime, elapsed, timeoutTip, processName, false, refreshUi);
                if (SdkConfig.openAuthPending.getAndSet(false)) {
                    this.tracker.sendStatus(resultCode, operator, 3, "2", "0", errorMessage, duration + "", endTime, elapsed, timeoutTip, processName, false, refreshUi);
                    break;
                }
                break;
        }
        LogUtil.debug("ProcessShanYanLogger", "PreInitialFailEnd code", resultCode, "processName", source, "result", errorMessage);
    }

    @Override
    public void onResultDetailed(int resultCode, String operator, String errorMessage, String sim, String timeoutTip, int source, long startTime, long endTime, long duration, boolean refreshUi, String processName) {
        PrefsStore.putBoolean(PreloadTracker.getContext(this.tracker), "preInitStatus", true);
        long elapsed = SystemClock.uptimeMillis() - endTime;
        PrefsStore.putBoolean(PreloadTracker.getContext(this.tracker), "preResult", true);
        PrefsStore.putString(PreloadTracker.getContext(this.tracker), "SIMOperator", OperatorResolver.getInstance().getOperator(PreloadTracker.getContext(this.tracker)));
        switch (source) {
            case 3:
                // Source 3 clears the queued auth-page flag, cancels the timer armed by
                // PhoneInfoTask and starts LoginManager with the tracker's app key and id.
                SdkConfig.openAuthPending.set(false);
                TimeoutTimer.cancel();
                LoginManager.getInstance().start(PreloadTracker.getAppKey(this.tracker), PreloadTracker.getAppId(this.tracker), timeoutTip, endTime, duration);
                // results served from the cache are not reported again
                if (!"cache".equals(processName) || 3 != source) {
                    EventReporter.getInstance().report(resultCode, operator, source, "2", "1", errorMessage, duration + "", startTime, elapsed, resultCode + "", processName, false, refreshUi);
                    break;
                }
                break;
            case 4:
                String gwAuth = "";
                String accessCode = "";
                // For CTCC both the access code and gwAuth are read; for any other operator only
                // cucc_accessCode is read and gwAuth stays "".
                if ("CTCC".equals(operator)) {
                    accessCode = PrefsStore.getString(PreloadTracker.getContext(this.tracker), "ctcc_accessCode", "");
                    gwAuth = PrefsStore.getString(PreloadTracker.getContext(this.tracker), "ctcc_gwAuth", "");
                } else {
                    accessCode = PrefsStore.getString(PreloadTracker.getContext(this.tracker), "cucc_accessCode", "");
                }
                // The success is reported before the one-key status is requested.
                EventReporter.getInstance().report(resultCode, operator, source, "2", "1", errorMessage, duration + "", startTime, elapsed, resultCode + "", processName, false, refreshUi);
                OneKeyLoginManager.getInstance().getOneKeyLoginStatus(timeoutTip, accessCode, gwAuth, PreloadTracker.isAutoFinish(this.tracker), endTime, duration);
                break;
            default:
                // Other sources open the auth page only if a request was queued, consuming it
                // once; otherwise preLoginRunning is cleared here, which cases 3 and 4 do not do.
                if (SdkConfig.openAuthPending.getAndSet(false)) {
                    TimeoutTimer.cancel();
                    LoginManager.getInstance().start(PreloadTracker.getAppKey(this.tracker), PreloadTracker.getAppId(this.tracker), timeoutTip, endTime, duration);
                } else {
                    SdkConfig.preLoginRunning.set(false);
                }
                PreloadTracker.reportStatus(this.tracker, resultCode, operator, source, "2", "1", errorMessage, duration + "", startTime, elapsed, resultCode + "", processName, false, refreshUi);
                break;
        }
        LogUtil.debug("ProcessShanYanLogger", "preInitialCheck code", resultCode, "processName", source, "result", errorMessage);
    }
}
