/*
 * Handles the notification buttons' broadcasts by reading their "action" extra and driving the
 * playback service shared through BaseLibActivity's static fields.
 */
package com.telvanex.widget.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvanex.AppManager;
import com.telvanex.BaseLibActivity;
import com.telvanex.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AudioPlayerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        BaseLibActivity activity = (BaseLibActivity) AppManager.getAppManager().currentActivity();
        String status = intent.getStringExtra("action");
        // Broadcasts without an "action" extra are ignored before any service access.
        if (StringUtils.isBlank(status)) return;
        intent.getStringExtra("channelID");
        intent.getAction();
        // Acts only while a notification is showing; "close" clears notificationManager, so later
        // button presses are ignored until the notification is shown again.
        if (activity != null && BaseLibActivity.notificationManager != null && BaseLibActivity.mBindService.mediaPlayer != null) {
            if (status.equals("close")) {
                // cancelAll removes every notification this app posted, not only the player's.
                BaseLibActivity.notificationManager.cancelAll();
                BaseLibActivity.notificationManager = null;
                BaseLibActivity.notification = null;
                BaseLibActivity.mBindService.stop();
                BaseLibActivity.mBindService.stopSelf();

            } else if (status.equals("pre")) {
                BaseLibActivity.mBindService.preMusic();

            } else if (status.equals("next")) {
                BaseLibActivity.mBindService.nextMusic();

            } else {
                // Any action other than close, pre or next toggles from the player's real state:
                // playing pauses, otherwise playback resumes.
                String statu = BaseLibActivity.mBindService.isPlaying() ? "pause" : "playing";
                if (statu.equals("playing")) {
                    BaseLibActivity.mBindService.resume();
                } else if (statu.equals("pause")) {
                    BaseLibActivity.mBindService.pause();
                }
            }
        }
    }
}
