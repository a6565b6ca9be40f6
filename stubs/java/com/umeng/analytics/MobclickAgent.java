// Stand-in for Umeng analytics' MobclickAgent: the analytics cloud is not reachable here, so events are dropped.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
    }

    public static void onProfileSignOff() {
    }
}
