/*
 * Holds the response for a news item list: a list of entries, each describing one article with an
 * optional media file. getMedia_url looks at the stored value to decide whether to return an empty
 * string, return the value as it is, or put the CDN base in front. getCover turns null into text.
 * An isPlay flag with its own accessor pair sits beside the other fields and is included in
 * toString.
 */
package com.dratavio.yj.bean.respbean;

import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;

/**
 * 资讯列表响应bean
 */
public class CourseInfomationListRespBean extends BaseRespBean {
    /**
     * The payload is a list directly, unlike the single data object in the course column response;
     * null until set.
     */
    public java.util.List<DataBean> data;

    public java.util.List<DataBean> getData() {
        return data;
    }

    public void setData(java.util.List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends BaseBean {
        public String category_id;
        public String content;
        public String cover;
        public String create_at;
        public String create_time;
        public String create_user;
        public String desc;
        public String id;
        public String like;
        public String main_category;
        public String media_url;
        public String name;
        /**
         * position and read are ints, so they read 0 when absent.
         */
        public int position;
        public String publish_time;
        public int read;
        public String read_real;
        public String sort;
        public String update_at;
        public Object update_user;

        /**
         * A public flag read through isPlay() and written through setPlay(); it starts false on
         * every new entry.
         */
        public boolean isPlay;

        public String getCategory_id() {
            return category_id;
        }

        public String getContent() {
            return content;
        }

        /**
         * A null cover comes back as the text "null".
         */
        public String getCover() {
            return cover + "";
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getCreate_user() {
            return create_user;
        }

        public String getDesc() {
            return desc;
        }

        public String getId() {
            return id;
        }

        public String getLike() {
            return like;
        }

        public String getMain_category() {
            return main_category;
        }

        /**
         * Resolves the stored media value in order. A blank value gives "". A value starting with
         * http is returned as it is. A value ending in mp3 gets the CDN base in front. Anything
         * else comes back unchanged. For example, "a/b.mp3" becomes the base followed by
         * "a/b.mp3", while "a/b.mp4" is returned as "a/b.mp4".
         */
        public String getMedia_url() {
            if (StringUtils.isBlank(media_url))
                return "";
            // Tested before the mp3 check so that a full address ending in mp3 is not given the
            // base a second time.
            if (media_url.startsWith("http"))
                return media_url;
            if (media_url.endsWith("mp3"))
                return "http://cdn.example/" + media_url;

            return media_url;
        }

        public String getName() {
            return name;
        }

        public int getPosition() {
            return position;
        }

        /**
         * Named publish_date but reads the publish_time field; setPublish_date writes that same
         * field.
         */
        public String getPublish_date() {
            return publish_time;
        }

        public int getRead() {
            return read;
        }

        public String getRead_real() {
            return read_real;
        }

        public String getSort() {
            return sort;
        }

        public String getUpdate_at() {
            return update_at;
        }

        public Object getUpdate_user() {
            return update_user;
        }

        public boolean isPlay() {
            return isPlay;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setCreate_user(String create_user) {
            this.create_user = create_user;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public void setMain_category(String main_category) {
            this.main_category = main_category;
        }

        public void setMedia_url(String media_url) {
            this.media_url = media_url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlay(boolean play) {
            isPlay = play;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setPublish_date(String publish_time) {
            this.publish_time = publish_time;
        }

        public void setRead(int read) {
            this.read = read;
        }

        public void setRead_real(String read_real) {
            this.read_real = read_real;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setUpdate_at(String update_at) {
            this.update_at = update_at;
        }

        public void setUpdate_user(Object update_user) {
            this.update_user = update_user;
        }

        /**
         * Prints the raw fields, so media_url appears without the base that getMedia_url would
         * add, and isPlay is included alongside them.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "position=" + position +
                    ", id='" + id + '\'' +
                    ", main_category='" + main_category + '\'' +
                    ", category_id='" + category_id + '\'' +
                    ", name='" + name + '\'' +
                    ", media_url='" + media_url + '\'' +
                    ", desc='" + desc + '\'' +
                    ", cover='" + cover + '\'' +
                    ", content='" + content + '\'' +
                    ", read=" + read +
                    ", read_real='" + read_real + '\'' +
                    ", like='" + like + '\'' +
                    ", sort='" + sort + '\'' +
                    ", create_user='" + create_user + '\'' +
                    ", create_at='" + create_at + '\'' +
                    ", update_user=" + update_user +
                    ", update_at='" + update_at + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", isPlay=" + isPlay +
                    '}';
        }
    }
}
