// Stand-in for iFlytek MSC's SpeechError.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    /** The speech cloud cannot be reached. */
    public static final int ERROR_NO_NETWORK = 20001;
    private final int code;

    public SpeechError(int code, String description) {
        super(description);
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorDescription() {
        return getMessage();
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + " (error code " + code + ")" : getMessage();
    }
}
