package app.login.process;

import listener.AuthPageActionListener;

import util.LogUtil;

public class AuthPageActionAdapter implements AuthPageActionListener {
    public final PreloadTracker tracker;

    public AuthPageActionAdapter(PreloadTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onAuthPageAction(int type, int id, String message) {
        // Forwarding is optional; with no listener set the action is still logged, and the
        // listener stays set for later actions.
        if (PreloadTracker.getAuthPageListener(this.tracker) != null) {
            PreloadTracker.getAuthPageListener(this.tracker).onAuthPageAction(type, id, message);
        }
        LogUtil.debug("ProcessShanYanLogger", "setAuthPageActionListener type", type, "code", id, "message", message);
    }
}
