/*
 * Declares the WeChat login steps: start the login, pass on the returned code, log in with it, and
 * log out.
 */
package com.dratavio.yj.ui.wechat.imchatinterface;

/**
 * Description
 */

public interface IIMAndroidLogin {

    /**
     * 微信访问网络提交请求code
     */
    void wechatdoLogin();

    void wechatGetCode(String loginCode);

    void otherUserLogin(String loginCode);

    /**
     * 微信退出登录
     */
    void AndroidLogout();



}
