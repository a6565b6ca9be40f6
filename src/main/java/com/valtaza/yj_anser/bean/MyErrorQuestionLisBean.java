/*
 * Models a list of wrongly answered questions. The outer object holds a list of DataBean entries,
 * and each entry pairs the chosen and correct answers with the section name, one QuestionBean and
 * the list of its OptionBean choices. Every value in the nested types is a String, flags, sort
 * keys and times included, so callers parse or compare text themselves. Each field is public and
 * also has a plain getter and setter that neither check nor convert, so both ways of access reach
 * the same value, null included.
 */
package com.valtaza.yj_anser.bean;

import com.telvanex.util.bean.BaseBean;

import java.util.List;

/**
 * The wrapper itself does not extend BaseBean, unlike the three nested types.
 */
public class MyErrorQuestionLisBean {
    public List<DataBean> data;

    /**
     * Stores the given list as is; a null list stays null, so callers of getData() must check
     * before iterating.
     */
    public MyErrorQuestionLisBean(List<DataBean> data) {
        this.data = data;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One wrong-answer record: what was picked, what was right, whether it was right, which
     * section it came from, and the question with its options.
     */
    public static class DataBean extends BaseBean {
        /**
         * Picked and correct answers are both plain text, and nothing here checks that they use
         * the same letters or order, so String.equals treats "AC" and "CA" as different.
         */
        public String choose_ABC;
        public String true_ABC;
        /**
         * A flag kept as text rather than a boolean, so test it with equals on a String, not with
         * ==.
         */
        public String is_true;
        /**
         * Display name of the section, held directly rather than looked up through
         * QuestionBean.section_id.
         */
        public String sectionName;
        /**
         * A single question per record; it defaults to null until set, so results of getQuestion()
         * need a check.
         */
        public QuestionBean question;
        /**
         * Option list for the question; its order is the list's own order, and OptionBean.sort is
         * a separate text value that nothing here applies.
         */
        public List<OptionBean> option;

        public String getChoose_ABC() {
            return choose_ABC;
        }

        public void setChoose_ABC(String choose_ABC) {
            this.choose_ABC = choose_ABC;
        }

        public String getTrue_ABC() {
            return true_ABC;
        }

        public void setTrue_ABC(String true_ABC) {
            this.true_ABC = true_ABC;
        }

        public String getIs_true() {
            return is_true;
        }

        public void setIs_true(String is_true) {
            this.is_true = is_true;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public QuestionBean getQuestion() {
            return question;
        }

        public void setQuestion(QuestionBean question) {
            this.question = question;
        }

        public List<OptionBean> getOption() {
            return option;
        }

        public void setOption(List<OptionBean> option) {
            this.option = option;
        }

        /**
         * The question row: body content (name with optional image, audio, video and cover
         * addresses), a second media set in the *_parsing fields, an ordering key, and creation
         * and update stamps.
         */
        public static class QuestionBean extends BaseBean {
            public String id;
            /**
             * Links to a section by id as text; the record's sectionName is a separate field and
             * is not derived from this.
             */
            public String section_id;
            /**
             * q_type and type are two separate text fields with no shared conversion, and neither
             * is checked against a set of values.
             */
            public String q_type;
            public String name;
            public String type;
            public String img_url;
            public String audio_url;
            /**
             * audio_num is text even when it holds a number, so parse it before any arithmetic.
             */
            public String audio_num;
            public String video_url;
            public String cover_url;
            /**
             * The six *_parsing fields (text, img, video, audio, num, cover) mirror the body's
             * media fields name for name, with text_parsing in the place of name.
             */
            public String text_parsing;
            public String img_parsing;
            public String video_parsing;
            public String audio_parsing;
            public String num_parsing;
            public String cover_parsing;
            /**
             * sort is text, so ordering by it needs a numeric parse: compared as strings, "10"
             * comes before "9".
             */
            public String sort;
            /**
             * create_at and update_at are kept as raw text with no format enforced; create_time is
             * a further, separate stamp.
             */
            public String create_at;
            public String create_user;
            public String update_at;
            public String update_user;
            public String create_time;

            /**
             * Every accessor below is a bare read or write of the public field of the same name.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSection_id() {
                return section_id;
            }

            public void setSection_id(String section_id) {
                this.section_id = section_id;
            }

            public String getQ_type() {
                return q_type;
            }

            public void setQ_type(String q_type) {
                this.q_type = q_type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getAudio_url() {
                return audio_url;
            }

            public void setAudio_url(String audio_url) {
                this.audio_url = audio_url;
            }

            public String getAudio_num() {
                return audio_num;
            }

            public void setAudio_num(String audio_num) {
                this.audio_num = audio_num;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public String getText_parsing() {
                return text_parsing;
            }

            public void setText_parsing(String text_parsing) {
                this.text_parsing = text_parsing;
            }

            public String getImg_parsing() {
                return img_parsing;
            }

            public void setImg_parsing(String img_parsing) {
                this.img_parsing = img_parsing;
            }

            public String getVideo_parsing() {
                return video_parsing;
            }

            public void setVideo_parsing(String video_parsing) {
                this.video_parsing = video_parsing;
            }

            public String getAudio_parsing() {
                return audio_parsing;
            }

            public void setAudio_parsing(String audio_parsing) {
                this.audio_parsing = audio_parsing;
            }

            public String getNum_parsing() {
                return num_parsing;
            }

            public void setNum_parsing(String num_parsing) {
                this.num_parsing = num_parsing;
            }

            public String getCover_parsing() {
                return cover_parsing;
            }

            public void setCover_parsing(String cover_parsing) {
                this.cover_parsing = cover_parsing;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getCreate_at() {
                return create_at;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }

            public String getCreate_user() {
                return create_user;
            }

            public void setCreate_user(String create_user) {
                this.create_user = create_user;
            }

            public String getUpdate_at() {
                return update_at;
            }

            public void setUpdate_at(String update_at) {
                this.update_at = update_at;
            }

            public String getUpdate_user() {
                return update_user;
            }

            public void setUpdate_user(String update_user) {
                this.update_user = update_user;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }

        /**
         * One choice of the question, pointing back to it through question_id. It shares
         * QuestionBean's body media fields and stamps, but has no *_parsing fields, section_id or
         * create_time.
         */
        public static class OptionBean extends BaseBean {
            public String id;
            /**
             * question_id is text and is not checked against QuestionBean.id.
             */
            public String question_id;
            /**
             * Per-option flag as text, independent of the record-level is_true and true_ABC
             * fields.
             */
            public String is_true;
            public String name;
            public String type;
            public String img_url;
            public String audio_url;
            public String audio_num;
            public String video_url;
            public String cover_url;
            /**
             * The same text ordering rule as QuestionBean.sort applies: "10" sorts before "2"
             * unless parsed.
             */
            public String sort;
            public String create_at;
            public String create_user;
            public String update_at;
            public String update_user;

            /**
             * As in QuestionBean, these accessors neither copy nor validate.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getQuestion_id() {
                return question_id;
            }

            public void setQuestion_id(String question_id) {
                this.question_id = question_id;
            }

            public String getIs_true() {
                return is_true;
            }

            public void setIs_true(String is_true) {
                this.is_true = is_true;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getAudio_url() {
                return audio_url;
            }

            public void setAudio_url(String audio_url) {
                this.audio_url = audio_url;
            }

            public String getAudio_num() {
                return audio_num;
            }

            public void setAudio_num(String audio_num) {
                this.audio_num = audio_num;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getCreate_at() {
                return create_at;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }

            public String getCreate_user() {
                return create_user;
            }

            public void setCreate_user(String create_user) {
                this.create_user = create_user;
            }

            public String getUpdate_at() {
                return update_at;
            }

            public void setUpdate_at(String update_at) {
                this.update_at = update_at;
            }

            public String getUpdate_user() {
                return update_user;
            }

            public void setUpdate_user(String update_user) {
                this.update_user = update_user;
            }
        }
    }
}
