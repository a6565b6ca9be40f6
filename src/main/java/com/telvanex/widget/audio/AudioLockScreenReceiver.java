/*
 * Reports each received broadcast to the analytics SDK's tracking hook and changes nothing in
 * playback or notifications.
 */
package com.telvanex.widget.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

//通知部分
public class AudioLockScreenReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
		intent.getAction();
	}
}
