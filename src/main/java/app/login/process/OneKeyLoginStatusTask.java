/*
 * Runnable that hands a one-key-login code and message to the tracker's one-key listener, then
 * makes the tracker's login button clickable again. Unlike the other status tasks it keeps the
 * listener registered, so repeated results reach it. When no listener is set, the button is left
 * unchanged.
 */
package app.login.process;

public class OneKeyLoginStatusTask implements Runnable {
    public final PreloadTracker tracker;
    public final int code;
    public final String message;

    public OneKeyLoginStatusTask(PreloadTracker tracker, int code, String message) {
        this.tracker = tracker;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (PreloadTracker.getOneKeyListener(this.tracker) != null) {
            PreloadTracker.getOneKeyListener(this.tracker).getOneKeyLoginStatus(this.code, this.message);
            if (PreloadTracker.getLoginButton(this.tracker) != null) {
                PreloadTracker.getLoginButton(this.tracker).setClickable(true);
            }
        }
    }
}
