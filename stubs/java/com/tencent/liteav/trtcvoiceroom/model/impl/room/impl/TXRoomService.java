// Stand-in for the TUIKit voice room's TXRoomService (the IM side of a room). No IM cloud here: the rooms,
// their seats, guests, raised hands and members are kept in memory for this process, and TRTCVoiceRoom
// changes them. One TXRoomService is one phone's login; the app's is getInstance().
package com.tencent.liteav.trtcvoiceroom.model.impl.room.impl;

import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoom;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoomDef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TXRoomService {
    private static final TXRoomService INSTANCE = new TXRoomService();

    public static class Room {
        public final TRTCVoiceRoomDef.RoomInfo info = new TRTCVoiceRoomDef.RoomInfo();
        public final List<TRTCVoiceRoomDef.SeatInfo> seats = new ArrayList<>();
        public final List<String> guests = new ArrayList<>();
        public final List<TRTCVoiceRoomDef.UserInfo> hands = new ArrayList<>();
        public final Map<String, TRTCVoiceRoomDef.UserInfo> members = new LinkedHashMap<>();
        public TRTCVoiceRoomDef.UserInfo currentHand;
        /** The phones in the room by user: each gets the room's events. */
        public final Map<String, TRTCVoiceRoom> phones = new LinkedHashMap<>();
    }

    /** The rooms of the cloud, shared by every phone. */
    public static final Map<Integer, Room> rooms = new HashMap<>();
    public final TRTCVoiceRoomDef.UserInfo self = new TRTCVoiceRoomDef.UserInfo();
    /** The room this client is in, or null. */
    public Room room;

    public static TXRoomService getInstance() {
        return INSTANCE;
    }

    public boolean isRoomAnchor() {
        return room != null && room.info.ownerId.equals(self.userId);
    }

    public String getOwnerUserId() {
        return room == null ? "" : room.info.ownerId;
    }

    /** The user on the host seat (index 0), or "". */
    public String getAnchorOnSeat() {
        if (room == null || room.seats.isEmpty() || room.seats.get(0).userId == null) {
            return "";
        }
        return room.seats.get(0).userId;
    }

    /** The raised hand the host has picked up, or null. */
    public TRTCVoiceRoomDef.UserInfo getCurrentHandInfo() {
        return room == null ? null : room.currentHand;
    }

    /** The room was deleted on the server: it is gone for everyone. */
    public void onRoomDestroy() {
        if (room != null) {
            rooms.remove(room.info.roomId);
            room = null;
        }
    }
}
