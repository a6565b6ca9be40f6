/*
 * Forwards each auth-page action event to whatever listener the shared PreloadTracker holds at
 * that moment, then logs it. When no listener is set, the event is only logged.
 */
package app.login.process;

import com.chuanglan.shanyan_sdk.listener.ActionListener;

import app.util.LogUtil;

public class AuthPageActionAdapter implements ActionListener {
    public final PreloadTracker tracker;

    public AuthPageActionAdapter(PreloadTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void ActionListner(int type, int id, String message) {
        if (PreloadTracker.getAuthPageListener(this.tracker) != null) {
            PreloadTracker.getAuthPageListener(this.tracker).ActionListner(type, id, message);
        }
        LogUtil.debug("ProcessShanYanLogger", "setAuthPageActionListener type", type, "code", id, "message", message);
    }
}
