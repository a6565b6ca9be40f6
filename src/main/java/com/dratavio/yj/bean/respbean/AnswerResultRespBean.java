/*
 * Reply to a set of answers: int flags is_exam and is_pass, a String score, a section id, an image
 * URL, and a list of ResultBean entries. Each entry pairs a question with its options, choose_ABC,
 * true_ABC and an is_true int. QuestionBean has the fields of AnswerRespBean.DataBean minus sort,
 * true_answer_ABC and answer. OptionBean has AnswerBean's fields with sort in place of option.
 */
package com.dratavio.yj.bean.respbean;

import com.telvanex.util.bean.BaseBean;

import java.util.List;

public class AnswerResultRespBean extends BaseRespBean {
    /**
     * The getter and setter hand over the same object.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseBean {
        /**
         * is_exam and is_pass are ints, but score is a String, so any arithmetic on it needs a
         * parse first.
         */
        public int is_exam;
        public int is_pass;
        public String img_url;
        /**
         * section_id is a String id, like the question and option ids below.
         */
        public String section_id;
        public String score;
        /**
         * Every field here except score has a getter and setter; score is used only as the public
         * field.
         */
        public List<ResultBean> result;

        public int getIs_exam() {
            return is_exam;
        }

        public void setIs_exam(int is_exam) {
            this.is_exam = is_exam;
        }

        public int getIs_pass() {
            return is_pass;
        }

        public void setIs_pass(int is_pass) {
            this.is_pass = is_pass;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getSection_id() {
            return section_id;
        }

        public void setSection_id(String section_id) {
            this.section_id = section_id;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean extends BaseBean {
            /**
             * The question this result is about; only a getter is given.
             */
            public QuestionBean question;
            /**
             * choose_ABC and true_ABC are both Strings and is_true is an int; nothing here
             * compares the first two or derives is_true from them.
             */
            public String choose_ABC;
            public String true_ABC;
            public int is_true;
            /**
             * Options of this question, as OptionBean entries rather than AnswerRespBean's
             * AnswerBean.
             */
            public List<OptionBean> option;
            /**
             * childCourseName, courseID and childCourseID are the only ResultBean fields with
             * setters, so they can be filled in after the reply is parsed. The other fields are
             * read through getters only.
             */
            public String childCourseName;
            public String courseID;
            public String childCourseID;

            public QuestionBean getQuestion() {
                return question;
            }

            public String getChoose_ABC() {
                return choose_ABC;
            }

            public String getTrue_ABC() {
                return true_ABC;
            }

            public int getIs_true() {
                return is_true;
            }

            public List<OptionBean> getOption() {
                return option;
            }

            public String getChildCourseName() {
                return childCourseName;
            }

            public void setChildCourseName(String childCourseName) {
                this.childCourseName = childCourseName;
            }

            public String getCourseID() {
                return courseID;
            }

            public void setCourseID(String courseID) {
                this.courseID = courseID;
            }

            public String getChildCourseID() {
                return childCourseID;
            }

            public void setChildCourseID(String childCourseID) {
                this.childCourseID = childCourseID;
            }

            /**
             * Question half of a result: the same fields as AnswerRespBean.DataBean without sort,
             * true_answer_ABC or the answer list.
             */
            public static class QuestionBean extends BaseBean {
                /**
                 * q_type and type are separate Strings, both kept as received.
                 */
                public String q_type;
                public String id;
                public String type;
                public String name;
                public String img_url;
                public String audio_url;
                public String audio_num;
                public String video_url;
                public String cover_url;
                /**
                 * Six parsing fields sit beside the media fields, each a String with only a
                 * getter.
                 */
                public String text_parsing;
                public String img_parsing;
                public String video_parsing;
                public String audio_parsing;
                public String num_parsing;
                public String cover_parsing;

                public String getQ_type() {
                    return q_type;
                }

                public String getId() {
                    return id;
                }

                public String getType() {
                    return type;
                }

                public String getName() {
                    return name;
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
            }

            /**
             * One option of a result: AnswerBean's fields with sort in place of option. Here sort
             * is a String, while the question sort in AnswerRespBean.DataBean is an int.
             */
            public static class OptionBean extends BaseBean {
                public String id;
                /**
                 * question_id ties the option to a question id; nothing here checks that it
                 * matches the enclosing QuestionBean.
                 */
                public String question_id;
                public String name;
                public String type;
                public String img_url;
                public String audio_url;
                public String audio_num;
                public String video_url;
                public String cover_url;
                /**
                 * As a String, sort orders as text when compared directly: "10" comes before "2".
                 */
                public String sort;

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

                public String getSort() {
                    return sort;
                }
            }
        }
    }
}
