// Stand-in for the older China Unicom SDK's SDKManager: the keys matter only to the carrier, not reachable here.
package com.sdk.base.module.manager;

import android.content.Context;

public class SDKManager {
    public static void init(Context context, String appKey, String appId) {
    }
}
