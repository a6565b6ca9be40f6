// Stands in for the one-key login SDK's internal check of the device's own number. It goes through the
// SIM's carrier; there is no SIM here, so it fails.
package prelogin;

import android.os.SystemClock;

import app.util.ResultFactory;

public class AuthManager {
    private static final AuthManager INSTANCE = new AuthManager();
    public Listener listener;

    public static AuthManager getInstance() {
        return INSTANCE;
    }

    public void authenticate(String operator, long startUptime, long startTime) {
        if (listener != null) {
            listener.onAuthStart();
            listener.onAuthFail(1023, operator, ResultFactory.create(1023, "本机号校验失败", "no SIM card"), 11, "1023", "no SIM card",
                    startTime, SystemClock.uptimeMillis(), SystemClock.uptimeMillis() - startUptime);
        }
    }

    public interface Listener {
        void onAuthStart();

        void onAuthFail(int code, String operator, String result, int method, String innerCode, String innerMessage, long startTime, long endUptime, long duration);

        void onAuthSuccess(int code, String operator, String result, String innerCode, long startTime, long endUptime, long duration);
    }
}
