/*
 * Holds the user's feedback list. Each entry has the content, an optional reply and its creation
 * and update times as text. There is no id field, so an entry can be told apart only by its
 * position or its contents.
 */
package com.dratavio.yj.bean.respbean;

import com.telvanex.util.bean.BaseBean;

import java.util.List;

public class MyFeedBackListRespBean extends BaseRespBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        public String create_time;
        public String content;
        /**
         * reply is null when the reply has no such key.
         */
        public String reply;
        public String update_time;

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }

        public String getReply() {
            return reply;
        }

        public String getUpdate_time() {
            return update_time;
        }
    }
}
