package com.telvanex.config;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.liulishuo.filedownloader.FileDownloader;
import com.telvanex.AppManager;
import com.telvanex.util.DeviceUtils;

public class BaseApplication extends Application {
    public static BaseApplication instance;
    public static AppManager appManager;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appManager = AppManager.getAppManager();
        // the layouts' SimpleDraweeViews and the course downloads need these before any screen
        Fresco.initialize(this);
        FileDownloader.setup(this);
    }

    /**
     * Screens started from the application context (after a login, from a push) open in a new task.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * The app's default preferences file.
     */
    public SharedPreferences getSharedPreferences() {
        return getSharedPreferences(getPackageName(), MODE_PRIVATE);
    }

    /**
     * Default Glide options; a new instance each time, since callers go on to set their own
     * placeholder.
     */
    public RequestOptions getOptions() {
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    public RequestOptions getRoundTransFromOptions() {
        return initRoundTransFromOptions(4);
    }

    /**
     * Default options with corners rounded by radiusDp.
     */
    public RequestOptions initRoundTransFromOptions(int radiusDp) {
        return getOptions().transform(new RoundedCorners(Math.max(1, DeviceUtils.dp2px(this, radiusDp))));
    }

    public DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }
}
