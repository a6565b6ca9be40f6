package com.telvanex.event;

/**
 * A WeChat sign-in reply: the auth code and WeChat's errCode.
 */
public class WechatLoginResultEvent extends InfoChangeEvent {
    public final String code;
    public final int errCode;

    public WechatLoginResultEvent(String code, int errCode) {
        this.code = code;
        this.errCode = errCode;
    }
}
