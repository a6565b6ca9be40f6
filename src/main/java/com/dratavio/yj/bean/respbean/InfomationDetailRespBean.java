/*
 * Holds one information article's details: title text, media and content links, share links,
 * counts, a linked course id and two per-user flags. is_like and is_collect have setters, so the
 * page can change them after a like or collect action without fetching again. read and like stay
 * as received.
 */
package com.dratavio.yj.bean.respbean;

import com.telvanex.util.bean.BaseBean;

public class InfomationDetailRespBean extends BaseRespBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        public String id;
        public String name;
        public String create_time;
        public String media_name;
        public String media_url;
        public String content_url;
        public String share_url;
        public String other_share;
        public String pic;
        public int read;
        /**
         * like is text while read is an int, so showing both as numbers needs different handling
         * for each.
         */
        public String like;
        /**
         * course_id is a primitive int, so a missing key reads as 0.
         */
        public int course_id;
        public int is_like;
        public int is_collect;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getMedia_name() {
            return media_name;
        }

        public String getMedia_url() {
            return media_url;
        }

        public String getContent_url() {
            return content_url;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getOther_share() {
            return other_share;
        }

        public String getPic() {
            return pic;
        }

        public int getRead() {
            return read;
        }

        public String getLike() {
            return like;
        }

        public int getCourse_id() {
            return course_id;
        }

        public int getIs_like() {
            return is_like;
        }

        /**
         * Changes only the flag. The like text is not adjusted here, so the caller updates any
         * shown count itself.
         */
        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public int getIs_collect() {
            return is_collect;
        }

        /**
         * Changes only the local flag, which lasts for the life of this object.
         */
        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }
    }
}
