// Stand-in for the TUIKit demo's ProfileManager: signs in to IM and keeps the user's profile, in memory
// (no IM cloud here). Callbacks come on the main thread.
package com.tencent.liteav.login.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class ProfileManager {
    private static final ProfileManager INSTANCE = new ProfileManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UserModel userModel = new UserModel();

    public interface ActionCallback {
        void onSuccess();

        void onFailed(int code, String msg);
    }

    public static ProfileManager getInstance() {
        return INSTANCE;
    }

    public void initContext(Context context) {
        // profiles are kept in memory here: nothing to open
    }

    public UserModel getUserModel() {
        return userModel;
    }

    public void login(final String userId, String userSig, final ActionCallback callback) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            handler.post(() -> callback.onFailed(-1, "userId or userSig is empty"));
            return;
        }
        if (!userId.equals(userModel.userId)) {
            userModel.userName = null;
            userModel.userAvatar = null;
        }
        userModel.userId = userId;
        userModel.userSig = userSig;
        IMManager.sharedInstance().login = true;
        // -2: signed in, but the profile has no nickname yet
        handler.post(() -> {
            if (TextUtils.isEmpty(userModel.userName)) {
                callback.onFailed(-2, "nickname not set");
            } else {
                callback.onSuccess();
            }
        });
    }

    public void setNicknameAndAvatar(String name, String avatar, ActionCallback callback) {
        if (!IMManager.sharedInstance().login) {
            handler.post(() -> callback.onFailed(-1, "not logged in"));
            return;
        }
        userModel.userName = name;
        userModel.userAvatar = avatar;
        handler.post(callback::onSuccess);
    }

    public void logout(ActionCallback callback) {
        IMManager.sharedInstance().login = false;
        userModel.userSig = null;
        handler.post(callback::onSuccess);
    }
}
