/*
 * Handles the outcome of the init request for a PreLoginTask. onInitResponse validates the JSON,
 * copies the credentials, flags, timeouts and switch states from its data object into PrefsStore,
 * then reports success. onInitError and each failed check report an error code instead. Every
 * report carries type, the time elapsed since startTime on the uptime clock, and timeLimit. When
 * type is 1 and no pre-login result is cached yet, PreLoginTask.cacheResult is also called after
 * storing.
 */
package app.prelogin;

import android.os.SystemClock;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.base.BaseCallback;
import app.config.SdkConfig;
import app.login.process.PreloadTracker;
import app.util.LogUtil;
import app.util.PrefsStore;
import app.util.ResultFactory;

public class InitResultCallback extends BaseCallback {
    /**
     * 上个类传递过来的监听事件，这里处理后，需要传值出去
     */
    public final PreLoginTask listener;

    /**
     * 请求入参，仅用于日志输出
     */
    public final Map params;

    /**
     * 请求类型：复用上个类的参数；为1时缓存初始化结果
     */
    public final int type;

    /**
     * 请求开始时间（SystemClock.uptimeMillis）
     */
    public final long startTime;

    /**
     * Forwarded unchanged as the last argument of every report call, next to the elapsed time.
     */
    public final long timeLimit;

    public InitResultCallback(PreLoginTask listener, Map params, int type, long startTime, long timeLimit){
        this.listener = listener;
        this.params = params;
        this.type = type;
        this.startTime = startTime;
        this.timeLimit = timeLimit;
    }

