// Stand-in for the TUIKit voice room's seat entity (one seat or raised hand as a screen shows it).
package com.tencent.liteav.trtcvoiceroom.ui.base;

public class VoiceRoomSeatEntity {
    public int index;
    public String userId;
    public String userName;
    public String userAvatar;
    public boolean isUsed;
    public boolean isClose;
    public boolean isSeatMute;
    public boolean isUserMute;
    public boolean isTalk;
    public boolean isFollow;
}
