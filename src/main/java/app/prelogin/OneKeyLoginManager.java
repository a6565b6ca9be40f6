/*
 * Turns an operator access token into an encrypted login token and hands it to
 * LoginResultDispatcher with its timings and sequence number. One shared instance holds the
 * Context and key given to init, which must run before getOneKeyLoginStatus because the cache
 * clearing and every preference read use that context. getOneKeyLoginStatus splits off the token
 * type and passes the rest to reportTokenResult. That method builds a JSON payload from stored
 * preferences, encrypts it, and dispatches code 1000 or failure 1014, closing the authorization
 * page first when asked.
 */
package app.prelogin;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;

import app.util.CryptoUtil;
import app.util.LogUtil;
import app.util.PrefsStore;
import app.util.ResultFactory;

import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;
import com.sdk.base.api.ToolUtils;

import org.json.JSONObject;

public class OneKeyLoginManager {

    public static volatile OneKeyLoginManager instance;
    public Context context;
    public String encryptKey;

    /**
     * The volatile field and the second null check inside the lock mean threads racing on the
     * first call end up sharing the single object created under the lock.
     */
    public static OneKeyLoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginResultDispatcher.class) {
                if (instance == null) {
                    instance = new OneKeyLoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Both values are stored as given; encryptKey goes through CryptoUtil.deriveKey on every
     * report, so a later init changes the tokens built after it.
     */
    public void init(Context context, String encryptKey) {
        this.context = context;
        this.encryptKey = encryptKey;
    }

    /**
     * 获取取号状态
     *
     * @param accessToken      首位为类型，其余为token
     * @param isFinishActivity 是否关闭授权页
     */
    public void getOneKeyLoginStatus(String operator, String accessToken, String scrip, boolean isFinishActivity, long oneKeyStartTime, long sequence) {
        LogUtil.info("ProcessShanYanLogger", "_getOneKeyLoginStatus_isFinish=" + isFinishActivity);
        // With accessToken "2abc", tokenType is "2" and token is "abc"; a one-character
        // accessToken leaves an empty token. On the empty path the current uptime fills the slot
        // where reportTokenResult passes its own start time.
        if (ResultFactory.isNotEmpty(accessToken)) {
            // 类型
            String tokenType = accessToken.substring(0, 1);
            // token
            String token = accessToken.substring(1);
            // 清除缓存
            ToolUtils.clearCache(context);
            // The cache is cleared before reporting, so it stays cleared even if encryption later
            // fails.
            reportTokenResult(tokenType, operator, token, scrip, isFinishActivity, oneKeyStartTime, sequence);
        } else {
            LoginResultDispatcher.getInstance().dispatchFailure(1014, operator, ResultFactory.create(1014
                            , "accessToken为空", "getOneKeyLoginStatus--accessToken为空")
                    , 3, "1014", "accessToken为空", SystemClock.uptimeMillis(), oneKeyStartTime, sequence);

        }
    }

    /**
     * 上报一键登录取号结果
     *
     * @param tokenType 类型
     * @param token     token
     * @param isFinish  是否关闭授权页
     */
    private void reportTokenResult(String tokenType, String operator, String token, String scrip, boolean isFinish, long oneKeyTime, long sequence) {
        // Taken before any preference read or encryption, so the dispatched timing covers building
        // and encrypting the token.
        long getTokenStartTime = SystemClock.uptimeMillis();
        try {
            // Missing preferences default to empty strings, so the payload is still built and sent
            // with empty fields instead of failing.
            String appId = PrefsStore.getString(context, "appId", "");
            String accountFlag = PrefsStore.getString(context, "accountFlag", "");
            // 构造加密串
            JSONObject jvm = new JSONObject();
            jvm.put("ap", appId);
            jvm.put("tk", token);
            jvm.put("au", scrip);
            // 加密参数 设备标识
            String DID = PrefsStore.getString(context, "DID", "");
            jvm.put("dd", DID);
            // 加密参数 uuid
            String uuid = PrefsStore.getString(context, "uuid", "");
            jvm.put("ud", uuid);
            jvm.put("vs", "2.3.4.5");
            jvm.put("tp", "0");

            // Only token type "2" adds the nlt flag; every other type leaves it out.
            if ("2".equals(tokenType)) {
                jvm.put("nlt", "1");
            }

            // 构造要上报的参数，前16位为密钥，其余为向量
            String jvmKeyStr = CryptoUtil.deriveKey(encryptKey);
            byte[] jvmBytes = CryptoUtil.encrypt(jvm.toString().getBytes("utf-8"), jvmKeyStr.substring(0, 16), jvmKeyStr.substring(16));
            // The URL-safe alphabet with no padding and no line breaks gives a single-line string
            // free of '+', '/' and '='.
            String opToken = Base64.encodeToString(jvmBytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            JSONObject objRet = new JSONObject();
            // accountFlag 为 "1" 时在类型后加上 appId
            if (!ResultFactory.isNotEmpty(accountFlag) || !"1".equals(accountFlag)) {
                objRet.put("token", "A" + tokenType + "-" + opToken);
            } else {
                objRet.put("token", "A" + tokenType + appId + "-" + opToken);
            }
            // The finish request is made before the result is dispatched.
            if (isFinish) {
                // 关闭授权页
                finishOneKeyActivity();
            }
            String result = objRet.toString();
            // Writes 0 over the expiry time that the prefetch listeners store under timeend, so
            // the stored value is no longer in the future.
            PrefsStore.putLong(context, "timeend", 0L);
            LoginResultDispatcher.getInstance().dispatchResult(1000, operator, result
                    , token, getTokenStartTime, oneKeyTime, sequence);
        } catch (Exception e) {
            e.printStackTrace();
            // The page is closed on failure too, so a caller asking for it is not left with it
            // open; the failure reports the exception's simple class name as its message.
            if (isFinish) {
                // 关闭授权页
                finishOneKeyActivity();
            }
            LogUtil.exception("ExceptionShanYanTask", "getMobileNum Exception_e=", e);
            LoginResultDispatcher.getInstance().dispatchFailure(1014, operator, ResultFactory.create(1014
                            , e.getClass().getSimpleName(), "getMobileNum--Exception_e=" + e.toString())
                    , 3, "1014", e.getClass().getSimpleName(), getTokenStartTime, oneKeyTime, sequence);
        }
    }

    /**
     * finish is called only when both the static reference and what it refers to are non-null, so
     * with no page open this does nothing.
     */
    private void finishOneKeyActivity() {
        // 关闭已存在的页面
        if (null != ShanYanOneKeyActivity.a && ShanYanOneKeyActivity.a.get() != null) {
            ShanYanOneKeyActivity.a.get().finish();
        }
    }
}
