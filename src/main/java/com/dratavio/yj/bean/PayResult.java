/*
 * Pulls two entries out of a payment result map.
 */
package com.dratavio.yj.bean;

import java.util.Map;

/**
 * The result map of an Alipay payment; resultStatus "9000" means paid.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * A null map leaves both fields null, and a missing key gives null for that field alone. Only
     * these two keys are read.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
