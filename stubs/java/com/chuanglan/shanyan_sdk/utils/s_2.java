// Stand-in for the Shanyan one-key login SDK's network switcher (an obfuscated name). The carrier request must
// go over the SIM's mobile network; there is no SIM here, so the switch fails.
package com.chuanglan.shanyan_sdk.utils;

import android.content.Context;

public class s_2 {
    public static void n(Context context) {
        throw new IllegalStateException("no SIM card: no mobile network to switch to");
    }
}
