// Stands in for the one-key login SDK's internal handler of China Mobile's pre-login reply
// (resultCode 103000 is success).
package app.prelogin;

import android.os.SystemClock;

import app.util.PrefsStore;
import app.util.ResultFactory;

import com.cmic.gen.sdk.auth.GenTokenListener;

import org.json.JSONObject;

public class CmccPreListener implements GenTokenListener {
    public final PhonePrefetchManager reporter;
    public final String operator;
    public final int processName;
    public final long startTimeDo;
    public final long startTime;
    public final long startElapsedTime;

    public CmccPreListener(PhonePrefetchManager reporter, String operator, int processName, long startTimeDo, long startTime, long startElapsedTime) {
        this.reporter = reporter;
        this.operator = operator;
        this.processName = processName;
        this.startTimeDo = startTimeDo;
        this.startTime = startTime;
        this.startElapsedTime = startElapsedTime;
    }

    @Override
    public void onGetTokenComplete(int requestCode, JSONObject result) {
        JSONObject reply = result == null ? new JSONObject() : result;
        int code = reply.optInt("resultCode");
        String desc = reply.optString("desc");
        long elapsed = SystemClock.uptimeMillis() - startTimeDo;
        if (code == 103000) {
            // the number stays valid for cmccPreFlag seconds
            long valid = PrefsStore.getLong(PhonePrefetchManager.getContext(reporter), "cmccPreFlag", 3600L);
            PrefsStore.putLong(PhonePrefetchManager.getContext(reporter), "timeend", System.currentTimeMillis() + valid * 1000L);
            PhonePrefetchManager.forwardResult(reporter, operator, ResultFactory.create(1022, "预取号成功", "预取号成功"),
                    operator, processName, elapsed, startTime, startElapsedTime, false, "预取号成功");
        } else {
            reporter.reportResult(1023, operator, ResultFactory.create(code, desc, reply.toString()),
                    processName, "" + code, desc, elapsed, startTime, startElapsedTime, false);
        }
    }
}
