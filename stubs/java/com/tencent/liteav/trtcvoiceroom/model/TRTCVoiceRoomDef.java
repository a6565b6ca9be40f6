// Stand-in for the TUIKit voice room's TRTCVoiceRoomDef, with the app's own fields (times, guests, privacy).
package com.tencent.liteav.trtcvoiceroom.model;

import java.util.List;

public class TRTCVoiceRoomDef {
    public static class SeatInfo {
        public static final int STATUS_UNUSED = 0;
        public static final int STATUS_USED = 1;
        public static final int STATUS_CLOSE = 2;
        public int status;
        public boolean mute;
        public String userId;
    }

    public static class RoomParam {
        public String roomName;
        public String coverUrl;
        public String desc;
        public boolean needRequest;
        public boolean isPrivate;
        public int seatCount;
        public List<String> guestIdList;
        public String startTime;
        public String endTime;
    }

    public static class RoomInfo {
        public int roomId;
        public String roomName;
        public String coverUrl;
        public String ownerId;
        public String ownerName;
        public int memberCount;
        public String mStartTime;
        public String mEndTime;
    }

    public static class UserInfo {
        public String userId;
        public String userName;
        public String userAvatar;
    }
}
