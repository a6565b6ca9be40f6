/*
 * Sets up the process on start and hands shared services to the rest of the app. onCreate runs in
 * a fixed order: the downloader, the logging flag, lifecycle callbacks and the crash viewer come
 * first, then toasts and cached data, then third-party SDKs, refresh layouts and logging. After
 * that the class serves cached display metrics and resources whose font scale is locked. It also
 * serves a cached channel name and user-tagged analytics events.
 */
package com.dratavio.yj.config;

import com.dratavio.yj.util.request.MyRequest;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.facebook.common.logging.FLog;
import com.telvanex.AppManager;
import com.telvanex.config.BaseApplication;
import com.telvanex.util.Constant;
import com.telvanex.util.DateUtils;
import com.telvanex.util.LogUtils;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.simple.spiderman.SpiderMan;
import com.umeng.analytics.MobclickAgent;
import com.dratavio.yj.BuildConfig;
import com.dratavio.yj.bean.UserInfo;
import com.dratavio.yj.util.RefreshLayout;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.utils.AppSystemHelper;
import com.dratavio.yj.utils.AppToastHelper;
import com.dratavio.yj.utils.DLog;
import com.dratavio.yj.utils.SdkInitUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Other code reaches it through getInstance, which works only once the static instance holds this
 * object.
 */
public class MyApplication extends BaseApplication {
    public DisplayMetrics displayMetrics;
    public static String mChannel;
    public String licenseKey = "请替换成您的licenseKey";
    public String licenceUrl = "请替换成您的licenseUrl";

    public static boolean isShowDialog;

    /**
     * Returns null whenever instance is not a MyApplication, which includes while it is still
     * null.
     */
    public static MyApplication getInstance() {
        //通过instance对象直接获取
        if (instance instanceof MyApplication) {
            return (MyApplication) instance;
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // the downloader sends media addresses where MyRequest sends the app's requests
        FileDownloader.setupOnApplicationOnCreate(this).connectionCreator(url -> new FileDownloadUrlConnection(MyRequest.mapUrl(url))).commit();

        // Must run before the SpiderMan check below, which reads this flag. Classes such as
        // AssetsH5Url also read it when they load.
        Constant.LOG_PRINT = BuildConfig.LogDebug;

        registerActivityLifecycleCallbacks(ParallaxHelper.getInstance());

        if (Constant.LOG_PRINT) {
            SpiderMan.init(this);
        }

        // Assigned before toasts, initData and the SDK setup, so the SDK initialiser receives this
        // object and getInstance returns it from here on.
        instance = this;
        AppToastHelper.init(this);
        initData();

        //第三方sdk初始化
        SdkInitUtils.getInstence().initSdk(instance);

        //下拉刷新
        RefreshLayout.init(this);

        DLog.init();
    }

    /**
     * 初始化操作
     */
    private void initData() {
        DateUtils.setClickLimit(false);
        // Read through the overridden getResources, so fontScale is already forced to 1.
        // getDisplayMetrics later returns this same cached object.
        displayMetrics = getResources().getDisplayMetrics();
        FLog.setMinimumLoggingLevel(FLog.VERBOSE);

        appManager = AppManager.getAppManager();
        DeviceDataShare.init();
    }

    /**
     * Returns null if called before onCreate has run initData.
     */
    @Override
    public DisplayMetrics getDisplayMetrics() {
        return displayMetrics;
    }

    /**
     * 屏蔽系统字体大小变化
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration configuration = res.getConfiguration();
        // Rewrites the configuration only when the scale is not 1. For example, a system scale of
        // 1.15 is reset to 1 and applied with the current metrics, while a scale of 1 is returned
        // untouched.
        if (configuration.fontScale != 1) {//非默认值
            configuration.fontScale = 1;
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * Caches the channel in a static field after the first non-empty read.
     */
    public static String getAppChannel() {
        if (!TextUtils.isEmpty(mChannel)) {
            return mChannel;
        }
        // Reads the UMENG_CHANNEL manifest metadata. An empty or null result is not cached, so the
        // lookup repeats on the next call.
        mChannel = AppSystemHelper.getAppMetaData(MyApplication.getInstance(), "UMENG_CHANNEL");
        return mChannel;
    }

    /**
     * Sends the event only when stored user info with data exists, otherwise nothing is sent or
     * logged. The map pairs the caller's type with the user id.
     */
    public void setUmengEvent(Activity mContext, String eventId, String type) {
        UserInfo userInfo = DeviceDataShare.getInstance().getUserInfo();
        UserInfo.DataBean data = userInfo == null ? null : userInfo.getData();
        if (data != null) {
            Map<String, String> map = new HashMap<>();
            map.put("type", type);
            map.put("userid", data.getUserId());
            MobclickAgent.onEvent(mContext, eventId, map);
            LogUtils.D("setUmengEvent", "setUmengEvent==" + map);
        }
    }
}
