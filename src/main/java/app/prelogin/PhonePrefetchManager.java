/*
 * Starts a carrier pre-login (phone number prefetch) for the device's mobile operator and reports
 * each outcome through the one registered PrefetchCallback. startPreLogin picks a channel config
 * code from per-operator switch values in PrefsStore, or reports 1001. checkPreLoginCache then
 * either answers from the cached window (1022 success or 1023 throttle) or calls proceedPreLogin,
 * which hands off to the operator SDK with a listener that holds this manager. init must run
 * before startPreLogin, because context and authHelper are read on every path. The lazily created
 * singleton means all callers share these fields.
 */
package app.prelogin;

import android.content.Context;
import android.os.SystemClock;

import app.login.process.PreloadTracker;

import util.DeviceUtil;
import util.IdGenerator;
import app.util.LogUtil;
import app.util.PrefsStore;
import app.util.ResultFactory;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.CtSetting;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.sdk.base.module.manager.SDKManager;
import com.sdk.mobile.manager.login.cucc.UiOauthManager;
import com.unikuwei.mianmi.account.shield.UniAccountHelper;

public class PhonePrefetchManager {

    /**
     * Volatile so that the double-checked locking in getInstance never exposes a partly
     * constructed manager to another thread.
     */
    public static volatile PhonePrefetchManager instance;
    public Context context;
    /**
     * Only read in proceedPreLogin, where mode 1 combined with operator type 2 blocks the SDK
     * call.
     */
    public int mode;
    public GenAuthnHelper authHelper;
    /**
     * May be null, in which case every notify and report method drops its event without error.
     */
    public PrefetchCallback callback;

    public static PhonePrefetchManager getInstance() {
        if (instance == null) {
            synchronized (PhonePrefetchManager.class) {
                if (instance == null) {
                    instance = new PhonePrefetchManager();
                }
            }
        }
        return instance;
    }

    /**
     * processName and both start times are not interpreted here and pass unchanged into every
     * callback; operator may be null.
     */
    public void startPreLogin(int processName, String operator, long startTime, long startElapsedTime) {
        LogUtil.info("ProcessShanYanLogger", "startGetPhoneInfo processName", processName,"operator",operator);
        // A null operator is resolved from the device. Any value other than "CUCC" or "CTCC" then
        // takes the default branch below.
        if(operator==null){
            operator = OperatorResolver.getInstance().resolve(context);

        }

        // Channel config codes by operator: CMCC gives "1" or "5", CTCC gives "3" or "7", and CUCC
        // gives "2"/"6" or "4"/"8". A switch value other than 1 or 2 reports 1001 with collectLog
        // true.
        switch (operator) {
            case "CUCC":
                int cuccInt = PrefsStore.get(context, "cuccSwitch", 1);
                int wooInt = PrefsStore.get(context, "woSwitch", 1);
                // woSwitch is checked first and wins whenever it is 1 or 2. With nothing stored,
                // both defaults are 1, so the result is "4". For woSwitch 0 and cuccSwitch 2, the
                // result is "6".
                switch (wooInt) {
                    case 1:
                        checkPreLoginCache(operator, processName, startTime, startElapsedTime, "4");
                        return;
                    case 2:
                        checkPreLoginCache(operator, processName, startTime, startElapsedTime, "8");
                        return;
                }
                // Reached only when woSwitch is neither 1 nor 2.
                switch (cuccInt) {
                    case 1:
                        checkPreLoginCache(operator, processName, startTime, startElapsedTime, "2");
                        return;
                    case 2:
                        checkPreLoginCache(operator, processName, startTime, startElapsedTime, "6");
                        return;
                    default:
                        reportResult(1001, operator, ResultFactory.create(1001, "联通运营商通道未开启", "联通运营商通道未开启"), processName, "1001", "check_error", 0, startTime, startElapsedTime, true);
                        return;

                }
            case "CTCC":
                int ctrlType = PrefsStore.get(context, "ctccSwitch", 1);
                switch (ctrlType) {
                    case 1:
                        checkPreLoginCache(operator, processName, startTime, startElapsedTime, "3");
                        return;
                    case 2:
                        checkPreLoginCache(operator, processName, startTime, startElapsedTime, "7");
                        return;
                    default:
                        reportResult(1001, operator, ResultFactory.create(1001, "电信运营商通道未开启", "电信运营商通道未开启"), processName, "1001", "check_error", 0, startTime, startElapsedTime, true);
                        return;

                }
            // Every unmatched operator string, including the CMCC value, uses cmccSwitch.
            default:
                int cmccInt = PrefsStore.get(context, "cmccSwitch", 1);
                switch (cmccInt) {
                    case 1:
                        checkPreLoginCache(operator, processName, startTime, startElapsedTime, "1");
                        return;
                    case 2:
                        checkPreLoginCache(operator, processName, startTime, startElapsedTime, "5");
                        return;
                    default:
                        reportResult(1001, operator, ResultFactory.create(1001, "移动运营商通道未开启", "移动运营商通道未开启"), processName, "1001", "check_error", 0, startTime, startElapsedTime, true);
                        return;
                }


        }

    }


