package com.telvanex.event;

/**
 * A payment's outcome: type 1 Alipay ("9000" = paid), type 2 WeChat ("0" = paid, "-2" = cancelled).
 */
public class PayResultChangeEvent extends InfoChangeEvent {
    private final int type;
    private final String resultStatus;

    public PayResultChangeEvent(int type, String resultStatus) {
        this.type = type;
        this.resultStatus = resultStatus;
    }

    public int getType() {
        return type;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
