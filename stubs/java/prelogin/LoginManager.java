// Stands in for the one-key login SDK's internal opener of the auth page. The page shows the number
// read through the SIM's carrier; there is no SIM here, so it does not open and the request fails.
package prelogin;

import android.os.SystemClock;

import app.util.ResultFactory;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    public Listener listener;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void start(String appKey, String appId, String operator, long startUptime, long startTime) {
        if (listener != null) {
            listener.onLoginStart();
            listener.onLoginFail(1023, operator, ResultFactory.create(1023, "预取号失败", "no SIM card"), 3, "1023", "no SIM card",
                    startUptime, SystemClock.uptimeMillis(), startTime);
        }
    }

    public interface Listener {
        void onLoginStart();

        void onLoginFail(int code, String operator, String result, int processName, String innerCode, String innerMessage, long startUptime, long endUptime, long startTime);

        void onLoginSuccess(int code, String operator, String result, String innerCode, long startUptime, long endUptime, long startTime);
    }
}
