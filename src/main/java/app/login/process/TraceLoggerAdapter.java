/*
 * Routes CtAuth's debug, info and warn trace output into LogUtil.debug under the process tag,
 * labelling each line with its level and the two strings it received.
 */
package app.login.process;

import app.util.LogUtil;

import cn.com.chinatelecom.account.api.TraceLogger;

public class TraceLoggerAdapter implements TraceLogger {
    public final InitCallback callback;

    public TraceLoggerAdapter(InitCallback initCallback) {
        this.callback = initCallback;
    }

    @Override
    public void debug(String tag, String msg) {
        LogUtil.debug("ProcessShanYanLogger", "debug s", tag, "s1", msg);
    }

    @Override
    public void info(String tag, String msg) {
        LogUtil.debug("ProcessShanYanLogger", "info s", tag, "s1", msg);
    }

    /**
     * Warnings are also logged at debug level, with the throwable added as the last item.
     */
    @Override
    public void warn(String tag, String message, Throwable error) {
        LogUtil.debug("ProcessShanYanLogger", "warn s", tag, "s1", message, "throwable", error);
    }
}
