/*
 * Runnable that gives one result code and message to the tracker's result listener and then passes
 * null to its setter. Without a listener, it does nothing.
 */
package app.login.process;

public class ResultCallbackTask implements Runnable {
    public final PreloadTracker tracker;
    public final int code;
    public final String message;

    public ResultCallbackTask(PreloadTracker tracker, int code, String message) {
        this.tracker = tracker;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (PreloadTracker.getResultListener(this.tracker) != null) {
            PreloadTracker.getResultListener(this.tracker).onResult(this.code, this.message);
            PreloadTracker.setResultListener(this.tracker, null);
        }
    }
}
