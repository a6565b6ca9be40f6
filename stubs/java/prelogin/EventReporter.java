// Stands in for the one-key login SDK's internal event reporter. Its report server is unreachable
// here, so each event is only logged.
package prelogin;

import app.util.LogUtil;

public class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    /** Called once init succeeded: with no report server there is no upload to set up. */
    public void prepare() {
    }

    public void report(int code, String operator, int processName, String step, String status, String message, String duration,
                       long startTime, long elapsedTime, String innerCode, String innerMessage, boolean fromInit, boolean refreshUi) {
        LogUtil.debug("ProcessShanYanLogger", "report code=", code, " operator=", operator, " process=", processName, " step=", step,
                " status=", status, " message=", message, " start=", startTime, " elapsed=", elapsedTime, " inner=", innerCode, "/", innerMessage);
    }
}
