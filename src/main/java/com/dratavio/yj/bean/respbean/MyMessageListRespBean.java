/*
 * Carries a reply whose data is a list of DataBean entries with id, title, content, create_time,
 * is_read and a nested ChatRoom, all read through getters.
 */
package com.dratavio.yj.bean.respbean;

import com.telvanex.util.bean.BaseBean;

import java.util.List;

public class MyMessageListRespBean extends BaseRespBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        public String id;
        public String title;
        public String content;
        public String create_time;
        /**
         * is_read is a String, so compare it as text rather than as a number.
         */
        public String is_read;
        public ChatRoom chat_room;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getIs_read() {
            return is_read;
        }

        public ChatRoom getChat_room() {
            return chat_room;
        }

        /**
         * ChatRoom does not extend BaseBean, and its getter is named getRoomId while the field is
         * room_id.
         */
        public static class ChatRoom {
            public String room_id;

            public String getRoomId() {
                return room_id;
            }
        }
    }
}
