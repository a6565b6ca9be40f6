/*
 * Gathers string constants in one interface; most values repeat their own constant name, which
 * keeps them distinct.
 */
package com.dratavio.yj.base;

public interface IntentType {
    String USER_NICKNAME_TYPE = "USER_NICKNAME_TYPE";//修改用户昵称
    String USER_NICKNAME_TYPE_PARAMS = "USER_NICKNAME_TYPE_PARAMS";//昵称请求标识
    String SETTINGOTHERTYPE = "SETTINGOTHERTYPE";
    String SETTINGOTHERTYPE_PARAMS = "";

    String SeeMeResumeType = "SeeMeResumeType";
    String OFFICETYPE = "OFFICETYPE";
}
