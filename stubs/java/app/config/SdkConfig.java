// Stands in for the one-key login SDK's internal run-time settings and flags (also named
// config.SdkConfig in the tree).
package app.config;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SdkConfig {
    public static boolean debugMode;
    public static boolean logEnabled;
    /** Init the SDK's context when no device id is stored yet. */
    public static boolean cacheCheckEnabled = true;
    /** Whether a one-key login (token) is under way rather than opening the auth page. */
    public static boolean oneKeyLoginMode;
    /** Pre-login timeout in seconds set by the app; 4 lets the server's value apply. */
    public static int phoneInfoTimeout = 4;

    /** 0: not initialized, 1: init under way, 2: initialized. */
    public static final AtomicInteger initState = new AtomicInteger();
    public static final AtomicBoolean initRunning = new AtomicBoolean();
    public static final AtomicBoolean preLoginRunning = new AtomicBoolean();
    public static final AtomicBoolean authRunning = new AtomicBoolean();
    public static final AtomicBoolean openAuthPending = new AtomicBoolean();
    public static final AtomicBoolean authPending = new AtomicBoolean();
    public static final AtomicBoolean loginFailed = new AtomicBoolean();

    // wall-clock millis
    public static long checkStartTime;
    public static long switchStartTime;
    public static long loginStartTime;
    // SystemClock.uptimeMillis values
    public static long loginStartUptime;
    public static long loginStepUptime;
}
