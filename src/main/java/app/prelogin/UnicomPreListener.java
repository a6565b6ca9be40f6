/*
 * Handles the result string from the unicom shield SDK's prefetch for PhonePrefetchManager. The
 * response carries resultData as a JSON string, which is parsed a second time to reach mobile and
 * accessCode. Success needs resultCode 0 and both values non-empty. The values are then stored
 * under the same keys UnicomPreCallback uses, and the SDK's resultMsg is forwarded with 1022. All
 * other outcomes become 1023, and any exception 1014.
 */
package app.prelogin;

import android.os.SystemClock;

import app.util.LogUtil;
import app.util.PrefsStore;
import app.util.ResultFactory;

import com.unikuwei.mianmi.account.shield.ResultListener;

import org.json.JSONObject;

public class UnicomPreListener implements ResultListener {
    public final PhonePrefetchManager reporter;
    public final String tokenPrefix;
    public final String requestId;
    public final int requestType;
    public final long startTime;
    public final long elapsedBase;
    public final long sequence;

    public UnicomPreListener(PhonePrefetchManager reporter, String tokenPrefix, String requestId, int requestType, long startTime, long elapsedBase, long sequence) {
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
            // A malformed outer or inner JSON string throws into the catch and is reported as
            // 1014.
            JSONObject objRet = new JSONObject(result);
            LogUtil.debug("ProcessShanYanLogger", new Object[]{"wo preinfo", objRet});
            // optInt returns 0 when resultCode is absent, so such a response takes the success
            // branch and then depends on resultData.
            int resultCode = objRet.optInt("resultCode");
            String resultData = objRet.optString("resultData");
            String resultMsg = objRet.optString("resultMsg");

            if (resultCode == 0) {
                // An empty resultData is reported as 1023 with resultCode, here 0.
                if (ResultFactory.isNotEmpty(resultData)) {
                    JSONObject dataJson = new JSONObject(resultData);
                    // The value under "mobile" is stored below as cucc_fakeMobile.
                    String fakeMobile = dataJson.optString("mobile");
                    String accessCode = dataJson.optString("accessCode");
                    // 判断是否都有值
                    if (ResultFactory.isNotEmpty(fakeMobile) && ResultFactory.isNotEmpty(accessCode)) {
                        // 保存取号结果
                        long cucc = PrefsStore.getLong(PhonePrefetchManager.getContext(reporter), "cuccPreFlag", 1800L);
                        // Same lifetime rule as UnicomPreCallback: cuccPreFlag seconds, default
                        // 1800, times 1000 gives the expiry in milliseconds.
                        long timeEnd = System.currentTimeMillis() + (cucc * 1000L);
                        PrefsStore.putLong(PhonePrefetchManager.getContext(reporter), "timeend", timeEnd);
                        PrefsStore.putString(PhonePrefetchManager.getContext(reporter), "cucc_fakeMobile", fakeMobile);
                        // tokenPrefix is prepended; unlike the other listeners, the success
                        // forwarded next carries the SDK's resultMsg instead of a fixed text.
                        PrefsStore.putString(PhonePrefetchManager.getContext(reporter), "cucc_accessCode", tokenPrefix + accessCode);
                        //通知预取号成功
                        PhonePrefetchManager.forwardResult(reporter, requestId,
                                ResultFactory.create(1022, resultMsg, "预取号成功"),
                                requestId, requestType,
                                SystemClock.uptimeMillis() - startTime, elapsedBase, sequence, false, resultMsg);
                    } else {
                        // Either value missing is reported as 1023 with the full raw result as
                        // detail.
                        reporter.reportResult(1023, requestId,
                                ResultFactory.create(resultCode, resultMsg, result)
                                , requestType, "" + resultCode, resultMsg, SystemClock.uptimeMillis() - startTime, elapsedBase, sequence, false);
                    }
                } else {
                    reporter.reportResult(1023, requestId,
                            ResultFactory.create(resultCode, resultMsg, result)
                            , requestType, "" + resultCode, resultMsg, SystemClock.uptimeMillis() - startTime, elapsedBase, sequence, false);
                }
            } else {
                reporter.reportResult(1023, requestId,
                        ResultFactory.create(resultCode, resultMsg, result)
                        , requestType, "" + resultCode, resultMsg, SystemClock.uptimeMillis() - startTime, elapsedBase, sequence, false);
            }
        } catch (Exception e) {
            // The catch takes any exception, so a null result or a bad nested string still yields
            // a 1014 report.
            e.printStackTrace();
            LogUtil.error("ExceptionShanYanTask", "mOperatePreCUCC--Exception_e=" + e);
            reporter.reportResult(1014, requestId,
                    ResultFactory.create(1014, e.getClass().getSimpleName(), "mOperatePreCUCC--Exception_e=" + e.toString())
                    , requestType, "1014", e.getClass().getSimpleName(), SystemClock.uptimeMillis() - startTime, elapsedBase, sequence, false);
        }
    }
}
