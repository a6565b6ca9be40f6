/*
 * Reacts to the SDK initialization outcome and sends control to whichever follow-up was waiting:
 * prelogin (code 2), the auth page (code 3), number verification (code 11) or the generic path.
 * SdkConfig.initState is set to 1 when init starts, 0 on failure and 2 on success, and
 * PhoneInfoTask branches on those values. In every report here, processName sits in the slot where
 * other callers pass the result code, code sits in the step slot, and operator sits in the message
 * slot. Failures clear the running flags of the waiting flow, and success first initializes CtAuth
 * and then starts the waiting flow.
 */
package app.login.process;

import prelogin.AuthManager;
import prelogin.EventReporter;
import prelogin.InitManager;
import app.prelogin.OperatorResolver;
import app.prelogin.PhonePrefetchManager;

import app.util.LogUtil;
import app.util.PrefsStore;

import android.os.SystemClock;

import cn.com.chinatelecom.account.api.CtAuth;

import app.config.SdkConfig;

public class InitCallback implements InitManager.Listener {
    public final PreloadTracker tracker;

    public InitCallback(PreloadTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onInitStart(int processName) {
        SdkConfig.initState.set(1);
    }

    @Override
    public void onInitFail(int processName, int code, String operator, String message, String timeoutTip, long endTime, long duration) {
        // operatorName is resolved from the device context; the parameter named operator is
        // forwarded as message text.
        String operatorName = OperatorResolver.getInstance().getOperator(PreloadTracker.getContext(this.tracker));
        // Returning to 0 lets a later PhoneInfoTask start initialization again instead of waiting
        // on a run that is already over.
        SdkConfig.initState.set(0);
        switch (code) {
            // Code 2 ends the prelogin. If an auth-page request was queued, getAndSet consumes it,
            // so only this path sends its step-3 failure.
            case 2:
                SdkConfig.preLoginRunning.set(false);
                PreloadTracker.reportStatus(this.tracker, processName, operatorName, code, "1", "0", operator, duration + "", endTime, endTime, message, timeoutTip, true, true);
                if (SdkConfig.openAuthPending.getAndSet(false)) {
                    this.tracker.sendStatus(processName, operatorName, 3, "1", "0", operator, duration + "", endTime, endTime, message, timeoutTip, true, false);
                    break;
                }
                break;
            case 3:
                // Code 3 means the auth-page request itself was waiting, so both its pending flag
                // and the prelogin flag are cleared before the step-3 status goes out.
                SdkConfig.openAuthPending.set(false);
                SdkConfig.preLoginRunning.set(false);
                this.tracker.sendStatus(processName, operatorName, code, "1", "0", operator, duration + "", endTime, endTime, message, timeoutTip, true, false);
                break;
            case 11:
                // Code 11 ends a waiting verification: authRunning is cleared and the result is
                // saved on the tracker before the report is sent.
                SdkConfig.authRunning.set(false);
                PreloadTracker.saveResult(this.tracker, processName, operator);
                EventReporter.getInstance().report(processName, operatorName, code, "1", "0", operator, duration + "", endTime, endTime, message, timeoutTip, true, false);
                break;
            default:
                // Generic failure: if a verification was queued behind init, it is consumed and
                // failed as step 11; otherwise the failure is reported under its own code.
                PreloadTracker.handleFailure(this.tracker, processName, operator);
                if (SdkConfig.authPending.getAndSet(false)) {
                    SdkConfig.authRunning.set(false);
                    PreloadTracker.saveResult(this.tracker, processName, operator);
                    EventReporter.getInstance().report(processName, operatorName, 11, "1", "0", operator, duration + "", endTime, endTime, message, timeoutTip, true, false);
                    break;
                } else {
                    EventReporter.getInstance().report(processName, operatorName, code, "1", "0", operator, duration + "", endTime, endTime, message, timeoutTip, true, true);
                    break;
                }
        }
        // Every branch reaches this line, so after any failure a new initialization may start.
        SdkConfig.initRunning.set(false);
        LogUtil.debug("ProcessShanYanLogger", "InitFailEnd processName", code, "code", processName, "_result", operator);
    }

    @Override
    public void onInitSuccess(int processName, int code, String operator, String message, boolean preFlag, long startTime, long endTime) {
        EventReporter.getInstance().prepare();
        String ctccAppid = PrefsStore.getString(PreloadTracker.getContext(this.tracker), "ctccAppid", "");
        String ctccAppkey = PrefsStore.getString(PreloadTracker.getContext(this.tracker), "ctccAppkey", "");
        // Throwable is caught so that an error inside CtAuth, including a linkage error, still
        // lets initState become 2 and the flow continue.
        try {
            // In debug mode, TraceLoggerAdapter routes CtAuth's trace output to LogUtil.
            if (SdkConfig.debugMode) {
                CtAuth.getInstance().init(PreloadTracker.getContext(this.tracker), ctccAppid, ctccAppkey, new TraceLoggerAdapter(this));
            } else {
                CtAuth.getInstance().init(PreloadTracker.getContext(this.tracker), ctccAppid, ctccAppkey, null);
                LogUtil.debug("ProcessShanYanLogger", "CtAuth init");
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        SdkConfig.initState.set(2);
        // Code -1 is handed to handleFailure and returns early, before the initRunning reset at
        // the end of the method.
        if (-1 == code) {
            PreloadTracker.handleFailure(this.tracker, processName, operator);
            return;
        }
        String operatorName = OperatorResolver.getInstance().getOperator(PreloadTracker.getContext(this.tracker));
        switch (code) {
            case 2:
            case 3:
                // Codes 2 and 3 both start the prelogin with fresh uptime and wall-clock stamps,
                // with code passed as its first argument.
                PhonePrefetchManager.getInstance().startPreLogin(code, null, SystemClock.uptimeMillis(), System.currentTimeMillis());
                EventReporter.getInstance().report(processName, operatorName, code, "1", "1", operator, endTime + "", startTime, startTime, processName + "", message, true, preFlag);
                break;
            case 11:
                AuthManager.getInstance().authenticate(operatorName, SystemClock.uptimeMillis(), System.currentTimeMillis());
                EventReporter.getInstance().report(processName, operatorName, code, "1", "1", operator, endTime + "", startTime, startTime, processName + "", message, true, preFlag);
                break;
            default:
                PreloadTracker.handleFailure(this.tracker, processName, operator);
                // As on the failure path, a verification queued behind init is consumed once; here
                // it is started rather than failed.
                if (SdkConfig.authPending.getAndSet(false)) {
                    AuthManager.getInstance().authenticate(operatorName, SystemClock.uptimeMillis(), System.currentTimeMillis());
                }
                EventReporter.getInstance().report(processName, operatorName, code, "1", "1", operator, endTime + "", startTime, startTime, processName + "", message, true, preFlag);
                break;
        }
        SdkConfig.initRunning.set(false);
        LogUtil.debug("ProcessShanYanLogger", "InitSuccessEnd code", processName, "processName", code, "result", operator);
    }
}
