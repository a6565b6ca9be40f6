// Stands in for the one-key login SDK's internal central state: the context, the app's listeners and
// the delivery of each flow's result to them on the main thread.
package app.login.process;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.prelogin.PhonePrefetchManager;
import app.prelogin.SoCheckTool;
import app.util.PrefsStore;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.cmic.gen.sdk.auth.GenAuthnHelper;

import prelogin.AuthManager;
import prelogin.EventReporter;
import prelogin.InitManager;
import prelogin.LoginManager;

public class PreloadTracker {
    private static final PreloadTracker INSTANCE = new PreloadTracker();
    private final Handler main = new Handler(Looper.getMainLooper());

    // set by the SDK's facade
    public Context context;
    public String appId;
    public String appKey;
    public boolean autoFinish = true;
    public View loginButton;
    public InitListener initStatusListener;
    public PreLoginListener loginListener;
    public OpenLoginAuthListener openLoginListener;
    public OneKeyLoginListener oneKeyListener;
    public AuthResultListener resultListener;
    public ActionListener authPageListener;
    private String switchStartTime;

    public static PreloadTracker getInstance() {
        return INSTANCE;
    }

    /** Keeps the context and hooks this tracker's callbacks to the SDK's steps. */
    public void init(Context context) {
        this.context = context;
        if (PhonePrefetchManager.getContext(PhonePrefetchManager.getInstance()) == null) {
            PhonePrefetchManager.getInstance().init(context, GenAuthnHelper.getInstance(context), 0);
        }
        PhonePrefetchManager.getInstance().setCallback(new PreInitCallback(this));
        SoCheckTool.getInstance().setCallback(new SwitchCallback(this));
        InitManager.getInstance().listener = new InitCallback(this);
        LoginManager.getInstance().listener = new LoginCallback(this);
        AuthManager.getInstance().listener = new AuthCallback(this);
    }

    /** Drops the pre-fetched number, so the next pre-login asks the carrier again. */
    public void clear(Context context) {
        PrefsStore.putLong(context, "timeend", 0L);
        PrefsStore.putBoolean(context, "preResult", false);
        PrefsStore.putString(context, "SIMOperator", "");
    }

    /** Result of an open-auth-page request (process 3). */
    public void sendStatus(int code, String operator, int processName, String step, String status, String message, String duration,
                           long startTime, long elapsedTime, String innerCode, String innerMessage, boolean fromInit, boolean refreshUi) {
        main.post(new OpenLoginStatusTask(this, code, message));
        EventReporter.getInstance().report(code, operator, processName, step, status, message, duration, startTime, elapsedTime, innerCode, innerMessage, fromInit, refreshUi);
    }

    /** Result of a pre-login (process 2). */
    public static void reportStatus(PreloadTracker t, int code, String operator, int processName, String step, String status, String message, String duration,
                                    long startTime, long elapsedTime, String innerCode, String innerMessage, boolean fromInit, boolean refreshUi) {
        t.main.post(new LoginResultTask(t, code, message, operator, processName, step, status, duration, startTime, elapsedTime, innerCode, innerMessage, fromInit, refreshUi));
    }

    /** Result of init itself. */
    public static void handleFailure(PreloadTracker t, int code, String message) {
        t.main.post(new InitStatusTask(t, code, message));
    }

    /** Result of a one-key login (process 4); the login button works again. */
    public static void resetState(PreloadTracker t, int code, String message) {
        t.main.post(new OneKeyLoginStatusTask(t, code, message));
    }

    /** Result of the own-number check (process 11). */
    public static void saveResult(PreloadTracker t, int code, String message) {
        t.main.post(new ResultCallbackTask(t, code, message));
    }

    public static Context getContext(PreloadTracker t) {
        return t.context;
    }

    public static String getAppId(PreloadTracker t) {
        return t.appId;
    }

    public static String getAppKey(PreloadTracker t) {
        return t.appKey;
    }

    public static boolean isAutoFinish(PreloadTracker t) {
        return t.autoFinish;
    }

    public static View getLoginButton(PreloadTracker t) {
        return t.loginButton;
    }

    public static ActionListener getAuthPageListener(PreloadTracker t) {
        return t.authPageListener;
    }

    public static OneKeyLoginListener getOneKeyListener(PreloadTracker t) {
        return t.oneKeyListener;
    }

    public static InitListener getInitStatusListener(PreloadTracker t) {
        return t.initStatusListener;
    }

    public static void setInitStatusListener(PreloadTracker t, InitListener listener) {
        t.initStatusListener = listener;
    }

    public static PreLoginListener getLoginListener(PreloadTracker t) {
        return t.loginListener;
    }

    public static void setLoginListener(PreloadTracker t, PreLoginListener listener) {
        t.loginListener = listener;
    }

    public static OpenLoginAuthListener getOpenLoginListener(PreloadTracker t) {
        return t.openLoginListener;
    }

    public static void setOpenLoginListener(PreloadTracker t, OpenLoginAuthListener listener) {
        t.openLoginListener = listener;
    }

    public static AuthResultListener getResultListener(PreloadTracker t) {
        return t.resultListener;
    }

    public static void setResultListener(PreloadTracker t, AuthResultListener listener) {
        t.resultListener = listener;
    }

    public static String getSwitchStartTime(PreloadTracker t) {
        return t.switchStartTime;
    }

    public static void setSwitchStartTime(PreloadTracker t, String time) {
        t.switchStartTime = time;
    }

    /** The app's listener of a pre-login's result. */
    public interface PreLoginListener {
        void onLoginResult(int code, String result);
    }

    /** The app's listener of the own-number check's result. */
    public interface AuthResultListener {
        void onResult(int code, String result);
    }
}
