/*
 * Adapts the CallBack from the com.sdk.base API into prefetch reports for PhonePrefetchManager. A
 * success with code 0 and both fakeMobile and accessCode present is stored in preferences with an
 * expiry time and forwarded as 1022. A failure callback, a non-zero code or a missing value is
 * reported as 1023, and any exception as 1014. Each report uses the requestId, type and timing
 * captured at construction.
 */
package app.prelogin;

import android.os.SystemClock;

import app.util.LogUtil;
import app.util.PrefsStore;
import app.util.ResultFactory;

import com.sdk.base.api.CallBack;

import org.json.JSONObject;

public class UnicomPreCallback implements CallBack<Object> {
    public final PhonePrefetchManager reporter;
    public final String tokenPrefix;
    public final String requestId;
    public final int requestType;
    public final long startTime;
    public final long elapsedBase;
    public final long sequence;

    public UnicomPreCallback(PhonePrefetchManager reporter, String tokenPrefix, String requestId, int requestType, long startTime, long elapsedBase, long sequence) {
        this.reporter = reporter;
        this.tokenPrefix = tokenPrefix;
        this.requestId = requestId;
        this.requestType = requestType;
        this.startTime = startTime;
        this.elapsedBase = elapsedBase;
        this.sequence = sequence;
    }

    @Override
    public void onFailed(int code, int status, String responseMessage, String requestId) {
        LogUtil.debug("ProcessShanYanLogger", new Object[]{"cu preinfo onfailed", code, responseMessage, status, requestId});
        reporter.reportResult(1023, this.requestId
                , ResultFactory.create(status, responseMessage, "_code=" + code + "_msg=" + responseMessage + "_status=" + status
                        + "_seq=" + requestId)
                , requestType, "" + status, responseMessage, SystemClock.uptimeMillis() - startTime, elapsedBase, sequence, false);
    }

    @Override
    public void onSuccess(int code, String message, int status, Object response, String requestId) {
        try {
            LogUtil.debug("ProcessShanYanLogger", new Object[]{"cu preinfo onsuccess", code, message, status, response, requestId});
            // Only code 0 counts as success; on failure the status and message are what get
            // reported.
            if (code == 0) {
                // A null response makes toString throw, which the catch reports as 1014; a
                // non-JSON response does the same.
                JSONObject objRet = new JSONObject(response.toString());
                String fakeMobile = objRet.optString("fakeMobile");
                String accessCode = objRet.optString("accessCode");

                // 判断是否都有值
                if (ResultFactory.isNotEmpty(fakeMobile) && ResultFactory.isNotEmpty(accessCode)) {
                    // 保存取号结果
                    long cucc = PrefsStore.getLong(PhonePrefetchManager.getContext(reporter), "cuccPreFlag", 1800L);
                    // cuccPreFlag is in seconds, default 1800, so timeEnd lands 1,800,000 ms
                    // (thirty minutes) from now.
                    long timeEnd = System.currentTimeMillis() + (cucc * 1000L);
                    PrefsStore.putLong(PhonePrefetchManager.getContext(reporter), "timeend", timeEnd);
                    PrefsStore.putString(PhonePrefetchManager.getContext(reporter), "cucc_fakeMobile", fakeMobile);
                    // tokenPrefix is prepended before storing; the same keys are written by
                    // UnicomPreListener, so the later success overwrites the earlier one.
                    PrefsStore.putString(PhonePrefetchManager.getContext(reporter), "cucc_accessCode", tokenPrefix + accessCode);
                    //通知预取号成功
                    PhonePrefetchManager.forwardResult(reporter, this.requestId,
                            ResultFactory.create(1022, "预取号成功", "预取号成功"),
                            this.requestId, requestType,
                            SystemClock.uptimeMillis() - startTime, elapsedBase, sequence, false, "预取号成功");
                } else {
                    // Either value missing is reported as 1023, with the whole response included
                    // in the detail text for diagnosis.
                    reporter.reportResult(1023, this.requestId
                            , ResultFactory.create(status, message, "_code=" + code + "_msg=" + message + "_status=" + status
                                    + "_response=" + response + "_seq=" + requestId)
                            , requestType, "" + status, message, SystemClock.uptimeMillis() - startTime, elapsedBase, sequence, false);
                }
            } else {
                reporter.reportResult(1023, this.requestId
                        , ResultFactory.create(status, message, "_code=" + code + "_msg=" + message + "_status=" + status
                                + "_response=" + response + "_seq=" + requestId)
                        , requestType, "" + status, message, SystemClock.uptimeMillis() - startTime, elapsedBase, sequence, false);
            }
        } catch (Exception e) {
            // Any exception, parsing included, is reported as 1014 with the exception's simple
            // class name as the message.
            e.printStackTrace();
            LogUtil.error("ExceptionShanYanTask", "mOperatePreCUCC--Exception_e=" + e.toString());
            reporter.reportResult(1014, this.requestId,
                    ResultFactory.create(1014, e.getClass().getSimpleName(), "mOperatePreCUCC--Exception_e=" + e.toString())
                    , requestType, "1014", e.getClass().getSimpleName(), SystemClock.uptimeMillis() - startTime, elapsedBase, sequence, false);
        }
    }
}
