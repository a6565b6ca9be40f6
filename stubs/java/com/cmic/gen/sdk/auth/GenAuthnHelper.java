// Stand-in for China Mobile's auth SDK GenAuthnHelper. Reading the number needs the SIM's mobile network;
// there is no SIM here, so it fails with 200010 (no SIM card).
package com.cmic.gen.sdk.auth;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class GenAuthnHelper {
    private static final GenAuthnHelper INSTANCE = new GenAuthnHelper();

    public static GenAuthnHelper getInstance(Context context) {
        return INSTANCE;
    }

    public void setOverTime(long timeoutMs) {
    }

    public void getPhoneInfo(String appId, String appKey, GenTokenListener listener) {
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", "200010").put("desc", "no SIM card");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onGetTokenComplete(0, result);
    }
}
