/*
 * Callback pair reporting either a failure message or a success result string.
 */
package com.dratavio.yj.wxapi;

public interface OnRequestResultListener {

    void onFail(String msg);

    void onSuccess(String result);
}
