/*
 * Carries a reply whose data is a single DataBean, not a list, holding title, content and
 * create_time as Strings; data stays null until filled, so check it before reading.
 */
package com.dratavio.yj.bean.respbean;

import com.telvanex.util.bean.BaseBean;

public class MyMessageDetailRespBean extends BaseRespBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        public String title;
        public String content;
        public String create_time;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
