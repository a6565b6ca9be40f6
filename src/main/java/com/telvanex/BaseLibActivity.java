/*
 * Base activity that puts each screen on the AppManager stack in onCreate and takes it off in
 * onDestroy. Registration with the default EventBus follows the same lifetime, and the empty
 * InfoChangeEvent handler runs on the main thread for subclasses to override. It also offers
 * shared helpers for reading trimmed text and for checking whether the app's process is in the
 * foreground.
 */
package com.telvanex;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.telvanex.event.InfoChangeEvent;
import com.telvanex.widget.audio.BaseMusicService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Parent of every screen: puts itself on the AppManager stack and receives InfoChangeEvents
 * while it exists.
 */
public class BaseLibActivity extends AppCompatActivity {
    /** The bound audio service, shared by all screens. */
    public static BaseMusicService mBindService;
    public static NotificationManager notificationManager;
    public static Notification notification;

    public String TAG = getClass().getSimpleName();
    public BaseLibActivity libActivity = this;
    public int page = 1;
    public AppManager appManager = AppManager.getAppManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager.addActivity(this);
        // EventBus throws when an object is registered twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops any event from reaching the activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        appManager.removeActivity(this);
        super.onDestroy();
    }

    public void initView() {
    }

    public void initData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InfoChangeEvent event) {
    }

    public String getStringText(TextView tv) {
        // Gives "" for a null view or null text, so callers can test the result for emptiness
        // without a null check.
        return tv == null || tv.getText() == null ? "" : tv.getText().toString().trim();
    }

    /**
     * Returns true only when a running process named after the package reports
     * IMPORTANCE_FOREGROUND; a missing service or process list gives false.
     */
    public boolean isAppOnForeground() {
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
