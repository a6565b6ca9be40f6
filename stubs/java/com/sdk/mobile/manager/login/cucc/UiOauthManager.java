// Stand-in for the older China Unicom SDK's UiOauthManager. Pre-login reads the number through the SIM's
// mobile network; there is no SIM here, so it fails.
package com.sdk.mobile.manager.login.cucc;

import android.content.Context;

import com.sdk.base.api.CallBack;

public class UiOauthManager {
    private static final UiOauthManager INSTANCE = new UiOauthManager();

    public static UiOauthManager getInstance(Context context) {
        return INSTANCE;
    }

    public <T> void login(int timeoutSeconds, CallBack<T> callBack) {
        callBack.onFailed(1, 1, "no SIM card", String.valueOf(System.currentTimeMillis()));
    }
}
