/*
 * Declares the access-token request, in a string form and a listener form, and a timer cancel.
 */
package com.dratavio.yj.ui.wechat.imchatinterface;

import com.dratavio.yj.base.OkHttpRequestListener;

/**
 * Description
 */

public interface IIMChatUserInfo {

    void userSessionLogin(String IAndroidUserSessionLogin);

    void userSessionLogin(OkHttpRequestListener listener);


    void timerCancel();
}
