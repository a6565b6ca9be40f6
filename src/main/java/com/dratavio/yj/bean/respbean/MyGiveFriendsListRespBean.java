/*
 * Carries a reply whose data field is a list of DataBean entries. Each entry holds id, course_id,
 * name, desc, url, list_cover, app_head, app_name, give_time, get_time, num and type as Strings,
 * read through plain getters.
 */
package com.dratavio.yj.bean.respbean;

import com.telvanex.util.bean.BaseBean;

import java.util.List;

public class MyGiveFriendsListRespBean extends BaseRespBean {
    /**
     * Stays null unless something fills it, so callers should check it before iterating.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        public String id;
        public String course_id;
        public String name;
        public String desc;
        public String url;
        public String list_cover;
        public String app_head;
        public String app_name;
        public String give_time;
        public String get_time;
        /**
         * num and the two time fields are Strings, so counting, comparing or sorting on them needs
         * parsing first.
         */
        public String num;
        public String type;

        public String getId() {
            return id;
        }

        public String getCourse_id() {
            return course_id;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getUrl() {
            return url;
        }

        public String getList_cover() {
            return list_cover;
        }

        public String getApp_head() {
            return app_head;
        }

        public String getApp_name() {
            return app_name;
        }

        public String getGive_time() {
            return give_time;
        }

        public String getGet_time() {
            return get_time;
        }

        public String getNum() {
            return num;
        }

        public String getType() {
            return type;
        }

        /**
         * The one setter in the entry, so type is the only field a caller changes through a method
         * after the entry is built.
         */
        public void setType(String type) {
            this.type = type;
        }
    }
}
