/*
 * Handles the result string from the telecom operator SDK's prefetch for PhonePrefetchManager. On
 * success it stores the number, the prefixed access code, gwAuth and an expiry time in
 * preferences, then forwards code 1022 through forwardResult. Every other outcome goes to
 * reportResult with 1023, or 1014 when JSON parsing fails. The constructor captures the request's
 * identity and timing, so each report carries the uptime elapsed since startTime together with
 * elapsedBase and sequence.
 */
package app.prelogin;

import android.os.SystemClock;

import app.util.LogUtil;
import app.util.PrefsStore;
import app.util.ResponseUtil;
import app.util.ResultFactory;

import cn.com.chinatelecom.account.api.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All fields are final, so every report from this listener carries the values captured at
 * construction.
 */
public class TelecomPreListener implements ResultListener {
    public final PhonePrefetchManager reporter;
    public final String tokenPrefix;
    public final String requestId;
    public final int requestType;
    public final long startTime;
    public final long elapsedBase;
    public final long sequence;

    public TelecomPreListener(PhonePrefetchManager reporter, String tokenPrefix, String requestId, int requestType, long startTime, long elapsedBase, long sequence) {
        this.reporter = reporter;
        this.tokenPrefix = tokenPrefix;
        this.requestId = requestId;
        this.requestType = requestType;
        this.startTime = startTime;
        this.elapsedBase = elapsedBase;
        this.sequence = sequence;
    }

    @Override
    public void onResult(String result) {
        try {
            // An empty result is reported as 1023 with the fixed code "1003", since there is no
            // carrier code to parse.
            if (ResultFactory.isNotEmpty(result)) {
                JSONObject response = new JSONObject(result);
                LogUtil.debug("ProcessShanYanLogger", new Object[]{"ct preinfo", response});
                // optInt yields 0 when "result" is absent or not a number, so such a response
                // takes the success branch and then depends on "data".
                int code = response.optInt("result");
                if (code == 0) {
                    JSONObject data = response.optJSONObject("data");
                    if (null != data) {
                        String fakeMobile = data.optString("number");
                        String accessCode = data.optString("accessCode");
                        String gwAuth = data.optString("gwAuth");
                        // All three fields must be non-empty; missing any one is reported as 1023
                        // carrying the carrier code, which is 0 here.
                        if (ResultFactory.isNotEmpty(fakeMobile) && ResultFactory.isNotEmpty(accessCode) && ResultFactory.isNotEmpty(gwAuth)) {
                            // ctccPreFlag is a lifetime in seconds, default 600; with it, timeEnd
                            // is now plus 600,000 ms, ten minutes ahead.
                            long ctccPreFlag = PrefsStore.getLong(PhonePrefetchManager.getContext(reporter), "ctccPreFlag", 600L);
                            long timeEnd = System.currentTimeMillis() + (ctccPreFlag * 1000L);
                            PrefsStore.putLong(PhonePrefetchManager.getContext(reporter), "timeend", timeEnd);
                            PrefsStore.putString(PhonePrefetchManager.getContext(reporter), "ctcc_number", fakeMobile);
                            // tokenPrefix is prepended, so prefix "2" and code "abc" store "2abc".
                            PrefsStore.putString(PhonePrefetchManager.getContext(reporter), "ctcc_accessCode", tokenPrefix + accessCode);
                            PrefsStore.putString(PhonePrefetchManager.getContext(reporter), "ctcc_gwAuth", gwAuth);
                            // Preferences are written before the success is forwarded, so anything
                            // reacting to 1022 can already read them.
                            PhonePrefetchManager.forwardResult(reporter, requestId,
                                    ResultFactory.create(1022, "预取号成功", "预取号成功"),
                                    requestId, requestType,
                                    SystemClock.uptimeMillis() - startTime, elapsedBase, sequence, false, "预取号成功");
                        } else {
                            reporter.reportResult(1023, requestId,
                                    ResultFactory.create(code, ResponseUtil.parseMessage(result), result)
                                    , requestType, "" + code, ResponseUtil.parseMessage(result), SystemClock.uptimeMillis() - startTime, elapsedBase, sequence, false);
                        }
                    } else {
                        reporter.reportResult(1023, requestId,
                                ResultFactory.create(code, ResponseUtil.parseMessage(result), result)
                                , requestType, "" + code, ResponseUtil.parseMessage(result), SystemClock.uptimeMillis() - startTime, elapsedBase, sequence, false);
                    }
                } else {
                    reporter.reportResult(1023, requestId,
                            ResultFactory.create(code, ResponseUtil.parseMessage(result), result)
                            , requestType, "" + code, ResponseUtil.parseMessage(result), SystemClock.uptimeMillis() - startTime, elapsedBase, sequence, false);
                }
            } else {
                reporter.reportResult(1023, requestId,
                        ResultFactory.create(1023, ResponseUtil.parseMessage(result), result)
                        , requestType, "1003", "电信SDK未知异常", SystemClock.uptimeMillis() - startTime, elapsedBase, sequence, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.error("ExceptionShanYanTask", "mOperatePreCTCC--Exception_e=" + e.toString());
            reporter.reportResult(1014, requestId,
                    ResultFactory.create(1014, e.getClass().getSimpleName(), "mOperatePreCTCC--Exception_e=" + e.toString())
                    , requestType, "1014", e.getClass().getSimpleName(), SystemClock.uptimeMillis() - startTime, elapsedBase, sequence, false);
        }
    }
}
