/*
 * Holds a video course list response: data carries the course info, a watch_task value and the
 * list of sections. InfoBean carries course-level int fields, three long values and media
 * addresses. SectionListBean carries one row per section, with its own learn, play, trial and exam
 * ints. Several getters are not plain reads: both try_num getters replace a blank value with "0"
 * and store it back. The audio and video URL getters build a full address by putting a fixed
 * prefix in front of the stored path on every call.
 */
package com.dratavio.yj.bean.respbean;

import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;

import java.util.List;

/**
 * 获取视频课程列表实体类
 */
public class CourseVideoListRespBean extends BaseRespBean {

    /**
     * Null until set, and the info and section_list inside it are likewise null until set.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Extends BaseBean, unlike the data holder in CourseSubjectDetailListRespBean, while its own
     * InfoBean does not.
     */
    public static class DataBean extends BaseBean {

        public InfoBean info;
        /**
         * Held as a long, with no unit or range enforced here.
         */
        public long watch_task;
        /**
         * The getter hands back this same list object, so edits made through it change the bean.
         */
        public List<SectionListBean> section_list;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public long getWatch_task() {
            return watch_task;
        }

        public void setWatch_task(long watch_task) {
            this.watch_task = watch_task;
        }

        public List<SectionListBean> getSection_list() {
            return section_list;
        }

        public void setSection_list(List<SectionListBean> section_list) {
            this.section_list = section_list;
        }

        /**
         * Course-level details. This nested class does not extend BaseBean, unlike
         * SectionListBean.
         */
        public static class InfoBean {

            public int is_buy;
            public int is_collect;
            public int is_try;
            public String try_num;
            public int read;
            public String other_share;
            public String id;
            public String type;
            public String name;
            public String cover;
            /**
             * These three longs are passed through untouched, and nothing here checks their sign
             * or range.
             */
            public long fast_forward;
            public long fast_backward;
            public long learn_time;
            public String audio_url;
            public String video_url;
            public String content_url;
            public String share_url;
            public String content;
            public int is_exam;// 是否有考试

            public int getIs_buy() {
                return is_buy;
            }

            public void setIs_buy(int is_buy) {
                this.is_buy = is_buy;
            }

            public int getIs_collect() {
                return is_collect;
            }

            public void setIs_collect(int is_collect) {
                this.is_collect = is_collect;
            }

            public int getIs_try() {
                return is_try;
            }

            public void setIs_try(int is_try) {
                this.is_try = is_try;
            }

            /**
             * When StringUtils.isBlank reports try_num blank, the field is set to "0" and
             * returned. Callers that parse it as a number then get 0 instead of an empty string.
             * Because of the write-back, the field itself changes on the first read.
             */
            public String getTry_num() {
                if (StringUtils.isBlank(try_num)) {
                    try_num = "0";
                }
                return try_num;
            }

            public void setTry_num(String try_num) {
                this.try_num = try_num;
            }

            public int getRead() {
                return read;
            }

            public void setRead(int read) {
                this.read = read;
            }

            public String getOther_share() {
                return other_share;
            }

            public void setOther_share(String other_share) {
                this.other_share = other_share;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Returns the cover as sent, so the result is null when no cover was sent.
             */
            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public long getFast_forward() {
                return fast_forward;
            }

            public void setFast_forward(long fast_forward) {
                this.fast_forward = fast_forward;
            }

            public long getFast_backward() {
                return fast_backward;
            }

            public void setFast_backward(long fast_backward) {
                this.fast_backward = fast_backward;
            }

            public long getLearn_time() {
                return learn_time;
            }

            public void setLearn_time(long learn_time) {
                this.learn_time = learn_time;
            }

            /**
             * Builds the address on every call by prepending a fixed prefix to the stored path, so
             * setAudio_url must receive only the path part. Passing "a/1.mp3" yields the prefix
             * followed by "a/1.mp3", while a full address would gain a second prefix. If no path
             * was set, Java string concatenation appends the text "null".
             */
            public String getAudio_url() {
                return "http://media.example/" + audio_url;
            }

            public void setAudio_url(String audio_url) {
                this.audio_url = audio_url;
            }

            /**
             * Builds the address the same way as getAudio_url, applied to video_url, so the setter
             * likewise takes only the path.
             */
            public String getVideo_url() {
                return "http://media.example/" + video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            /**
             * Unlike the audio and video getters, content_url and share_url are returned exactly
             * as stored, with no prefix added.
             */
            public String getContent_url() {
                return content_url;
            }

            public void setContent_url(String content_url) {
                this.content_url = content_url;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getIs_exam() {
                return is_exam;
            }

            public void setIs_exam(int is_exam) {
                this.is_exam = is_exam;
            }
        }

        /**
         * One row of the section list. Its cover, try_num and is_exam mirror the course-level
         * fields in InfoBean but hold per-section values, and num is a string.
         */
        public static class SectionListBean extends BaseBean {

            public String id;
            public String name;
            public String cover;
            public int read;
            public String type;
            public int is_learn;
            public int is_play;
            public int is_try;
            public String try_num;
            public int is_exam;
            public String num;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public int getRead() {
                return read;
            }

            public void setRead(int read) {
                this.read = read;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getIs_learn() {
                return is_learn;
            }

            public void setIs_learn(int is_learn) {
                this.is_learn = is_learn;
            }

            public int getIs_play() {
                return is_play;
            }

            public void setIs_play(int is_play) {
                this.is_play = is_play;
            }

            public int getIs_try() {
                return is_try;
            }

            public void setIs_try(int is_try) {
                this.is_try = is_try;
            }

            /**
             * Applies the same blank-to-"0" rule and write-back as InfoBean.getTry_num, so change
             * both together.
             */
            public String getTry_num() {
                if (StringUtils.isBlank(try_num)) {
                    try_num = "0";
                }
                return try_num;
            }

            public void setTry_num(String try_num) {
                this.try_num = try_num;
            }

            public int getIs_exam() {
                return is_exam;
            }

            public void setIs_exam(int is_exam) {
                this.is_exam = is_exam;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }
}