    /**
     * 闪验初始化接口回调
     * @param json 请求响应JSON
     */
    @Override
    public void onInitResponse(String json) {
        // Checks run in this order: an invalid body gives 1002, a retCode other than "0" gives
        // 1019, a missing data object gives 1002, an accOff of 1 gives 1032, and otherwise success
        // is 1022. Each failure returns right after its report.
        try{
            // The request parameters and raw body are logged only when both debug mode and logging
            // are enabled.
            if(SdkConfig.debugMode && SdkConfig.logEnabled){
                LogUtil.logInfo("ProcessShanYanLogger", "initStart params", params, "\nresult==", json);
            }
            if(!ResultFactory.isValid(json)){
                listener.report(1002, type, ResultFactory.buildResult(1002, PreLoginTask.getErrorMessage(listener, json), json), "1002", json, SystemClock.uptimeMillis()-startTime, timeLimit);
                return;
            }
            JSONObject jsonObj = new JSONObject(json);
            String retCode = jsonObj.optString("retCode");
            if(!"0".equals(retCode)){
                listener.report(1019, type, ResultFactory.buildResult(1019, PreLoginTask.getErrorMessage(listener, json), json), ""+retCode, json, SystemClock.uptimeMillis()-startTime, timeLimit);
                return;
            }
            JSONObject data = jsonObj.optJSONObject("data");
            if(data == null){
                // Unlike the two reports above, this one passes the extracted error message as the
                // detail argument instead of the raw body.
                listener.report(1002, type, ResultFactory.buildResult(1002, PreLoginTask.getErrorMessage(listener, json), json), ""+retCode, PreLoginTask.getErrorMessage(listener, json), SystemClock.uptimeMillis()-startTime, timeLimit);
                return;
            }
            // optString yields an empty string for absent keys, so the credential keys below are
            // written even when empty, unlike the optional fields that are checked with isValid
            // first.
            String cmccAppid = data.optString("cmccAppid");
            String cmccAppkey = data.optString("cmccAppkey");
            String cuccAppid = data.optString("cuccAppid");
            String cuccAppkey = data.optString("cuccAppkey");
            String woClientId = data.optString("woClientId");
            String woClientSecret = data.optString("woClientSecret");
            String ctccAppid = data.optString("ctccAppid");
            String ctccAppkey = data.optString("ctccAppkey");
            String appId = data.optString("appId");
            String reportFlag = data.optString("reportFlag");
            String reportCount = data.optString("reportCount");
            String reportMax = data.optString("reportMax");
            String cmccPreFlag = data.optString("cmccPreFlag");
            String cuccPreFlag = data.optString("cuccPreFlag");
            String ctccPreFlag = data.optString("ctccPreFlag");
            String initFlag = data.optString("initFlag");
            String authPageFlag = data.optString("authPageFlag");
            String preFailFlag = data.optString("preFailFlag");
            String ispStatus = data.optString("ispStatus");
            String pks = data.optString("pks");
            String cmccfn = data.optString("cmccfn");
            String accOff = data.optString("accOff");
            String accountFlag = data.optString("accountFlag");
            String pStyle = data.optString("pstyle");

            String ns = data.optString("ns");
            String backRP = data.optString("backrp");

            String rptDly = data.optString("rptDly");

            // initTimestart uses wall-clock milliseconds, whereas elapsed durations use the uptime
            // clock, which resets on reboot.
            PrefsStore.put(PreLoginTask.getContext(listener), "initTimestart", System.currentTimeMillis());
            PrefsStore.put(PreLoginTask.getContext(listener), "cmccAppid", cmccAppid);
            PrefsStore.put(PreLoginTask.getContext(listener), "cmccAppkey", cmccAppkey);
            PrefsStore.put(PreLoginTask.getContext(listener), "ctccAppid", ctccAppid);
            PrefsStore.put(PreLoginTask.getContext(listener), "ctccAppkey", ctccAppkey);
            PrefsStore.put(PreLoginTask.getContext(listener), "cuccAppid", cuccAppid);
            PrefsStore.put(PreLoginTask.getContext(listener), "cuccAppkey", cuccAppkey);
            PrefsStore.put(PreLoginTask.getContext(listener), "woClientId", woClientId);
            PrefsStore.put(PreLoginTask.getContext(listener), "woClientSecret", woClientSecret);
            PrefsStore.put(PreLoginTask.getContext(listener), "appId", appId);
            // isInitCache becomes true as soon as the credentials are written, before the account
            // check below can stop processing.
            PrefsStore.put(PreLoginTask.getContext(listener), "isInitCache", true);
            /**账号惩罚控制**/
            if(ResultFactory.isValid(accOff)){
                PrefsStore.put(PreLoginTask.getContext(listener), "accOff", Integer.parseInt(String.valueOf(accOff)));
                if(Integer.parseInt(String.valueOf(accOff)) == 1){
                    listener.report(1032, type, ResultFactory.buildResult(1032, "用户被禁用", "用户被禁用"), "1032", "check_error",  SystemClock.uptimeMillis()-startTime, timeLimit);
                    return;
                }
            }
            if(ResultFactory.isValid(rptDly)){
                PrefsStore.put(PreLoginTask.getContext(listener), "rptDly", rptDly);
            }
            if(ResultFactory.isValid(backRP)){
                PrefsStore.put(PreLoginTask.getContext(listener), "backrp", backRP);
            }
            if(ResultFactory.isValid(ns)){
                PrefsStore.put(PreLoginTask.getContext(listener), "ns", ns);
            }
            if(ResultFactory.isValid(pStyle)){
                PrefsStore.put(PreLoginTask.getContext(listener), "pstyle", pStyle);
            }
            if(ResultFactory.isValid(cmccfn)){
                PrefsStore.put(PreLoginTask.getContext(listener), "cmccfn", cmccfn);
            }
            if(ResultFactory.isValid(accountFlag)){
                PrefsStore.put(PreLoginTask.getContext(listener), "accountFlag", accountFlag);
            }
            // sto carries three comma-separated timeouts in this order: init, phone info, auth
            // page. For "5,4,6" the code stores 5, then 4 or the configured value, then 6.
            String sto = data.optString("sto");
            if(ResultFactory.isValid(sto) && sto.contains(",")){
                String[] timeOutArr=sto.split(",");
                String initTimeOut = timeOutArr[0];
                String phoneInfoTimeOut = timeOutArr[1];
                String openLoginAuthTimeOut = timeOutArr[2];
                PrefsStore.put(PreLoginTask.getContext(listener), "initTimeOut", Integer.parseInt(String.valueOf(initTimeOut)));
                // The server's phone-info timeout is used only while SdkConfig.phoneInfoTimeout
                // equals 4. Any other configured value, such as 8, is stored instead.
                if(4 == SdkConfig.phoneInfoTimeout){
                    PrefsStore.put(PreLoginTask.getContext(listener), "getPhoneInfoTimeOut", Integer.parseInt(String.valueOf(phoneInfoTimeOut)));
                }else{
                    PrefsStore.put(PreLoginTask.getContext(listener), "getPhoneInfoTimeOut", SdkConfig.phoneInfoTimeout);
                }
                PrefsStore.put(PreLoginTask.getContext(listener), "openLoginAuthTimeOut", Integer.parseInt(String.valueOf(openLoginAuthTimeOut)));
            }

            if(ResultFactory.isValid(authPageFlag)){
                PrefsStore.put(PreLoginTask.getContext(listener), "authPageFlag", Long.parseLong(authPageFlag));
            }
            if(ResultFactory.isValid(reportFlag)){
                PrefsStore.put(PreLoginTask.getContext(listener), "reportFlag", Long.parseLong(reportFlag));
            }
            if(ResultFactory.isValid(reportCount)){
                PrefsStore.put(PreLoginTask.getContext(listener), "reportCount", Long.parseLong(reportCount));
            }
            if(ResultFactory.isValid(reportMax)){
                PrefsStore.put(PreLoginTask.getContext(listener), "reportMax", Integer.parseInt(reportMax));
            }
            if(ResultFactory.isValid(cmccPreFlag)){
                PrefsStore.put(PreLoginTask.getContext(listener), "cmccPreFlag", Long.parseLong(cmccPreFlag));
            }
            if(ResultFactory.isValid(cuccPreFlag)){
                PrefsStore.put(PreLoginTask.getContext(listener), "cuccPreFlag", Long.parseLong(cuccPreFlag));
            }
            if(ResultFactory.isValid(ctccPreFlag)){
                PrefsStore.put(PreLoginTask.getContext(listener), "ctccPreFlag", Long.parseLong(ctccPreFlag));
            }
            // An empty or "0" initFlag falls back to 3600L. Any other value is parsed, so "7200"
            // stores 7200L.
            if(ResultFactory.isEmpty(initFlag) || "0".equals(initFlag)){
                PrefsStore.put(PreLoginTask.getContext(listener), "initFlag", 3600L);
            }else{
                PrefsStore.put(PreLoginTask.getContext(listener), "initFlag", Long.parseLong(initFlag));
            }
            if(ResultFactory.isValid(preFailFlag)){
                PrefsStore.put(PreLoginTask.getContext(listener), "preFailFlag", Long.parseLong(preFailFlag));
            }
            // When pks is absent the built-in constant is stored, so the key holds a value after
            // every successful pass through this method.
            if(ResultFactory.isValid(pks)){
                PrefsStore.put(PreLoginTask.getContext(listener), "pks", pks);
            }else{
                PrefsStore.put(PreLoginTask.getContext(listener), "pks", "0MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJaqWkyQhbQ6EbYBFaxhfblDc3wmzSV27D/CncV6b1dG9DW/9rPqKLP9TvpcxA8OTgQR/WZ1YKwtcHJurR83spkCAwEAAQ==");
            }
            int woSwitch;
            // With four or more digits each position is one switch: "1101" sets cmcc 1, cucc 1,
            // ctcc 0 and wo 1. Characters after the fourth are ignored.
            if(ResultFactory.isValid(ispStatus) && ispStatus.length()>=4){
                int cmccSwitchChange = Integer.parseInt(String.valueOf(ispStatus.charAt(0)));
                int cuccSwitchChange = Integer.parseInt(String.valueOf(ispStatus.charAt(1)));
                int ctccSwitchChange = Integer.parseInt(String.valueOf(ispStatus.charAt(2)));
                woSwitch = Integer.parseInt(String.valueOf(ispStatus.charAt(3)));
                int cmccSwitchCache = PrefsStore.get(PreLoginTask.getContext(listener), "cmccSwitch", 1);
                int cuccSwitchCache = PrefsStore.get(PreLoginTask.getContext(listener), "cuccSwitch", 1);
                int ctccSwitchCache = PrefsStore.get(PreLoginTask.getContext(listener), "ctccSwitch", 1);
                int woSwitchCache = PrefsStore.get(PreLoginTask.getContext(listener), "woSwitch", 1);
                // Cached switches default to 1, so on a first run "1111" clears nothing while
                // "1101" clears PreloadTracker. The comparison runs before the new values are
                // stored, so it sees the old ones.
                if(cmccSwitchCache != cmccSwitchChange || cuccSwitchCache != cuccSwitchChange || ctccSwitchCache != ctccSwitchChange ||woSwitch != woSwitchCache){
                    //当运营商开关状态有变化时，需要清除资源
                    PreloadTracker.getInstance().clear(PreLoginTask.getContext(listener));
                }
                PrefsStore.put(PreLoginTask.getContext(listener), "woSwitch", woSwitch);
                PrefsStore.put(PreLoginTask.getContext(listener), "cmccSwitch", cmccSwitchChange);
                PrefsStore.put(PreLoginTask.getContext(listener), "cuccSwitch", cuccSwitchChange);
                PrefsStore.put(PreLoginTask.getContext(listener), "ctccSwitch", ctccSwitchChange);
            }else if(ResultFactory.isValid(ispStatus) && ispStatus.length()==3){
                PrefsStore.put(PreLoginTask.getContext(listener), "cmccSwitch", Integer.parseInt(String.valueOf(ispStatus.charAt(0))));
                PrefsStore.put(PreLoginTask.getContext(listener), "cuccSwitch", Integer.parseInt(String.valueOf(ispStatus.charAt(1))));
                PrefsStore.put(PreLoginTask.getContext(listener), "ctccSwitch", Integer.parseInt(String.valueOf(ispStatus.charAt(2))));
                PrefsStore.put(PreLoginTask.getContext(listener), "woSwitch", 0);
            }
            //获取预登陆结果状态：预登陆缓存结果
            if(!PrefsStore.get(PreLoginTask.getContext(listener), "preResult", false) && this.type == 1){
                PrefsStore.put(PreLoginTask.getContext(listener), "initResult", true);
                PreLoginTask.cacheResult(listener, PreLoginTask.getContext(listener));
            }
            // Success is reported only after every value above has been written to PrefsStore.
            PreLoginTask.reportSuccess(listener, type, "初始化成功", false, ResultFactory.buildResult(1022, "初始化成功", "初始化成功"), SystemClock.uptimeMillis()-startTime, timeLimit);
        }catch (JSONException e) {
            e.printStackTrace();
            LogUtil.logError("ExceptionShanYanTask", "getOperatorData Exception_e=", e);
            this.listener.report(1014, type, ResultFactory.buildResult(1014, e.getClass().getSimpleName(), "getOperatorData--Exception_e="+e.toString()), "1014", e.getClass().getSimpleName(), SystemClock.uptimeMillis()-startTime, timeLimit);
        }
    }

    /**
     * A request failure maps to 1007: msg becomes the description, and code is appended after the
     * text "getOperatorInfo()" in the detail.
     */
    @Override
    public void onInitError(String code, String msg) {
        listener.report(1007, type, ResultFactory.buildResult(1007, msg, "getOperatorInfo()"+code), "1007", msg,  SystemClock.uptimeMillis()-startTime, timeLimit);
    }
}
