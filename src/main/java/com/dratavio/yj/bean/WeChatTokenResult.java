/*
 * Keeps the access_token and openid of the reply, on top of what BaseRespBean holds.
 */
package com.dratavio.yj.bean;

import com.dratavio.yj.bean.respbean.BaseRespBean;

/**
 * WeChat OAuth token reply.
 */
public class WeChatTokenResult extends BaseRespBean {
    public String access_token;
    public String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
