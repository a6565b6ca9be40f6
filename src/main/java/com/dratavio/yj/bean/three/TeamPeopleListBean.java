/*
 * Holds the two strings for one member of TeamListBean's list, app_head and app_name, each with a
 * pass-through getter and setter; both read null until set.
 */
package com.dratavio.yj.bean.three;

import com.telvanex.util.bean.BaseBean;

public class TeamPeopleListBean extends BaseBean {
    /**
     * app_head : 头像地址
     * app_name : 昵称
     */

    public String app_head;
    public String app_name;

    public String getApp_head() {
        return app_head;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_head(String app_head) {
        this.app_head = app_head;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }
}
