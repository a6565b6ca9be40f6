/*
 * Holds a single home-screen ad as one data object, not a list. Its fields pass type, value and
 * url through as received text, and its int isShow flag is read through isShow().
 */
package com.dratavio.yj.bean.respbean;

import com.telvanex.util.bean.BaseBean;

public class HomeADRespBean extends BaseRespBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        public String status;
        public String type;
        public String value;
        public String name;
        public String url;
        public int isShow;

        /**
         * Returns the raw int rather than a boolean, so callers compare it to a value themselves.
         * It is 0 when the key is missing.
         */
        public int isShow() {
            return isShow;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
