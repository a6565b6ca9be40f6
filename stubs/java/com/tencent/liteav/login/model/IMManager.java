// Stand-in for the TUIKit demo's IMManager: the IM login state, kept in memory (no IM cloud here).
package com.tencent.liteav.login.model;

public class IMManager {
    private static final IMManager INSTANCE = new IMManager();
    boolean login;

    public static IMManager sharedInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return login;
    }
}
