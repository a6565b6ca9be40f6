/*
 * On any received intent, reports the broadcast to the analytics tracker and shows a toast saying
 * the system time changed and the app will restart. It then restarts the app at SplashActivity two
 * seconds later.
 */
package com.dratavio.yj.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.telvanex.util.DeviceUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.dratavio.yj.ui.activity.index.SplashActivity;
import com.dratavio.yj.util.ToastUtils;

public class TimeSetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context mContext, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, mContext, intent);
        ToastUtils.showToastPass("检测到系统时间改变，医阶将重启");

        // The two-second delay gives the toast time to show before the restart. Handler() binds to
        // the looper of the thread running onReceive.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            DeviceUtils.reStartApplication(SplashActivity.class);
            }
        }, 2000);
    }
}
