/*
 * Outcome callback that carries either an error message or the result string.
 */
package com.dratavio.yj.base;

/**
 * 请求返回的全部结果，返回成功，或者失败
 */
public interface OnRequestResultListener {
    void onFail(String  errmsg);

    void onSuccess(String resultStr);

}
