// Stand-in for the TUIKit voice room's member entity (one room member as a screen lists it).
package com.tencent.liteav.trtcvoiceroom.ui.base;

public class MemberEntity {
    public String userId;
    public String userName;
    public String userAvatar;
    public int type;
}
