// Stands in for the one-key login SDK's internal init: it asks the SDK's server for the carrier
// credentials through PreLoginTask and hands the outcome to its listener.
package prelogin;

import android.content.Context;

import app.config.SdkConfig;
import app.login.process.PreloadTracker;
import app.prelogin.PreLoginTask;

public class InitManager {
    private static final InitManager INSTANCE = new InitManager();
    public Listener listener;

    public static InitManager getInstance() {
        return INSTANCE;
    }

    public void init(int processName, long startUptime, long startTime) {
        SdkConfig.initRunning.set(true);
        if (listener != null) {
            listener.onInitStart(processName);
        }
        Context context = PreloadTracker.getContext(PreloadTracker.getInstance());
        new PreLoginTask(context, listener, processName, startUptime, startTime).run();
    }

    public interface Listener {
        void onInitStart(int processName);

        void onInitFail(int code, int processName, String result, String innerCode, String innerMessage, long elapsed, long startTime);

        void onInitSuccess(int code, int processName, String result, String message, boolean preFlag, long elapsed, long startTime);
    }
}
