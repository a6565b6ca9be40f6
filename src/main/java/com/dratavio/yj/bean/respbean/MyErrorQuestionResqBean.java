/*
 * Holds the user's wrong-answer list. Each entry gives its section name, choose_ABC, true_ABC and
 * is_true as text, plus the question and its options. QuestionBean and OptionBean each carry text,
 * image, audio and video fields, and QuestionBean adds a *_parsing field for each medium. Every
 * value is a string with no setter, so comparing the chosen and true values, or sorting, is done
 * by callers on text.
 */
package com.dratavio.yj.bean.respbean;

import com.telvanex.util.bean.BaseBean;

import java.util.List;

public class MyErrorQuestionResqBean extends BaseRespBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        public String section_name;
        /**
         * choose_ABC and true_ABC are received text. Compare them with equals, not ==, and expect
         * null when a key is missing.
         */
        public String choose_ABC;
        /**
         * is_true is text, not a boolean, so a check compares it with the string the reply uses.
         */
        public String is_true;
        public String true_ABC;
        /**
         * question is a single object and option a list; either is null when absent.
         */
        public QuestionBean question;
        public List<OptionBean> option;

        public String getSection_name() {
            return section_name;
        }

        public String getChoose_ABC() {
            return choose_ABC;
        }

        public String getIs_true() {
            return is_true;
        }

        public String getTrue_ABC() {
            return true_ABC;
        }

        public QuestionBean getQuestion() {
            return question;
        }

        public List<OptionBean> getOption() {
            return option;
        }

        /**
         * The fields for the media forms the question does not use stay null after parsing.
         */
        public static class QuestionBean extends BaseBean {
            public String id;
            public String section_id;
            public String q_type;
            public String name;
            public String type;
            public String img_url;
            public String audio_url;
            /**
             * audio_num is text like the rest, so numeric use needs parsing.
             */
            public String audio_num;
            public String video_url;
            public String cover_url;
            /**
             * The *_parsing fields mirror the main media set (text, img, video, audio, num,
             * cover), each kept as received text.
             */
            public String text_parsing;
            public String img_parsing;
            public String video_parsing;
            public String audio_parsing;
            public String num_parsing;
            public String cover_parsing;
            /**
             * sort is text. Ordering by it as a string puts "10" before "2", so numeric order
             * needs parsing first.
             */
            public String sort;
            /**
             * create_at, update_at and create_time are all kept as separate texts; nothing here
             * relates them.
             */
            public String create_at;
            public String create_user;
            public String update_at;
            public String update_user;
            public String create_time;

            public String getId() {
                return id;
            }

            public String getSection_id() {
                return section_id;
            }

            public String getQ_type() {
                return q_type;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getAudio_url() {
                return audio_url;
            }

            public String getAudio_num() {
                return audio_num;
            }

            public String getVideo_url() {
                return video_url;
            }

            public String getCover_url() {
                return cover_url;
            }

            public String getText_parsing() {
                return text_parsing;
            }

            public String getImg_parsing() {
                return img_parsing;
            }

            public String getVideo_parsing() {
                return video_parsing;
            }

            public String getAudio_parsing() {
                return audio_parsing;
            }

            public String getNum_parsing() {
                return num_parsing;
            }

            public String getCover_parsing() {
                return cover_parsing;
            }

            public String getSort() {
                return sort;
            }

            public String getCreate_at() {
                return create_at;
            }

            public String getCreate_user() {
                return create_user;
            }

            public String getUpdate_at() {
                return update_at;
            }

            public String getUpdate_user() {
                return update_user;
            }

            public String getCreate_time() {
                return create_time;
            }
        }

        /**
         * Each option has its own is_true text, apart from the entry-level is_true. question_id
         * ties it to a QuestionBean id by value only, not by reference.
         */
        public static class OptionBean extends BaseBean {
            public String id;
            public String question_id;
            public String is_true;
            public String name;
            public String type;
            public String img_url;
            public String audio_url;
            public String audio_num;
            public String video_url;
            public String cover_url;
            /**
             * Like QuestionBean.sort, this is text, so numeric ordering needs parsing.
             */
            public String sort;
            public String create_at;
            public String create_user;
            public String update_at;
            public String update_user;

            public String getId() {
                return id;
            }

            public String getQuestion_id() {
                return question_id;
            }

            public String getIs_true() {
                return is_true;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getAudio_url() {
                return audio_url;
            }

            public String getAudio_num() {
                return audio_num;
            }

            public String getVideo_url() {
                return video_url;
            }

            public String getCover_url() {
                return cover_url;
            }

            public String getSort() {
                return sort;
            }

            public String getCreate_at() {
                return create_at;
            }

            public String getCreate_user() {
                return create_user;
            }

            public String getUpdate_at() {
                return update_at;
            }

            public String getUpdate_user() {
                return update_user;
            }
        }
    }
}
