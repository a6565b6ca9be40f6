/*
 * Runnable that gives one auth-page status code and message to the tracker's open-login listener
 * and then passes null to its setter. When no listener is set, it does nothing.
 */
package app.login.process;

public class OpenLoginStatusTask implements Runnable {
    public final PreloadTracker tracker;
    public final int code;
    public final String message;

    public OpenLoginStatusTask(PreloadTracker tracker, int code, String message) {
        this.tracker = tracker;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (PreloadTracker.getOpenLoginListener(this.tracker) != null) {
            PreloadTracker.getOpenLoginListener(this.tracker).getOpenLoginAuthStatus(this.code, this.message);
            PreloadTracker.setOpenLoginListener(this.tracker, null);
        }
    }
}
