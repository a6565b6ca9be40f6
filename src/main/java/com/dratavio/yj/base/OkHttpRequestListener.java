/*
 * Callback pair for an OkHttp call: the response as a BaseRespBean together with its raw string,
 * or the exception.
 */
package com.dratavio.yj.base;

import com.dratavio.yj.bean.respbean.BaseRespBean;

import okhttp3.Call;

public interface OkHttpRequestListener {
    void onResponse(Call call, BaseRespBean baseReqResponse, String response);

    void onFail(Call call, Exception e);
}
