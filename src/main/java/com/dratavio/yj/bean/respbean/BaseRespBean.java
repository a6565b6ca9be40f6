package com.dratavio.yj.bean.respbean;

import com.google.gson.Gson;
import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;
import com.dratavio.yj.util.request.RequestUtils;

/**
 * The {errcode, msg} part of every reply; subclasses add "data". Non-generic twin of BaseResponse.
 * A BaseBean, as some replies and items are also shown in BaseBean lists.
 */
public class BaseRespBean extends BaseBean {
    public int errcode;
    public String msg;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToastErrmsg() {
        return StringUtils.isEmpty(msg) ? errcode + "" : msg;
    }

    public boolean isRequestSuccess() {
        return RequestUtils.isRequestSuccess(errcode + "");
    }

    // JSON, so it can travel as an intent extra and be parsed back with Gson
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
