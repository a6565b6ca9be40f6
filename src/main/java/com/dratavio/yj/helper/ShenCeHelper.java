/*
 * Keeps one lazily created instance whose init, installation, login and tracking methods accept
 * their arguments and do nothing.
 */
package com.dratavio.yj.helper;

import android.content.Context;

import org.json.JSONObject;

/**
 * shence analysis; all tracking calls are currently no-ops.
 */
public class ShenCeHelper {
    public static ShenCeHelper instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static ShenCeHelper getInstance() {
        if (instance == null) {
            instance = new ShenCeHelper();
        }
        return instance;
    }

    public void init(Context context) {
    }

    public void trackInstallation() {
    }

    public void login(String userId) {
    }

    public void track(String key, JSONObject jsonObject) {
    }
}
