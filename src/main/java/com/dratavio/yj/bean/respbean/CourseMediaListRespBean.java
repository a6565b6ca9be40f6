/*
 * Holds the response for a course media list: a list of playable items, each with audio and video
 * fields, trial and purchase flags, and counters. getAudio_url adds the CDN base to the stored
 * path, while getVideo_url returns its field unchanged. getTry_num turns a blank trial count into
 * "0" and stores it.
 */
package com.dratavio.yj.bean.respbean;

import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;

/**
 * 课程媒体列表响应bean
 */
public class CourseMediaListRespBean extends BaseRespBean {

    /**
     * Null until set, so callers must check it before iterating.
     */
    public java.util.List<DataBean> data;

    public java.util.List<DataBean> getData() {
        return data;
    }

    public void setData(java.util.List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends BaseBean {
        public String audio_url;
        public String cover;
        public String id;
        public int is_buy;
        public int is_try;
        public String name;

        /**
         * Adds the fixed CDN base on each read, so setAudio_url must be given the path without
         * that base.
         */
        public String getAudio_url() {
            return "http://cdn.example/" + audio_url;
        }

        /**
         * Returns the stored cover as it is, without the string conversion used in the other
         * beans, so the result can be null.
         */
        public String getCover() {
            return cover;
        }

        public String getId() {
            return id;
        }

        public int getIs_buy() {
            return is_buy;
        }

        public int getIs_try() {
            return is_try;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public int getRead() {
            return read;
        }

        /**
         * Replaces a blank trial count with "0" and writes it back, so toString shows "0" after
         * this has run.
         */
        public String getTry_num() {
            if (StringUtils.isBlank(try_num)) try_num = "0";
            return try_num;
        }

        public String getType() {
            return type;
        }

        /**
         * Returns the stored value unchanged, with no base in front, unlike getAudio_url.
         */
        public String getVideo_url() {
            return video_url;
        }

        /**
         * These fields are declared after the methods that use them; Java allows this, and their
         * position has no effect.
         */
        public String num;
        public int read;
        public String try_num;
        public String type;

        public void setAudio_url(String audio_url) {
            this.audio_url = audio_url;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_buy(int is_buy) {
            this.is_buy = is_buy;
        }

        public void setIs_try(int is_try) {
            this.is_try = is_try;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setRead(int read) {
            this.read = read;
        }

        public void setTry_num(String try_num) {
            this.try_num = try_num;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String video_url;

        /**
         * Prints the raw audio_url, without the base that getAudio_url adds.
         */
        @Override
        public String toString() {
            return "{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", type='" + type + '\'' +
                    ", cover='" + cover + '\'' +
                    ", num='" + num + '\'' +
                    ", is_try=" + is_try +
                    ", try_num=" + try_num +
                    ", read=" + read +
                    ", video_url='" + video_url + '\'' +
                    ", audio_url='" + audio_url + '\'' +
                    ", is_buy='" + is_buy + '\'' +
                    '}';
        }
    }
}
