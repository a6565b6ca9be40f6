/*
 * Holds the response for one course's detail page: a single data object with the course's own
 * fields plus its list of sections. The media getters on both the course and each section put a
 * fixed CDN base address in front of the stored path on every read. The setters and toString work
 * on the raw stored values. getPrice and getTry_num normalise blank or padded values and store the
 * result back. getInvite_cover falls back to the cover when no invite image is set.
 */
package com.dratavio.yj.bean.respbean;

import android.text.TextUtils;

import com.telvanex.util.StringUtils;

import java.util.List;

/**
 * 课程详情列表响应bean
 */
public class CourseDescriptionListRespBean extends BaseRespBean {

    /**
     * A single course object rather than a list; it stays null until set.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Extends BaseRespBean rather than BaseBean, so the course object and each section also carry
     * whatever that base type declares.
     */
    public static class DataBean extends BaseRespBean {
        public String audio_url;
        public String content;
        public String content_url;
        public String cover;
        public String desc;
        public String id;
        /**
         * is_buy, is_collect, num and read are ints here and default to 0 when absent, while
         * SectionBean keeps num as a string.
         */
        public int is_buy;
        public int is_collect;
        public String name;
        public int num;
        public String price;
        public int read;
        public String share_url;
        public String type;
        public String video_url;
        public String invite_cover;
        public String other_share;
        /**
         * The course's sections, in the order the list holds them; null until set.
         */
        public List<SectionBean> section;

        /**
         * Adds the fixed CDN base address on every call, so the field must hold the path without
         * that base. Storing a full address through setAudio_url would double the prefix.
         */
        public String getAudio_url() {
            return "http://cdn.example/" + audio_url;
        }

        public String getContent() {
            return content;
        }

        public String getContent_url() {
            return content_url;
        }

        /**
         * A null cover comes back as the text "null" rather than null.
         */
        public String getCover() {
            return cover + "";
        }

        public String getDesc() {
            return desc;
        }

        public String getId() {
            return id;
        }

        /**
         * Falls back to getCover() when TextUtils.isEmpty reports the invite cover as null or
         * empty. A set value goes through the same string conversion, so the result is never null.
         */
        public String getInvite_cover() {
            if (TextUtils.isEmpty(invite_cover)) return getCover();
            return invite_cover + "";
        }

        public int getIs_buy() {
            return is_buy;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        /**
         * @return 原始数据
         */
        public String getOriginInviteCover() {
            // No fallback to the cover is applied here, unlike getInvite_cover, so callers can
            // tell whether an invite image was really set.
            return invite_cover;
        }

        public String getOther_share() {
            return other_share;
        }

        /**
         * Same normalisation as the list beans: a blank price becomes "0", "199.00" is cut to
         * "199", and the result replaces the stored price.
         */
        public String getPrice() {
            if (StringUtils.isBlank(price)) price = "0";
            if (price.lastIndexOf(".00") != -1) {
                price = price.substring(0, price.lastIndexOf(".00"));
            }
            return price;
        }

        public int getRead() {
            return read;
        }

        public List<SectionBean> getSection() {
            return section;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getType() {
            return type;
        }

        /**
         * Adds the same CDN base as the audio getter, so the video field follows the same storage
         * rule: path only, without the base.
         */
        public String getVideo_url() {
            return "http://cdn.example/" + video_url;
        }

        public void setAudio_url(String audio_url) {
            this.audio_url = audio_url;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContent_url(String content_url) {
            this.content_url = content_url;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInvite_cover(String invite_cover) {
            this.invite_cover = invite_cover;
        }

        public void setIs_buy(int is_buy) {
            this.is_buy = is_buy;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setOther_share(String other_share) {
            this.other_share = other_share;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRead(int read) {
            this.read = read;
        }

        public void setSection(List<SectionBean> section) {
            this.section = section;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        /**
         * One section of the course, carrying its own purchase, collect, exam, learn, play and
         * trial flags as ints that default to 0.
         */
        public static class SectionBean extends BaseRespBean {
            public String cover;
            public String id;
            public int is_buy;
            public int is_collect;
            public int is_exam;
            public int is_learn;
            public int is_play;
            public int is_try;
            public String name;
            public String num;
            public String rate;
            public int read;
            public String type;
            public String try_num;
            public String course_id;
            public String audio_url;
            public String video_url;

            /**
             * Same prefixing rule as the course-level audio getter; toString still prints the
             * stored value without the base.
             */
            public String getAudio_url() {
                return "http://cdn.example/" + audio_url;
            }

            public String getCourse_id() {
                return course_id;
            }

            public String getCover() {
                return cover + "";
            }

            public String getId() {
                return id;
            }

            public int getIs_buy() {
                return is_buy;
            }

            public int getIs_collect() {
                return is_collect;
            }

            public int getIs_exam() {
                return is_exam;
            }

            public int getIs_learn() {
                return is_learn;
            }

            public int getIs_play() {
                return is_play;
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

            public String getRate() {
                return rate;
            }

            public int getRead() {
                return read;
            }

            /**
             * Replaces a blank trial count with "0" and stores it, so after the first call both
             * the field and toString show "0" instead of the original blank value.
             */
            public String getTry_num() {
                if (StringUtils.isBlank(try_num)) try_num = "0";
                return try_num;
            }

            public String getType() {
                return type;
            }

            public String getVideo_url() {
                return "http://cdn.example/" + video_url;
            }

            public void setAudio_url(String audio_url) {
                this.audio_url = audio_url;
            }

            public void setCourse_id(String course_id) {
                this.course_id = course_id;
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

            public void setIs_collect(int is_collect) {
                this.is_collect = is_collect;
            }

            public void setIs_exam(int is_exam) {
                this.is_exam = is_exam;
            }

            public void setIs_learn(int is_learn) {
                this.is_learn = is_learn;
            }

            public void setIs_play(int is_play) {
                this.is_play = is_play;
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

            public void setRate(String rate) {
                this.rate = rate;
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

            /**
             * Reads the fields directly rather than through the getters. audio_url and video_url
             * therefore appear without the CDN base, and try_num appears as stored until
             * getTry_num has rewritten it.
             */
            @Override
            public String toString() {
                return "{" +
                        "id='" + id + '\'' +
                        ", name='" + name + '\'' +
                        ", cover='" + cover + '\'' +
                        ", num='" + num + '\'' +
                        ", type='" + type + '\'' +
                        ", is_try=" + is_try +
                        ", try_num='" + try_num + '\'' +
                        ", is_buy=" + is_buy +
                        ", course_id='" + course_id + '\'' +
                        ", audio_url='" + audio_url + '\'' +
                        ", read=" + read +
                        ", is_learn=" + is_learn +
                        ", is_exam=" + is_exam +
                        ", is_play=" + is_play +
                        ", is_collect=" + is_collect +
                        ", rate=" + rate +
                        ", video_url='" + video_url + '\'' +
                        '}';
            }
        }
    }
}
