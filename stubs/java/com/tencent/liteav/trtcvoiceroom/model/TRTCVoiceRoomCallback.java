// Stand-in for the TUIKit voice-room callback types (com.tencent.liteav.trtcvoiceroom.model).
package com.tencent.liteav.trtcvoiceroom.model;

public class TRTCVoiceRoomCallback {
    public interface ActionCallback {
        void onCallback(int code, String msg);
    }
}
