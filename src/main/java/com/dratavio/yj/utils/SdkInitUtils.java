/*
 * Starts the app's outside SDKs once the user has accepted the agreement, with the single shared
 * instance keeping an mStarted flag under its lock. initSdk may be called on every launch: Umeng's
 * pre-init runs each time, and everything else runs at most once per process, and only when
 * DeviceDataShare reports the agreement as accepted. The full start runs Umeng analytics, the
 * share platforms, JPush, the X5 web core, one-key login, ShenCeHelper and AppTIMManager, all with
 * the application context. initJPush can also be called on its own to pass a different consent
 * value to JPush.
 */
package com.dratavio.yj.utils;

import android.content.Context;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.telvanex.util.LogUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.dratavio.yj.BuildConfig;
import com.dratavio.yj.config.MyApplication;
import com.dratavio.yj.helper.ShenCeHelper;
import com.dratavio.yj.helper.WeChatHelper;
import com.dratavio.yj.ui.tim.AppTIMManager;
import com.dratavio.yj.util.share.DeviceDataShare;

/**
 * Starts the third-party SDKs, once, after the user has accepted the privacy agreement.
 */
public class SdkInitUtils {
    private static final String TAG = "SdkInitUtils";
    // Keys of the outside services; the operator fills in the real values
    private static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
    private static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    private static final String SINA_APP_KEY = "YOUR_SINA_APP_KEY";
    private static final String SINA_APP_SECRET = "YOUR_SINA_APP_SECRET";
    private static final String DING_APP_KEY = "YOUR_DINGTALK_APP_KEY";
    private static final String SHANYAN_APP_ID = "YOUR_SHANYAN_APP_ID";
    private static final SdkInitUtils INSTANCE = new SdkInitUtils();
    /**
     * Set only after consent, so later calls return after the pre-init; it is never reset.
     */
    private boolean mStarted;

    public static SdkInitUtils getInstence() {
        return INSTANCE;
    }

    /**
     * Before consent only Umeng's pre-init (which collects nothing) runs; the rest waits for it.
     */
    public synchronized void initSdk(Context context) {
        // The application context is used so that no SDK keeps a reference to the calling
        // activity.
        Context app = context.getApplicationContext();
        String channel = MyApplication.getAppChannel();
        UMConfigure.preInit(app, UMENG_APPKEY, channel);
        // The flag is checked before consent is read, so once started, later calls skip the
        // consent lookup as well.
        if (mStarted || !DeviceDataShare.getInstance().getShowUserArgment()) {
            return;
        }
        mStarted = true;
        UMConfigure.setLogEnabled(BuildConfig.LogDebug);
        UMConfigure.init(app, UMENG_APPKEY, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        // the share panel's platforms
        PlatformConfig.setWeixin(WeChatHelper.APP_ID, WECHAT_APP_SECRET);
        // The authority is built from the package name, so it must match the FileProvider declared
        // for the app.
        PlatformConfig.setWXFileProvider(app.getPackageName() + ".fileprovider");
        PlatformConfig.setQQZone(QQ_APP_ID, QQ_APP_KEY);
        PlatformConfig.setSinaWeibo(SINA_APP_KEY, SINA_APP_SECRET, "http://sns.whalecloud.com");
        PlatformConfig.setDing(DING_APP_KEY);
        // Consent has already been checked by this point, so JPush is started with permission
        // granted.
        initJPush(app, true);
        QbSdk.preInit(app, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                LogUtils.D(TAG, "X5 core loaded: " + isX5);
            }
        });
        // The callback only logs the result code, and nothing here waits for it.
        OneKeyLoginManager.getInstance().init(app, SHANYAN_APP_ID,
                (code, result) -> LogUtils.D(TAG, "one-key login init " + code + " " + result));
        ShenCeHelper.getInstance().init(app);
        AppTIMManager.init(app);
    }

    /**
     * Tells JPush whether the user allowed collection; push starts only when allowed.
     */
    public void initJPush(Context context, boolean allowed) {
        // The collection permission is passed to JPush before any init, so a false value turns
        // collection off without starting push.
        JCollectionAuth.setAuth(context, allowed);
        if (allowed) {
            JPushInterface.setDebugMode(BuildConfig.LogDebug);
            JPushInterface.init(context);
        }
    }
}
