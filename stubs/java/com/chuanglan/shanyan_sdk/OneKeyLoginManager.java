// Stand-in for the Shanyan (chuanglan) one-key login SDK's OneKeyLoginManager. One-key login reads the phone
// number through the SIM's carrier: with no SIM here, the pre-login at init fails (1023) and the auth page
// does not open, so the app offers its other logins.
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLoginManager {
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private static final int PRE_LOGIN_FAILED = 1023;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, final InitListener listener) {
        handler.post(() -> listener.getInitStatus(PRE_LOGIN_FAILED, noSim()));
    }

    public void setAuthThemeConfig(ShanYanUIConfig portrait, ShanYanUIConfig landscape) {
        // the auth page never opens here, so its look is not kept
    }

    public void openLoginAuth(boolean autoFinish, final OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        handler.post(() -> openListener.getOpenLoginAuthStatus(PRE_LOGIN_FAILED, noSim()));
    }

    public void setCheckBoxValue(boolean checked) {
        // the privacy box is on the auth page, which never opens here
    }

    public void finishAuthActivity() {
        Activity page = ShanYanOneKeyActivity.a == null ? null : ShanYanOneKeyActivity.a.get();
        if (page != null) {
            page.finish();
        }
    }

    public void removeAllListener() {
        // every call has already answered: no listener is held
    }

    private static String noSim() {
        try {
            return new JSONObject().put("code", PRE_LOGIN_FAILED).put("message", "pre-login failed")
                    .put("innerDesc", "no SIM card").toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
