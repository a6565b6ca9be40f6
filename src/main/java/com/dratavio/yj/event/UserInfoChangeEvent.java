/*
 * User event whose type is one of the codes below and whose userInfo holds the related user. Both
 * fields are final after construction.
 */
package com.dratavio.yj.event;

import com.telvanex.event.InfoChangeEvent;
import com.dratavio.yj.bean.UserInfo;

public class UserInfoChangeEvent extends InfoChangeEvent{
    //用户登录事件
    public static final int USER_LOGIN = 0;
    //用户信息更新事件
    public static final int USER_INFO_UPDATE = 1;
    //用户退出登录
    public static final int USER_QUIT = 8;

    public final int type;   //页面的事件类型

    public final UserInfo userInfo;



    public UserInfoChangeEvent(int type,UserInfo userInfo){
        this.userInfo = userInfo;
        this.type = type;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public int getType() {
        return type;
    }
}
