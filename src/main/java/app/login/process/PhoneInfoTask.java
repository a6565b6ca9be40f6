/*
 * Runnable that starts a phone-number prefetch. It arms TimeoutTimer and then branches on
 * SdkConfig.initState: state 2 starts the prelogin, state 1 leaves the request to the init already
 * running, and state 0 either reports 1032 when the stored accOff flag is 1 or starts
 * initialization. Any Exception cancels the timer and reports 1014 with the exception's class
 * name.
 */
package app.login.process;

import prelogin.InitManager;
import app.prelogin.OperatorResolver;
import app.prelogin.PhonePrefetchManager;

import app.util.LogUtil;
import app.util.PrefsStore;
import app.util.ResultFactory;
import util.TimeoutTimer;

import android.os.SystemClock;

import app.config.SdkConfig;

public class PhoneInfoTask implements Runnable {
    public final PreloadTracker tracker;
    public final int processName;
    public final long startUptime;
    public final long startTime;
    public final String extra;

    public PhoneInfoTask(PreloadTracker tracker, int processName, long startUptime, long startTime, String extra) {
        this.tracker = tracker;
        this.processName = processName;
        this.startUptime = startUptime;
        this.startTime = startTime;
        this.extra = extra;
    }

    @Override
    public void run() {
        try {
            // The timeout is stored in seconds with a default of 4, so the default arms the timer
            // for 4000 ms.
            int timeout = PrefsStore.getInt(PreloadTracker.getContext(this.tracker), "getPhoneInfoTimeOut", 4);
            String simOperator = OperatorResolver.getInstance().getOperator(PreloadTracker.getContext(this.tracker));
            // The timer is armed before branching, so it also covers a fresh initialization; the
            // catch block cancels it.
            TimeoutTimer.start(simOperator, timeout * 1000, this.processName, SystemClock.uptimeMillis(), this.startUptime, this.startTime);
            // 0: not initialized, 2: initialized
            int loginState = SdkConfig.initState.get();
            // State 1 is set by InitCallback.onInitStart and falls through here without any
            // action.
            if (loginState != 0) {
                if (loginState == 2) {
                    PhonePrefetchManager.getInstance().startPreLogin(this.processName, this.extra, this.startUptime, this.startTime);
                }
            } else if (1 == PrefsStore.getInt(PreloadTracker.getContext(this.tracker), "accOff", 0)) {
                PhonePrefetchManager.getInstance().reportResult(1032, OperatorResolver.getInstance().getOperator(PreloadTracker.getContext(this.tracker)), ResultFactory.create(1032, "用户被禁用", "用户被禁用"), this.processName, "1032", "check_error", 0L, this.startUptime, this.startTime, true);
            } else {
                InitManager.getInstance().init(this.processName, this.startUptime, this.startTime);
            }
        } catch (Exception e) {
            TimeoutTimer.cancel();
            e.printStackTrace();
            LogUtil.error("ExceptionShanYanTask", "getPhoneInfoMethod Exception_e=", e);
            PhonePrefetchManager.getInstance().reportResult(1014, OperatorResolver.getInstance().getOperator(PreloadTracker.getContext(this.tracker)), ResultFactory.create(1014, e.getClass().getSimpleName(), "getPhoneInfoMethod--Exception_e=" + e.toString()), this.processName, "1014", e.getClass().getSimpleName(), 0L, this.startUptime, this.startTime, false);
        }
    }
}
