// Stand-in for DKPlayer 2.5's com.dueeeke.videocontroller.BatteryReceiver: shows the battery level
// (ACTION_BATTERY_CHANGED) as the level of the image's drawable (a level-list), 0..100.
package com.dueeeke.videocontroller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.ImageView;

public class BatteryReceiver extends BroadcastReceiver {
    private final ImageView mBatteryImage;

    public BatteryReceiver(ImageView batteryImage) {
        mBatteryImage = batteryImage;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        if (level < 0 || scale <= 0 || mBatteryImage == null || mBatteryImage.getDrawable() == null) return;
        mBatteryImage.getDrawable().setLevel(level * 100 / scale);
    }
}
