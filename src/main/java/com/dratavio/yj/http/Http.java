/*
 * Sends a request through the MyRequest singleton, passing the type argument read from the
 * listener's class so the reply is parsed into it. It turns the single reply callback into
 * onResponse or onFail. A token failure also starts RequestUtils.reLogin unless
 * MyRequest.isShowAppUpdata is set.
 */
package com.dratavio.yj.http;

import com.dratavio.yj.util.request.MyRequest;
import com.dratavio.yj.util.request.RequestUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;

/**
 * The generic twin of MyRequest: the reply is parsed into the listener's type argument, e.g.
 * new RequestListener<BaseResponse<RoomId>>() {...}.
 */
public class Http {

    private static Http instance;

    public static synchronized Http getInstance() {
        if (instance == null) {
            instance = new Http();
        }
        return instance;
    }

    /**
     * Hands the form fields to MyRequest and returns this so request can chain after it.
     */
    public Http putFormBody(Map<String, String> params) {
        MyRequest.getInstance().putFormBody(params);
        return this;
    }

    public <T> void request(int method, String url, final RequestListener<T> listener) {
        MyRequest.getInstance().send(method, url, replyType(listener), new MyRequest.Reply() {
            @Override
            @SuppressWarnings("unchecked")
            public void onReply(Call call, Object parsed, String raw, Exception e) {
                if (e == null) {
                    listener.onResponse(call, (T) parsed, raw);
                    return;
                }
                if (e instanceof MyRequest.TokenException && !MyRequest.isShowAppUpdata) {
                    // onFail is still called after reLogin, so the listener hears about the
                    // failure either way.
                    RequestUtils.reLogin();
                }
                listener.onFail(call, e);
            }
        });
    }

    // The type argument the listener's class gives RequestListener
    private static Type replyType(RequestListener<?> listener) {
        // Only interfaces the listener's own class implements directly are checked. For new
        // RequestListener<BaseResponse<RoomId>>() {...} this yields BaseResponse<RoomId>;
        // otherwise the fallback is Object.class.
        for (Type t : listener.getClass().getGenericInterfaces()) {
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == RequestListener.class) {
                return ((ParameterizedType) t).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }
}
