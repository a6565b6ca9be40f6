// Stand-in for the TUIKit voice room's audience entity (one listener as a screen lists it).
package com.tencent.liteav.trtcvoiceroom.ui.widget.msg;

public class AudienceEntity {
    public String userId;
    public String userName;
    public String userAvatar;
    public boolean isFollow;
}
