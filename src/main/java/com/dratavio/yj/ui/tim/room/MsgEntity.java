/*
 * Plain data holder for one chat-room line; type holds one of the TYPE_ constants and selects how
 * the line is rendered.
 */
package com.dratavio.yj.ui.tim.room;

/**
 * 聊天室消息实体，type 区分消息类型
 */
public class MsgEntity {
    public static final int TYPE_NORMAL = 0;    //普通消息

    public static final int TYPE_WAIT_AGREE = 1; //等待同意消息
    public static final int TYPE_AGREED = 2;     //同意消息

    public static final int TYPE_WELCOME = 3;     //欢迎消息

    public static final int TYPE_MUTE = 4;     //群禁言消息

    public static final int TYPE_IMG = 5;     //发送图片

    public String userId;
    public String userAvatar;
    public String userName;
    public String content;  //消息内容
    public int color;  // 消息内容文本颜色

    public String linkUrl;
    public String originUrl;
    public String invitedId; //邀请人id
    public int type;    // 消息类型

    /**
     * True for user-typed chat: the adapter then puts ": " after the sender label and makes the
     * text clickable.
     */
    public boolean isChat;

}
