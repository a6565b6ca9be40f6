// Stand-in for the TUIKit voice room's TRTCVoiceRoom, with the app's own seat, guest and hand-raise calls.
// No IM cloud and no audio here: each call changes the in-memory room kept by TXRoomService, answers its
// callback and reports the change to the delegates of the phones in the room, both on the main thread.
// sharedInstance() is the app's phone; new TRTCVoiceRoom(new TXRoomService()) is another user's phone.
package com.tencent.liteav.trtcvoiceroom.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoomCallback.ActionCallback;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoomDef.SeatInfo;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoomDef.UserInfo;
import com.tencent.liteav.trtcvoiceroom.model.impl.base.TXCallback;
import com.tencent.liteav.trtcvoiceroom.model.impl.room.impl.TXRoomService;
import com.tencent.liteav.trtcvoiceroom.model.impl.room.impl.TXRoomService.Room;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public class TRTCVoiceRoom {
    private static TRTCVoiceRoom instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TXRoomService service;
    private TRTCVoiceRoomDelegate delegate;

    public TRTCVoiceRoom(TXRoomService service) {
        this.service = service;
    }

    /**
     * The context is ignored in this stub, and every call returns the one phone built over the
     * shared TXRoomService; the library's sharedInstance uses the context to set up its audio and
     * IM engines.
     */
    public static synchronized TRTCVoiceRoom sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCVoiceRoom(TXRoomService.getInstance());
        }
        return instance;
    }

    public void setDelegate(TRTCVoiceRoomDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * sdkAppId is ignored and no server is contacted here: only the user id is stored and success
     * is posted, whereas the library's login initialises the IM SDK with sdkAppId and signs in
     * with the signature.
     */
    public void login(int sdkAppId, String userId, String userSig, ActionCallback callback) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            reply(callback, -1, "userId or userSig is empty");
            return;
        }
        service.self.userId = userId;
        reply(callback, 0, "login success");
    }

    public void logout(ActionCallback callback) {
        if (service.room != null) {
            exitRoom(null);
        }
        service.self.userId = null;
        reply(callback, 0, "logout success");
    }

    public void setSelfProfile(String userName, String avatarUrl, ActionCallback callback) {
        service.self.userName = userName;
        service.self.userAvatar = avatarUrl;
        reply(callback, 0, "set profile success");
    }

    public void setAudioQuality(int quality) {
        // no audio engine here
    }

    /**
     * Nothing is muted in this stub; it only reports onUserMicrophoneMute to the phones in the
     * room, while the library's muteLocalAudio stops sending the local microphone's audio.
     */
    public void muteLocalAudio(boolean mute) {
        String me = service.self.userId;
        if (service.room != null) {
            emitRoom(service.room, d -> d.onUserMicrophoneMute(me, mute));
        }
    }

    /** The invited guests of the current room. */
    public List<String> getGuestList() {
        return service.room == null ? Collections.<String>emptyList() : service.room.guests;
    }

    public void createRoom(int roomId, TRTCVoiceRoomDef.RoomParam param, ActionCallback callback) {
        String me = service.self.userId;
        Room room = TXRoomService.rooms.get(roomId);
        if (me == null || room != null && !me.equals(room.info.ownerId)) {
            reply(callback, -1, me == null ? "not logged in" : "room already exists");
            return;
        }
        // the owner coming back after a temporary leave finds the room as it was
        if (room == null) {
            room = new Room();
            room.info.roomId = roomId;
            room.info.roomName = param.roomName;
            room.info.coverUrl = param.coverUrl;
            room.info.ownerId = me;
            room.info.ownerName = service.self.userName;
            room.info.mStartTime = param.startTime;
            room.info.mEndTime = param.endTime;
            for (int i = 0; i < param.seatCount; i++) {
                room.seats.add(new SeatInfo());
            }
            if (param.guestIdList != null) {
                room.guests.addAll(param.guestIdList);
            }
            TXRoomService.rooms.put(roomId, room);
        }
        join(room);
        reply(callback, 0, "create room success");
    }

    public void enterRoom(int roomId, ActionCallback callback, final TXCallback trtcCallback) {
        Room room = TXRoomService.rooms.get(roomId);
        if (service.self.userId == null || room == null) {
            reply(callback, -1, room == null ? "room does not exist" : "not logged in");
            return;
        }
        join(room);
        UserInfo me = me();
        emitRoom(room, d -> d.onAudienceEnter(me));
        reply(callback, 0, "enter room success");
        if (trtcCallback != null) {
            handler.post(() -> trtcCallback.onCallback(0, "enter trtc room success"));
        }
    }

    public void exitRoom(ActionCallback callback) {
        Room room = service.room;
        if (room == null) {
            reply(callback, -1, "not in a room");
            return;
        }
        String me = service.self.userId;
        freeSeat(room, me);
        dropHand(room, me);
        UserInfo left = leave(room);
        if (left != null) {
            emitRoom(room, d -> d.onAudienceExit(left));
        }
        reply(callback, 0, "exit room success");
    }

    /** The owner leaves for a while: the room and the owner's seat stay. */
    public void tempExitRoom(ActionCallback callback) {
        Room room = service.room;
        if (room == null) {
            reply(callback, -1, "not in a room");
            return;
        }
        leave(room);
        reply(callback, 0, "exit room success");
    }

    public void destroyRoom(ActionCallback callback) {
        if (!service.isRoomAnchor()) {
            reply(callback, -1, "only the owner can destroy the room");
            return;
        }
        Room room = service.room;
        TXRoomService.rooms.remove(room.info.roomId);
        leave(room);
        emitRoom(room, d -> d.onRoomDestroy(String.valueOf(room.info.roomId)));
        reply(callback, 0, "destroy room success");
    }

    public void enterSeat(int index, ActionCallback callback) {
        takeSeat(index, me(), callback);
    }

    /** Puts the user on their seat, or on the first free guest seat (index 0 is the host's). */
    public void enterSeat(String userId, ActionCallback callback) {
        Room room = service.room;
        int index = room == null ? -1 : seatOf(room, userId);
        for (int i = 1; room != null && index < 0 && i < room.seats.size(); i++) {
            if (room.seats.get(i).status == SeatInfo.STATUS_UNUSED) {
                index = i;
            }
        }
        if (index < 0) {
            reply(callback, -1, "no free seat");
            return;
        }
        takeSeat(index, user(room, userId), callback);
    }

    public void leaveSeat(ActionCallback callback) {
        Room room = service.room;
        if (room == null || freeSeat(room, service.self.userId) < 0) {
            reply(callback, -1, "not on a seat");
            return;
        }
        reply(callback, 0, "leave seat success");
    }

    public void kickSeat(int index, ActionCallback callback) {
        if (!service.isRoomAnchor() || index < 0 || index >= service.room.seats.size()) {
            reply(callback, -1, "only the owner can free a seat");
            return;
        }
        freeSeat(service.room, service.room.seats.get(index).userId);
        reply(callback, 0, "kick seat success");
    }

    public void muteSeat(final int index, final boolean mute, ActionCallback callback) {
        if (!service.isRoomAnchor() || index < 0 || index >= service.room.seats.size()) {
            reply(callback, -1, "only the owner can mute a seat");
            return;
        }
        service.room.seats.get(index).mute = mute;
        notifySeats(service.room);
        emitRoom(service.room, d -> d.onSeatMute(index, mute));
        reply(callback, 0, "mute seat success");
    }

    /** Sends a chat line to the other phones in the room. */
    public void sendRoomTextMsg(String message, ActionCallback callback) {
        Room room = service.room;
        if (room == null) {
            reply(callback, -1, "not in a room");
            return;
        }
        UserInfo me = me();
        for (TRTCVoiceRoom phone : new ArrayList<>(room.phones.values())) {
            if (phone != this) {
                phone.emit(d -> d.onRecvRoomTextMsg(message, me));
            }
        }
        reply(callback, 0, "send success");
    }

    /** Raises this user's hand. */
    public void handUp(ActionCallback callback) {
        Room room = service.room;
        String me = service.self.userId;
        if (room == null || seatOf(room, me) >= 0 || isHandOn(me)) {
            reply(callback, -1, room == null ? "not in a room" : "already on a seat or hand raised");
            return;
        }
        room.hands.add(me());
        notifyHands(room);
        reply(callback, 0, "hand up success");
    }

    /** Lowers this user's hand. */
    public void handOff(ActionCallback callback) {
        if (service.room != null) {
            dropHand(service.room, service.self.userId);
        }
        reply(callback, 0, "hand off success");
    }

    public boolean isHandOn(String userId) {
        return service.room != null && handOf(service.room, userId) != null;
    }

    /** The owner picks up a raised hand: it becomes the current hand. */
    public void enterHandSeat(String userId, ActionCallback callback) {
        Room room = service.room;
        UserInfo hand = room == null ? null : handOf(room, userId);
        if (!service.isRoomAnchor() || hand == null) {
            reply(callback, -1, hand == null ? "the hand is no longer raised" : "only the owner can pick up");
            return;
        }
        if (room.currentHand != null && room.currentHand != hand) {
            reply(callback, -1, "hang up the current call first");
            return;
        }
        room.currentHand = hand;
        notifyHands(room);
        reply(callback, 0, "pick up success");
    }

    /** The owner declines or hangs up a hand, or the user lowers their own. */
    public void leaveHandSeat(String userId, ActionCallback callback) {
        Room room = service.room;
        if (room == null || !service.isRoomAnchor() && !userId.equals(service.self.userId)) {
            reply(callback, -1, "only the owner can hang up");
            return;
        }
        if (!dropHand(room, userId)) {
            reply(callback, -1, "the hand is no longer raised");
            return;
        }
        reply(callback, 0, "hang up success");
    }

    private void join(final Room room) {
        service.room = room;
        room.members.put(service.self.userId, me());
        room.phones.put(service.self.userId, this);
        room.info.memberCount = room.members.size();
        final List<String> guests = new ArrayList<>(room.guests);
        emit(d -> d.onRoomInfoChange(room.info));
        notifySeats(room);
        emit(d -> d.onGuestListChange(guests));
        notifyHands(room);
    }

    /** Takes this phone out of the room; returns its member, or null. */
    private UserInfo leave(Room room) {
        UserInfo left = room.members.remove(service.self.userId);
        room.phones.remove(service.self.userId);
        room.info.memberCount = room.members.size();
        service.room = null;
        return left;
    }

    private void takeSeat(int index, final UserInfo user, ActionCallback callback) {
        Room room = service.room;
        SeatInfo seat = room == null || index < 0 || index >= room.seats.size() ? null : room.seats.get(index);
        if (seat == null || seat.status == SeatInfo.STATUS_CLOSE
                || seat.status == SeatInfo.STATUS_USED && !user.userId.equals(seat.userId)) {
            reply(callback, -1, "seat is not free");
            return;
        }
        if (seatOf(room, user.userId) != index) {
            freeSeat(room, user.userId);
            seat.status = SeatInfo.STATUS_USED;
            seat.userId = user.userId;
            notifySeats(room);
        }
        emitRoom(room, d -> d.onAnchorEnterSeat(index, user));
        reply(callback, 0, "enter seat success");
    }

    /** Frees the user's seat, if any, and returns its index or -1. */
    private int freeSeat(Room room, String userId) {
        final int index = seatOf(room, userId);
        if (index >= 0) {
            SeatInfo seat = room.seats.get(index);
            seat.status = SeatInfo.STATUS_UNUSED;
            seat.userId = null;
            seat.mute = false;
            final UserInfo user = user(room, userId);
            notifySeats(room);
            emitRoom(room, d -> d.onAnchorLeaveSeat(index, user));
        }
        return index;
    }

    private boolean dropHand(Room room, String userId) {
        UserInfo hand = handOf(room, userId);
        if (hand == null) {
            return false;
        }
        room.hands.remove(hand);
        if (room.currentHand == hand) {
            room.currentHand = null;
        }
        notifyHands(room);
        return true;
    }

    private static int seatOf(Room room, String userId) {
        for (int i = 0; userId != null && i < room.seats.size(); i++) {
            if (userId.equals(room.seats.get(i).userId)) {
                return i;
            }
        }
        return -1;
    }

    private static UserInfo handOf(Room room, String userId) {
        for (UserInfo hand : room.hands) {
            if (hand.userId.equals(userId)) {
                return hand;
            }
        }
        return null;
    }

    private UserInfo user(Room room, String userId) {
        UserInfo user = room.members.get(userId);
        if (user == null) {
            user = userId != null && userId.equals(service.self.userId) ? me() : new UserInfo();
            user.userId = userId;
        }
        return user;
    }

    private UserInfo me() {
        UserInfo me = new UserInfo();
        me.userId = service.self.userId;
        me.userName = service.self.userName;
        me.userAvatar = service.self.userAvatar;
        return me;
    }

    private void notifySeats(Room room) {
        final List<SeatInfo> seats = new ArrayList<>(room.seats);
        emitRoom(room, d -> d.onSeatListChange(seats));
    }

    private void notifyHands(Room room) {
        final List<UserInfo> hands = new ArrayList<>(room.hands);
        emitRoom(room, d -> d.onHandListChange(hands));
    }

    /** Delivers an event of the room to every phone in it. */
    private static void emitRoom(Room room, Consumer<TRTCVoiceRoomDelegate> event) {
        for (TRTCVoiceRoom phone : new ArrayList<>(room.phones.values())) {
            phone.emit(event);
        }
    }

    /** Delivers an event to whichever delegate is set when it runs. */
    private void emit(final Consumer<TRTCVoiceRoomDelegate> event) {
        handler.post(() -> {
            if (delegate != null) {
                event.accept(delegate);
            }
        });
    }

    private void reply(final ActionCallback callback, final int code, final String msg) {
        if (callback != null) {
            handler.post(() -> callback.onCallback(code, msg));
        }
    }
}
