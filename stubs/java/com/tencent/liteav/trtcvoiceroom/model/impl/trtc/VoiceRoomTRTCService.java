// Stand-in for the TUIKit voice room's VoiceRoomTRTCService (the audio side of a room): no audio engine here,
// so leaving the audio room always succeeds.
package com.tencent.liteav.trtcvoiceroom.model.impl.trtc;

import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.trtcvoiceroom.model.impl.base.TXCallback;

public class VoiceRoomTRTCService {
    private static final VoiceRoomTRTCService INSTANCE = new VoiceRoomTRTCService();

    public static VoiceRoomTRTCService getInstance() {
        return INSTANCE;
    }

    public void exitRoom(final TXCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onCallback(0, "exit room success"));
        }
    }
}
