/*
 * Runnable that delivers one init status code and message to the tracker's init-status listener
 * and then passes null to its setter, so one registered listener gets one result. When no listener
 * is set, it does nothing.
 */
package app.login.process;

public class InitStatusTask implements Runnable {
    public final PreloadTracker tracker;
    public final int code;
    public final String message;

    public InitStatusTask(PreloadTracker tracker, int code, String message) {
        this.tracker = tracker;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (PreloadTracker.getInitStatusListener(this.tracker) != null) {
            PreloadTracker.getInitStatusListener(this.tracker).getInitStatus(this.code, this.message);
            PreloadTracker.setInitStatusListener(this.tracker, null);
        }
    }
}
