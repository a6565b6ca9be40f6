// Stands in for the one-key login SDK's internal hand-off of a one-key login (token) result to the
// login listener.
package app.prelogin;

import prelogin.LoginManager;

public class LoginResultDispatcher {
    private static final LoginResultDispatcher INSTANCE = new LoginResultDispatcher();

    public static LoginResultDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatchFailure(int code, String operator, String result, int processName, String innerCode, String innerMessage, long startUptime, long endUptime, long startTime) {
        LoginManager.Listener listener = LoginManager.getInstance().listener;
        if (listener != null) {
            listener.onLoginFail(code, operator, result, processName, innerCode, innerMessage, startUptime, endUptime, startTime);
        }
    }

    public void dispatchResult(int code, String operator, String result, String innerCode, long startUptime, long endUptime, long startTime) {
        LoginManager.Listener listener = LoginManager.getInstance().listener;
        if (listener != null) {
            listener.onLoginSuccess(code, operator, result, innerCode, startUptime, endUptime, startTime);
        }
    }
}
