// Stand-in for the TUIKit voice room's event delegate, with the app's guest- and hand-list events.
// Every event has an empty default, so a screen overrides only those it shows.
package com.tencent.liteav.trtcvoiceroom.model;

import java.util.List;

public interface TRTCVoiceRoomDelegate {
    default void onRoomInfoChange(TRTCVoiceRoomDef.RoomInfo roomInfo) {
    }

    default void onRoomDestroy(String roomId) {
    }

    default void onSeatListChange(List<TRTCVoiceRoomDef.SeatInfo> seatInfoList) {
    }

    default void onAnchorEnterSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
    }

    default void onAnchorLeaveSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
    }

    default void onSeatMute(int index, boolean isMute) {
    }

    default void onUserMicrophoneMute(String userId, boolean mute) {
    }

    default void onAudienceEnter(TRTCVoiceRoomDef.UserInfo userInfo) {
    }

    default void onAudienceExit(TRTCVoiceRoomDef.UserInfo userInfo) {
    }

    default void onRecvRoomTextMsg(String message, TRTCVoiceRoomDef.UserInfo userInfo) {
    }

    default void onGuestListChange(List<String> guestList) {
    }

    /** The raised hands in raising order; TXRoomService.getCurrentHandInfo() is the one picked up. */
    default void onHandListChange(List<TRTCVoiceRoomDef.UserInfo> handList) {
    }
}
