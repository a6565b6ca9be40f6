// Stand-in for the TUIKit voice room's internal TXCallback.
package com.tencent.liteav.trtcvoiceroom.model.impl.base;

public interface TXCallback {
    void onCallback(int code, String msg);
}
