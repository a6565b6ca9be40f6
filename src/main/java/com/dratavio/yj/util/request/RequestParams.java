/*
 * Builds a query string: put appends ampersand-prefixed key=value pairs, and toString strips the
 * first ampersand, logs the result with the token masked, then returns it.
 */
package com.dratavio.yj.util.request;

import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.dratavio.yj.util.share.DeviceDataShare;

public class RequestParams {

    public static final String TAG = "RequestParams";

    public StringBuffer stringBuffer = new StringBuffer();

    public RequestParams() {
    }

    /**
     * Values go in unencoded, a null value is written as null, and repeated keys are kept.
     */
    public void put(String key, Object value) {
        stringBuffer.append("&");
        stringBuffer.append(key);
        stringBuffer.append("=");
        stringBuffer.append(value);
    }

    public void putAccessToken() {
        put("access_token", DeviceDataShare.getInstance().getAccessToken());
    }

    @Override
    public String toString() {
        // Returning early keeps substring(1) off an empty buffer, where it would throw.
        if (StringUtils.isBlank(stringBuffer.toString()))
            return "";
       // With put("a",1) then put("b",2) this gives a=1&b=2.
       String result = stringBuffer.substring(1, stringBuffer.length());
        // the access token is masked so it never reaches the log
        LogUtils.D(TAG,"RequestParams======"+ result.replaceAll("access_token=[^&]*", "access_token=***"));

        return result;
    }

}