    /**
     * The cache is consulted only when the preInfo_sub flag is clear and operator matches the
     * stored SIMOperator; otherwise a fresh prefetch always runs. Any exception is reported as
     * 1014, with the exception class name as callbackData and collectLog false.
     */
    private void checkPreLoginCache(final String operator, int processName, long startTime, long startElapsedTime, final String configName) {
        try {
            String operatorTypeAuto= PrefsStore.get(context, "SIMOperator", "");
            boolean preResult = PrefsStore.get(context, "preInitStatus", false);
            boolean preInfo_sub = DeviceUtil.isFlagSet(context, "preInfo_sub");
            LogUtil.info("ProcessShanYanLogger", "preTimeCheck processName",processName ,preInfo_sub, operator, preResult, configName);
            if (!preInfo_sub && operator.equals(operatorTypeAuto)) {
                // "timeend" is an epoch-millisecond deadline. The default of 1 is always in the
                // past, so a missing value leads straight to a fresh prefetch.
                long getPhonetimeend = PrefsStore.get(context, "timeend", 1L);
                if (System.currentTimeMillis() > getPhonetimeend) {
                    proceedPreLogin(operator, processName, startTime, startElapsedTime, configName);
                } else if (preResult) {
                    String uuidTemp = PrefsStore.get(context, "uuid", "");
                    if (ResultFactory.isBlank(uuidTemp)) {
                        // A uuid is the current epoch millis concatenated with
                        // IdGenerator.newId(). It is stored only if none exists yet, so a cached
                        // answer keeps the earlier one.
                        uuidTemp = System.currentTimeMillis() + IdGenerator.newId();
                        PrefsStore.put(context, "uuid",uuidTemp);
                    }
                    notifyResult(operator, ResultFactory.create(1022, "预取号成功", "闪验SDK预取号成功"), operator, processName, 0, startTime, startElapsedTime, true, "cache");
                } else {
                    // Still inside the window, but the last pre-init failed. checkFailFlag may
                    // shorten the window before 1023 is reported.
                    checkFailFlag();
                    String uuidTemp = PrefsStore.get(context, "uuid", "");
                    if (ResultFactory.isBlank(uuidTemp)) {
                        uuidTemp = System.currentTimeMillis() + IdGenerator.newId();
                        PrefsStore.put(context, "uuid",uuidTemp);
                    }
                    reportResult(1023, operator, ResultFactory.create(1023, "预取号失败", "操作频繁"), processName, "1023", "cache", 0, startTime, startElapsedTime, true);
                }
            } else {
                proceedPreLogin(operator, processName, startTime, startElapsedTime, configName);
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("ExceptionShanYanTask", "mOperatePreCMCC Exception_e=", e);
            reportResult(1014, operator, ResultFactory.create(1014, e.getClass().getSimpleName(), "preTimeCheck--Exception_e=" + e.toString()), processName, "1014", e.getClass().getSimpleName(), 0, startTime, startElapsedTime, false);
        }
    }

    /**
     * Clears the "timeend" deadline when more than preFailFlag seconds (default 3) remain, so the
     * next call runs a fresh prefetch. For example, 10 s left gives 10000 > 3000 and a reset to 0,
     * while 2 s left keeps the deadline. A failure to read the values also resets it.
     */
    private void checkFailFlag() {
        try {
            long preFailFlag = PrefsStore.get(context, "preFailFlag", 3L);
            long getPhonetimeend = PrefsStore.get(context, "timeend", 1L);
            long remainingMs = getPhonetimeend - System.currentTimeMillis();
            if (remainingMs > (preFailFlag * 1000L)) {
                PrefsStore.put(context, "timeend", 0L);
            }
        } catch (Exception e) {
            LogUtil.error("ExceptionShanYanTask", "checkFailFlag Exception_e=", e);
            PrefsStore.put(context, "timeend", 0L);
        }
    }

    /**
     * PreloadTracker is initialised before anything else, even when the request is then refused
     * with 1023.
     */
    private void proceedPreLogin(String operator, int processName, long startTime, long startElapsedTime, String configName) {
        PreloadTracker.getInstance().init(context);
        int operatorType = DeviceUtil.getOperatorType(context);
        if (mode == 1 && operatorType == 2) {
            reportResult(1023, operator, ResultFactory.create(1023, "预取号失败", "操作频繁"), processName, "1023", "cache", 0, startTime, startElapsedTime, true);
        } else {
            // onStart fires only on this path, after the mode check, so a refused or cached
            // request never sees it.
            notifyStart();
            // Uptime millis taken here go to each listener as startTimeDo. Unlike the wall-clock
            // values, they are unaffected by clock changes.
            long startTimeDo = SystemClock.uptimeMillis();
            // Unlike the cache path, a fresh prefetch always replaces the stored uuid.
            String uuid = System.currentTimeMillis() + IdGenerator.newId();
            PrefsStore.put(context, "uuid",uuid);
            // The timeout is stored in seconds, default 4. Each start method converts it in its
            // own way.
            int getPhoneInfoTimeOut = PrefsStore.get(context, "getPhoneInfoTimeOut", 4);
            switch (operator) {
                case "CUCC":
                    // CUCC has two SDK routes; config "4" and "8" select the one set up with
                    // woClientId.
                    if ("4".equals(configName) || "8".equals(configName)){
                        startWoPreLogin(operator, processName, startTime, startElapsedTime, startTimeDo, getPhoneInfoTimeOut, configName);
                    }else{
                        startCuccPreLogin(operator, processName, startTime, startElapsedTime, startTimeDo, getPhoneInfoTimeOut, configName);

                    }
                    return;
                case "CTCC":
                    startCtccPreLogin(operator, processName, startTime, startElapsedTime, startTimeDo, getPhoneInfoTimeOut, configName);
                    return;
                default:
                    startCmccPreLogin(operator, processName, startTime, startElapsedTime, startTimeDo, getPhoneInfoTimeOut, configName);

            }
        }
    }


    private void startCmccPreLogin(final String operator, final int processName, long startTime, long startElapsedTime, final long startTimeDo, final int getPhoneInfoTimeOut, String configName) {
        // The seconds are converted to milliseconds: the default 4 becomes 4000.
        authHelper.setOverTime(getPhoneInfoTimeOut * 1000);
        final String cmccAppId = PrefsStore.get(context, "cmccAppid", "");
        final String cmccAppKey = PrefsStore.get(context, "cmccAppkey", "");
        LogUtil.info("ProcessShanYanLogger", "start  cm preinfo", cmccAppId);

        // The result arrives later in CmccPreListener, which reports back through this manager's
        // static accessors and reportResult.
        authHelper.getPhoneInfo(cmccAppId, cmccAppKey, new CmccPreListener(this, operator, processName, startTimeDo, startTime, startElapsedTime));

    }



    private void startCtccPreLogin(String operator, int processName, long startTime, long startElapsedTime, final long startTimeDo, final int getPhoneInfoTimeOut, String configName) {
        int getPhoneInfoTimeOutMs = 1000 * getPhoneInfoTimeOut;
        // The three CtSetting values are half, half and all of the timeout in milliseconds: 2000,
        // 2000 and 4000 for the default 4 s.
        CtSetting ctSetting = new CtSetting(getPhoneInfoTimeOutMs/2, getPhoneInfoTimeOutMs/2, getPhoneInfoTimeOutMs);
        CtAuth.getInstance().requestPreLogin(ctSetting,new TelecomPreListener(this,configName,operator,processName,startTimeDo,startTime,startElapsedTime));

    }

    private void startCuccPreLogin(String operator, int processName, long startTime, long startElapsedTime, final long startTimeDo,final  int getPhoneInfoTimeOut,String configName) {
        String cuccAppId = PrefsStore.get(context, "cuccAppid", "");
        String cuccAppKey =PrefsStore.get(context, "cuccAppkey", "");
        // Key is passed before id here, the reverse of the order in which they are read.
        SDKManager.init(context, cuccAppKey, cuccAppId);
        LogUtil.info("ProcessShanYanLogger", "start cu preinfo", cuccAppId);
        // This login receives the timeout in seconds as stored, without the *1000 conversion used
        // by the other routes.
        UiOauthManager.getInstance(context).login(getPhoneInfoTimeOut, new UnicomPreCallback(this,configName,operator,processName,startTimeDo,startTime,startElapsedTime));

    }

    private void startWoPreLogin(String operator, int processName, long startTime, long startElapsedTime, final long startTimeDo,final  int getPhoneInfoTimeOut,String configName) {
        String woAppId = PrefsStore.get(context, "woClientId", "");
        String woAppKey = PrefsStore.get(context, "woClientSecret", "");
        UniAccountHelper.getInstance().init(context, woAppId, woAppKey);
        LogUtil.info("ProcessShanYanLogger", "start  wo preinfo", woAppId);
        // init must precede login on the same UniAccountHelper instance. The timeout is passed in
        // milliseconds.
        UniAccountHelper.getInstance().login(1000 * getPhoneInfoTimeOut, new UnicomPreListener(this,configName,operator,processName,startTimeDo,startTime,startElapsedTime));

    }

    /**
     * Must be called before startPreLogin. Calling it again replaces the shared context, helper
     * and mode for every later request.
     */
    public void init(Context context, GenAuthnHelper authHelper, int mode) {
        this.context = context;
        this.authHelper = authHelper;
        this.mode = mode;

    }

    /**
     * Static accessors let listener classes that hold a manager reach its context and its private
     * notifyResult.
     */
    public static Context getContext(PhonePrefetchManager manager) {
        return manager.context;
    }

    public static void forwardResult(PhonePrefetchManager manager, String operator, String uuid, String callbackCode, int process, long serverStartTime, long controlInitTime, long apiStartTime, boolean fallback, String reason) {
        // Arguments are passed by position, so operator fills notifyResult's token slot and uuid
        // fills its uuid slot.
        manager.notifyResult(operator, uuid, callbackCode, process, serverStartTime, controlInitTime, apiStartTime, fallback, reason);
    }
    private void notifyStart() {

        if (callback != null) {
            callback.onStart();
        }
    }


    /**
     * Public so that listeners can report SDK failures with their own codes.
     */
    public void reportResult(int code, String operator, String data, int process, String callbackCode, String callbackData, long serverStartTime, long controlInitTime, long apiStartTime, boolean collectLog) {
        if (callback != null) {
            callback.onResult(code, operator, data, process, callbackCode, callbackData, serverStartTime, controlInitTime, apiStartTime, collectLog);
        }
    }

    /**
     * Always reports code 1022 with an empty message string; success is signalled only through
     * this method.
     */
    private void notifyResult(String token, String uuid, String logonToken, int processName, long slotId, long serviceId, long serverStartTime, boolean callbackCode, String callbackData) {
        if (callback != null) {
            callback.onResultDetailed(1022, token, uuid, "", logonToken, processName, slotId, serviceId, serverStartTime, callbackCode, callbackData);
        }
    }
    public void setCallback(PrefetchCallback callback) {
        this.callback = callback;
    }


    /**
     * onStart fires once per fresh prefetch. Every failure goes to onResult, and every 1022
     * success goes to onResultDetailed.
     */
    public interface PrefetchCallback {
        void onStart();

        void onResult(int code, String operator, String data, int process, String callbackCode, String callbackData, long serverStartTime, long controlInitTime, long apiStartTime, boolean collectLog);

        void onResultDetailed(int code, String token, String uuid, String message, String logonToken, int processName, long slotId, long serviceId, long serverStartTime, boolean callbackCode, String callbackData);
    }
}
