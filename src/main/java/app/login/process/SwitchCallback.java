/*
 * Reports the outcome of a SoCheckTool check as step-1 events. onStart stores the current
 * wall-clock milliseconds as text on the tracker. onFailed and onSuccess send that text as the
 * start value, an elapsed time and "0" or "1" to mark the outcome. simOperator is resolved once,
 * when the callback is built.
 */
package app.login.process;

import prelogin.EventReporter;
import app.prelogin.OperatorResolver;
import app.prelogin.SoCheckTool;

import app.util.LogUtil;

import app.config.SdkConfig;

public class SwitchCallback implements SoCheckTool.SoCheckCallback {
    public final PreloadTracker tracker;
    public String simOperator;

    public SwitchCallback(PreloadTracker tracker) {
        this.tracker = tracker;
        this.simOperator = OperatorResolver.getInstance().getOperator(PreloadTracker.getContext(tracker));
    }

    @Override
    public void onStart() {
        PreloadTracker.setSwitchStartTime(this.tracker, System.currentTimeMillis() + "");
        LogUtil.debug("NetworkShanYanLogger", "SwitchStart__");
    }

    @Override
    public void onFailed(int processName, String operator) {
        LogUtil.debug("NetworkShanYanLogger", "Switchfail code", processName, "_result", operator);
        // elapsed comes from SdkConfig.switchStartTime, not from the value onStart stored; for
        // example, now 20,500 and switchStartTime 20,000 give 500, which fills both duration
        // slots.
        long elapsed = System.currentTimeMillis() - SdkConfig.switchStartTime;
        EventReporter.getInstance().report(processName, this.simOperator, 1, "0", "0", operator, PreloadTracker.getSwitchStartTime(this.tracker), elapsed, elapsed, "0", operator, false, false);
    }

    @Override
    public void onSuccess(int processName, String operator) {
        LogUtil.debug("NetworkShanYanLogger", "Switchsuccess code", processName, "_result", operator);
        long elapsed = System.currentTimeMillis() - SdkConfig.switchStartTime;
        EventReporter.getInstance().report(processName, this.simOperator, 1, "0", "1", operator, PreloadTracker.getSwitchStartTime(this.tracker), elapsed, elapsed, "1", operator, false, false);
    }
}
