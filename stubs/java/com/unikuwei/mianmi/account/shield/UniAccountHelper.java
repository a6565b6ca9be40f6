// Stand-in for China Unicom's account SDK UniAccountHelper. Pre-login reads the number through the SIM's
// mobile network; there is no SIM here, so it fails.
package com.unikuwei.mianmi.account.shield;

import android.content.Context;

public class UniAccountHelper {
    private static final UniAccountHelper INSTANCE = new UniAccountHelper();

    public static UniAccountHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String clientId, String clientSecret) {
    }

    public void login(int timeoutMs, ResultListener listener) {
        listener.onResult("{\"resultCode\":1,\"resultMsg\":\"no SIM card\",\"resultData\":\"\"}");
    }
}
