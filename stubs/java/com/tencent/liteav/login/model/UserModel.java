// Stand-in for the TUIKit voice-room demo's login UserModel (com.tencent.liteav.login.model).
package com.tencent.liteav.login.model;

public class UserModel {
    public String userId;
    public String userSig;
    public String userName;
    public String userAvatar;
}
