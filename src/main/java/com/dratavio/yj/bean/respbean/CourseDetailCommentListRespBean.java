/*
 * Holds one page of comments on a course. Each item has its author, text, an optional reply and
 * its like state. Only is_like has a setter, so the like flag can be switched in place after a
 * tap, while the like count stays the text that was received.
 */
package com.dratavio.yj.bean.respbean;

import com.telvanex.util.bean.BaseBean;

import java.util.List;

public class CourseDetailCommentListRespBean extends BaseRespBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        public String id;
        public String head_img;
        public String username;
        public String create_time;
        public String content;
        public String reply;
        public String reply_time;
        /**
         * The like count is kept as text and is_like as an int flag. Under Gson the flag is 0 when
         * the key is missing, so 0 and an absent key look the same.
         */
        public String like;
        public int is_like;

        public String getId() {
            return id;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getUsername() {
            return username;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }

        public String getReply() {
            return reply;
        }

        public String getReply_time() {
            return reply_time;
        }

        public String getLike() {
            return like;
        }

        public int getIs_like() {
            return is_like;
        }

        /**
         * Only the flag changes. The count in like is not adjusted, so a caller that toggles the
         * flag must update the shown count itself.
         */
        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }
    }
}
