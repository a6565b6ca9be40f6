package com.dratavio.yj.http;

import okhttp3.Call;

/**
 * Result of an Http request; T is the type the reply is parsed into.
 */
public interface RequestListener<T> {
    void onResponse(Call call, T response, String raw);

    void onFail(Call call, Exception e);
}
