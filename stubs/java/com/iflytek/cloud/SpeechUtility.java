// Stand-in for iFlytek MSC's SpeechUtility (the SDK set-up). Recognition needs the speech cloud, which is not
// reachable here, so there is nothing to set up.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}
