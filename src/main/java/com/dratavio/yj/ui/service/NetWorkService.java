/*
 * Samples total device traffic every 2 seconds and flags a bad network when throughput stays under
 * 2 KB/s for ten samples in a row or when no network is available. onStartCommand starts one Timer
 * whose RefreshTask updates the counters and the static isNetBad flag. When a new bad flag is
 * raised, the task posts a launch of NoNetWorkActivity to the handler, which is skipped while
 * NetWorkUtil.isOpenNoNetWork is set. onDestroy cancels the timer.
 */
package com.dratavio.yj.ui.service;

import android.app.Service;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.telvanex.util.NetWorkUtil;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.dratavio.yj.config.MyApplication;
import com.dratavio.yj.ui.activity.setting.NoNetWorkActivity;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class NetWorkService extends Service {

    public final static String NET_SPEED_RECEIVER_ACTION = "com.jeemoo.yj.network_speed_action";

    public Intent receiverIntent;

    public Timer timer;
    /**
     * The service is created on the main thread, so posted runnables run there instead of on the
     * timer thread.
     */
    public Handler handler = new Handler();
    public int time;// 记下网速差情况
    public static boolean isNetBad = false;// 网速是否差
    public long rxtxTotal = 0;//总流量
    public double rxtxSpeed = 1;//最近一个周期的网速
    /**
     * 数字格式化输出
     */
    public DecimalFormat showFloatFormat = new DecimalFormat("0.00");

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
        timer = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        // The null check stops repeated start commands from adding more timers; the first sample
        // runs at once.
        if (timer == null) {
            timer = new Timer();
            timer.scheduleAtFixedRate(new RefreshTask(), 0, 2000);
        }
        receiverIntent = new Intent();
        receiverIntent.setAction(NET_SPEED_RECEIVER_ACTION);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    class RefreshTask extends TimerTask {

        @Override
        public void run() {
            long total = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes();
            // Bytes since the last sample spread over the 2000 ms period give bytes per second;
            // 8192 bytes in one period gives 4096 B/s, shown as 4.00 KB. The first sample measures
            // from 0, so it equals the whole traffic total.
            long speed = ((total - rxtxTotal) * 1000 / 2000);
            rxtxTotal = total;
            double fspeed = speed / 1024.0;//单位KB
            // A cycle counts as slow only if the previous cycle was slow too. rxtxSpeed starts at
            // 1 byte per second, so the first comparison passes.
            if (fspeed < 2 && rxtxSpeed / 1024.0 < 2) {// 实时判断
                time += 1;
            } else {// 监听到平稳了就清零
                time = 0;
                isNetBad = false;
            }
            rxtxSpeed = speed;
            final String displaySpeed = showFloatFormat.format(fspeed) + "kb/s";
            Log.i("NetworkSpeedService", displaySpeed);

            try {
                NetWorkUtil netWorkUtil = new NetWorkUtil(MyApplication.getInstance().getApplicationContext());
                // No network, or a failed check, jumps straight to the threshold of 10.
                if (!netWorkUtil.isNetWorkAvailable()) time = 10;
            } catch (Exception e) {
                time = 10;
            }
            if (time >= 10) {// 连续10个周期速度过低或无网络，存在卡顿可能
                isNetBad = true;
                Log.i("NetworkSpeedService", "网速差 " + isNetBad);
                time = 0;
            }
            // time is 0 both right after the flag is set and after any fast cycle, but a fast
            // cycle clears isNetBad first, so only a newly raised flag reaches the launch.
            if (isNetBad && time == 0) {
                if (!NetWorkUtil.isOpenNoNetWork) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            NetWorkUtil.isOpenNoNetWork = true;
                            startActivity(new Intent(MyApplication.getInstance().getBaseContext(), NoNetWorkActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    });
                }
            }
        }
    }
}
