// Stand-in for China Telecom's account SDK CtAuth. Pre-login reads the number through the SIM's mobile
// network; there is no SIM here, so it fails.
package cn.com.chinatelecom.account.api;

import android.content.Context;

public class CtAuth {
    private static final CtAuth INSTANCE = new CtAuth();

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appSecret, TraceLogger logger) {
    }

    public void requestPreLogin(CtSetting setting, ResultListener listener) {
        listener.onResult("{\"result\":-8004,\"msg\":\"no SIM card\"}");
    }
}
