// Stand-in for the Shanyan one-key login SDK's auth page. It never opens here (no SIM), so `a` stays empty.
package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ShanYanOneKeyActivity extends Activity {
    /** The open auth page, if any. */
    public static WeakReference<Activity> a;
}
