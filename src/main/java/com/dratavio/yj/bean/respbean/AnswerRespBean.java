/*
 * Question list reply: a list of questions, each with media, explanation fields and options, plus
 * three int counters. AnswerRespBean1 reuses DataBean for its list, so both reply shapes share one
 * question type.
 */
package com.dratavio.yj.bean.respbean;

import com.telvanex.util.bean.BaseBean;

import java.util.List;

public class AnswerRespBean extends BaseRespBean {
    /**
     * The setter replaces the whole list, and the getter returns the list itself.
     */
    public List<DataBean> data;
    /**
     * count, time and h_count are ints here, while AnswerRespBean1 carries count and h_count as
     * Strings, so turning that shape into this one has to parse those two.
     */
    public int count;
    public int time;
    public int h_count;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getH_count() {
        return h_count;
    }

    public void setH_count(int h_count) {
        this.h_count = h_count;
    }

    /**
     * One question; every field is public and read through a getter, with no setters.
     */
    public static class DataBean extends BaseBean {
        /**
         * sort is the only int field here; id and every other value are Strings.
         */
        public int sort;
        public String id;
        public String q_type;
        public String name;
        public String type;
        public String img_url;
        public String audio_url;
        public String audio_num;
        /**
         * video_url and cover_url sit side by side, as do the matching fields in AnswerBean and in
         * AnswerResultRespBean's question and option beans.
         */
        public String video_url;
        public String cover_url;
        /**
         * true_answer_ABC is kept as received; nothing here compares it with the options.
         */
        public String true_answer_ABC;
        public String text_parsing;
        public String img_parsing;
        public String video_parsing;
        public String audio_parsing;
        public String num_parsing;
        public String cover_parsing;
        /**
         * Options of this question, kept in the order of the list.
         */
        public List<AnswerBean> answer;

        public int getSort() {
            return sort;
        }

        public String getId() {
            return id;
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

        public String getTrue_answer_ABC() {
            return true_answer_ABC;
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

        public List<AnswerBean> getAnswer() {
            return answer;
        }

        /**
         * One option of a question; question_id can match it to a DataBean by id, but nothing here
         * checks that they agree.
         */
        public static class AnswerBean extends BaseBean {
            public String id;
            public String question_id;
            public String name;
            public String type;
            public String img_url;
            public String audio_url;
            public String audio_num;
            public String video_url;
            public String cover_url;
            /**
             * option is a String, like every field of this class.
             */
            public String option;

            public String getId() {
                return id;
            }

            public String getQuestion_id() {
                return question_id;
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

            public String getOption() {
                return option;
            }
        }
    }
}
