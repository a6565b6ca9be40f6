/*
 * Receives the outcome of the number-verification step from AuthManager and turns it into shared
 * state and report updates. The fail and success handlers both clear SdkConfig.authRunning, store
 * the code and message on the shared PreloadTracker through saveResult, and send one EventReporter
 * event with 11 in its step slot. onAuthStart does nothing.
 */
package app.login.process;

import prelogin.AuthManager;
import prelogin.EventReporter;

import app.util.LogUtil;

import android.os.SystemClock;

import app.config.SdkConfig;

public class AuthCallback implements AuthManager.Listener {
    public final PreloadTracker tracker;

    public AuthCallback(PreloadTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onAuthStart() {
    }

    @Override
    public void onAuthFail(int resultCode, String operator, String message, int method, String timeoutTip, String processName, long startTime, long endTime, long duration) {
        LogUtil.debug("ProcessShanYanLogger", "AuthFailEnd code", resultCode, "method", method, "result", message);
        SdkConfig.authRunning.set(false);
        // elapsed is the uptime clock minus endTime, so it only means something when endTime was
        // taken from SystemClock.uptimeMillis; for example, an uptime of 5000 and an endTime of
        // 4200 give 800.
        long elapsed = SystemClock.uptimeMillis() - endTime;
        PreloadTracker.saveResult(this.tracker, resultCode, message);
        // method is sent as text in the step slot, and "0" marks the failure; the success handler
        // sends "11" and "1" in those slots instead.
        EventReporter.getInstance().report(resultCode, operator, 11, method + "", "0", message, duration + "", startTime, elapsed, resultCode + "", processName, false, false);
    }

    @Override
    public void onAuthSuccess(int resultCode, String operator, String message, String timeoutTip, long startTime, long endTime, long duration) {
        LogUtil.debug("ProcessShanYanLogger", "AuthSuccessEnd code", resultCode, "operator", operator, "result", message);
        SdkConfig.authRunning.set(false);
        long elapsed = SystemClock.uptimeMillis() - endTime;
        PreloadTracker.saveResult(this.tracker, resultCode, message);
        EventReporter.getInstance().report(resultCode, operator, 11, "11", "1", "本机号校验成功", duration + "", startTime, elapsed, resultCode + "", "本机号校验成功", false, false);
    }
}
