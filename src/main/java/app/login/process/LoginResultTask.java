/*
 * Runnable that holds one login result together with every argument of its report. When run, it
 * passes code and message to the tracker's login listener, passes null to the listener setter, and
 * only then sends the stored fields to EventReporter in constructor order. When no listener is
 * registered, neither the callback nor the report happens.
 */
package app.login.process;

import prelogin.EventReporter;

public class LoginResultTask implements Runnable {
    public final PreloadTracker tracker;
    public final int code;
    public final String message;
    public final String operator;
    public final int processName;
    public final String step;
    public final String status;
    public final String duration;
    public final long startTime;
    public final long elapsedTime;
    public final String innerCode;
    public final String innerMessage;
    public final boolean fromInit;
    public final boolean refreshUi;

    /**
     * Every field is final, so the report uses exactly the values captured here, whenever the task
     * runs.
     */
    public LoginResultTask(PreloadTracker tracker, int code, String message, String operator, int processName, String step, String status, String duration, long startTime, long elapsedTime, String innerCode, String innerMessage, boolean fromInit, boolean refreshUi) {
        this.tracker = tracker;
        this.code = code;
        this.message = message;
        this.operator = operator;
        this.processName = processName;
        this.step = step;
        this.status = status;
        this.duration = duration;
        this.startTime = startTime;
        this.elapsedTime = elapsedTime;
        this.innerCode = innerCode;
        this.innerMessage = innerMessage;
        this.fromInit = fromInit;
        this.refreshUi = refreshUi;
    }

    @Override
    public void run() {
        // The report sits inside the listener check, so reporting depends on a listener being set.
        if (PreloadTracker.getLoginListener(this.tracker) != null) {
            PreloadTracker.getLoginListener(this.tracker).onLoginResult(this.code, this.message);
            PreloadTracker.setLoginListener(this.tracker, null);
            EventReporter.getInstance().report(this.code, this.operator, this.processName, this.step, this.status, this.message, this.duration, this.startTime, this.elapsedTime, this.innerCode, this.innerMessage, this.fromInit, this.refreshUi);
        }
    }
}
