/*
 * Carries a reply whose data field is a list of DataBean entries. Each entry has id, subject_id,
 * name, url, img_url, app_name, app_head, get_time and num as Strings, and every field has only a
 * getter.
 */
package com.dratavio.yj.bean.respbean;

import com.telvanex.util.bean.BaseBean;

import java.util.List;

public class MyGiveFriendsVipCardRespBean extends BaseRespBean {
    /**
     * Null until filled, so check it before iterating.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        public String id;
        public String subject_id;
        public String name;
        public String url;
        public String img_url;
        public String app_name;
        public String app_head;
        public String get_time;
        /**
         * num is a String; parse it before using it as a number.
         */
        public String num;

        public String getId() {
            return id;
        }

        public String getSubject_id() {
            return subject_id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getApp_name() {
            return app_name;
        }

        public String getApp_head() {
            return app_head;
        }

        public String getGet_time() {
            return get_time;
        }

        public String getNum() {
            return num;
        }
    }
}
