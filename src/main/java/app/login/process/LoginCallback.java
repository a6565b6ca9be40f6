/*
 * Handles the result of the login step from LoginManager. Both handlers first clear
 * SdkConfig.preLoginRunning, then branch. In one-key-login mode they report step 4, with timings
 * measured from SdkConfig.loginStartUptime and loginStepUptime. Otherwise they report step 3
 * through the tracker's sendStatus or EventReporter. safeSource only records which step was used,
 * for the final log line.
 */
package app.login.process;

import prelogin.EventReporter;
import prelogin.LoginManager;

import app.util.LogUtil;
import app.util.PrefsStore;

import android.os.SystemClock;

import app.config.SdkConfig;

public class LoginCallback implements LoginManager.Listener {
    public final PreloadTracker tracker;

    public LoginCallback(PreloadTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onLoginStart() {
    }

    @Override
    public void onLoginFail(int resultCode, String operator, String errorMessage, int source, String timeoutTip, String processName, long startTime, long endTime, long duration) {
        int safeSource;

        SdkConfig.preLoginRunning.set(false);
        // 1031 is checked before the one-key mode, so in either mode it goes out as step 3 and
        // loginFailed stays untouched.
        if (resultCode == 1031) {
            // Both times subtract from the uptime clock, so startTime and endTime are expected on
            // that clock.
            this.tracker.sendStatus(resultCode, operator, 3, 3 + "", "0", errorMessage, duration + "", SystemClock.uptimeMillis() - startTime, SystemClock.uptimeMillis() - endTime, timeoutTip, processName, false, false);
            safeSource = 3;
        } else if (SdkConfig.oneKeyLoginMode) {
            long elapsed = SystemClock.uptimeMillis();
            long loginElapsed = elapsed - SdkConfig.loginStartUptime;
            byte failType;
            // failType picks the step text: 1011 gives "0" with loginElapsed forced to 0, 1023
            // gives "2", and anything else gives "4". For example, 1023 at uptime 9000 with
            // loginStartUptime 6500 reports "2" and 2500.
            switch (resultCode) {
                case 1011:
                    failType = 0;
                    loginElapsed = 0L;
                    break;
                case 1023:
                    failType = 2;
                    break;
                default:
                    failType = 4;
                    break;
            }
            safeSource = 4;
            PreloadTracker.resetState(this.tracker, resultCode, errorMessage);
            EventReporter.getInstance().report(resultCode, operator, 4, failType + "", "0", errorMessage, SdkConfig.loginStartTime + "", loginElapsed, SystemClock.uptimeMillis() - SdkConfig.loginStepUptime, timeoutTip, processName, false, false);
        } else {
            // Outside one-key mode, every failure except 1031 sets loginFailed; 1023 maps to "2"
            // and other codes map to "3".
            SdkConfig.loginFailed.set(true);
            byte failType = resultCode == 1023 ? (byte) 2 : (byte) 3;
            this.tracker.sendStatus(resultCode, operator, 3, failType + "", "0", errorMessage, duration + "", SystemClock.uptimeMillis() - startTime, SystemClock.uptimeMillis() - endTime, timeoutTip, processName, false, false);
            safeSource = 3;
        }
        LogUtil.debug("ProcessShanYanLogger", "LoginFailEnd code", resultCode, "processName", safeSource, "result", errorMessage);
    }

    @Override
    public void onLoginSuccess(int resultCode, String operator, String loginData, String timeoutTip, long startTime, long endTime, long duration) {
        String message = loginData;
        int safeSource;
        long elapsed;
        long loginElapsed;

        SdkConfig.preLoginRunning.set(false);
        // preResult is stored as true on every success, before any branch.
        PrefsStore.putBoolean(PreloadTracker.getContext(this.tracker), "preResult", true);
        if (SdkConfig.oneKeyLoginMode) {
            elapsed = SystemClock.uptimeMillis();
            loginElapsed = elapsed - SdkConfig.loginStartUptime;
            String status;
            // In one-key mode, 1022 is reported as "2" with the original data; any other code
            // resets the tracker and is reported as "4" with fixed success text in place of
            // loginData.
            if (resultCode == 1022) {
                status = "2";
            } else {
                PreloadTracker.resetState(this.tracker, resultCode, loginData);
                status = "4";
                message = "一键登录成功";
            }
            safeSource = 4;
            EventReporter.getInstance().report(resultCode, operator, 4, status, "1", message, SdkConfig.loginStartTime + "", loginElapsed, SystemClock.uptimeMillis() - SdkConfig.loginStepUptime, resultCode + "", message, false, false);
        } else if (resultCode == 1022) {
            EventReporter.getInstance().report(resultCode, operator, 3, "2", "1", loginData, duration + "", SystemClock.uptimeMillis() - startTime, SystemClock.uptimeMillis() - endTime, resultCode + "", loginData, false, false);
            safeSource = 3;
        } else {
            this.tracker.sendStatus(resultCode, operator, 3, "3", "1", loginData, duration + "", SystemClock.uptimeMillis() - startTime, SystemClock.uptimeMillis() - endTime, resultCode + "", "拉起授权页成功", false, false);
            safeSource = 3;
        }
        LogUtil.debug("ProcessShanYanLogger", "LoginSuccessEnd code", resultCode, "processName", safeSource, "result", loginData);
    }
}
