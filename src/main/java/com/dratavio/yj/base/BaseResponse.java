/*
 * Generic response wrapper holding an error code, a message and a typed payload, which Gson reads
 * from the data key via SerializedName.
 */
package com.dratavio.yj.base;

import com.telvanex.util.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.dratavio.yj.util.request.RequestUtils;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {
    public int errcode;

    public String msg;
    @SerializedName("data")
    public T mData;

    public T getData() {
        return mData;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Prefers msg for display; when StringUtils.isEmpty reports it empty, the code is shown as
     * text instead, so errcode 500 gives "500".
     */
    public String getToastErrmsg() {
        return StringUtils.isEmpty(msg) ? errcode+"" : msg;
    }

    /**
     * RequestUtils decides success from the code's text form; for example, 0 is passed as "0".
     */
    public boolean isRequestSuccess(){
        return RequestUtils.isRequestSuccess(errcode+"");
    }

    public void setData(T data) {
        this.mData = data;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
