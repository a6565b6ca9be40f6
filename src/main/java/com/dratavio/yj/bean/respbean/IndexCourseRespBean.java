/*
 * Holds the home index reply: one data object with lists of categories, banners, information
 * items, image tiles, course columns and subjects, plus two int flags and a background image text.
 * Each nested bean mirrors the items of one list. They are read-only except CourseBean, whose read
 * value has a setter so a shown course can be updated in place. Any list missing from the reply
 * stays null after Gson parsing, so each screen section must check its own list before use.
 */
package com.dratavio.yj.bean.respbean;

import com.telvanex.util.bean.BaseBean;

import java.util.List;

public class IndexCourseRespBean extends BaseRespBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        public List<CategoryBean> category;
        public List<BannerBean> banner;
        public List<InformationColumnBean> informationColumn;
        public List<ImgColumnBean> imgColumn;
        public List<IndexColumnBean> indexColumn;
        public List<SubjectDetail> subject;
        /**
         * online_task and is_auth are primitive ints, so they are 0 both when the server sends 0
         * and when the key is missing.
         */
        public int online_task;
        public int is_auth;
        /**
         * imgColumnBg has no getter and is read straight from the public field.
         */
        public String imgColumnBg;

        public List<CategoryBean> getCategory() {
            return category;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<InformationColumnBean> getInformationColumn() {
            return informationColumn;
        }

        public List<ImgColumnBean> getImgColumn() {
            return imgColumn;
        }

        public List<IndexColumnBean> getIndexColumn() {
            return indexColumn;
        }

        public List<SubjectDetail> getSubject() {
            return subject;
        }

        public int getOnline_task() {
            return online_task;
        }

        public int getIs_auth() {
            return is_auth;
        }

        /**
         * A category carries its own child list, so the categories form two levels. A category
         * with child null has no second level to show.
         */
        public static class CategoryBean extends BaseBean {
            public String id;
            public String name;
            public List<ChildBean> child;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            public static class ChildBean extends BaseBean {
                public String id;
                public String name;
                public String type;

                /**
                 * This is the only constructor, so code that builds a ChildBean directly must pass
                 * all three values. A null argument makes the matching getter return null.
                 */
                public ChildBean(String id, String name, String type) {
                    this.id = id;
                    this.name = name;
                    this.type = type;
                }

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getType() {
                    return type;
                }
            }
        }

        /**
         * type and value are kept as text and passed on unchanged; this bean does not interpret
         * them.
         */
        public static class BannerBean extends BaseBean {
            public String img_url;
            public String type;
            public String value;
            public String name;
            public String poster;

            public String getImg_url() {
                return img_url;
            }

            public String getType() {
                return type;
            }

            public String getValue() {
                return value;
            }

            public String getName() {
                return name;
            }

            public String getPoster() {
                return poster;
            }
        }

        /**
         * An entry of the information column: a name, an id and a media link, all text.
         */
        public static class InformationColumnBean extends BaseBean {
            public String name;
            public String id;
            public String media_url;

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }

            public String getMedia_url() {
                return media_url;
            }
        }

        /**
         * color has no getter, unlike the other four fields, so it is read from the public field
         * directly.
         */
        public static class ImgColumnBean extends BaseBean {
            public String logo;
            public String name;
            public String value;
            public String type;
            public String color;

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public String getType() {
                return type;
            }
        }

        /**
         * A named column that holds its own course list. A column whose course list is null or
         * empty has nothing to list under its name.
         */
        public static class IndexColumnBean extends BaseBean {
            public String id;
            public String name;
            public String type;
            public List<CourseBean> course;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public List<CourseBean> getCourse() {
                return course;
            }

            /**
             * price and num are text, while read, is_buy and position are ints that default to 0
             * when missing from the reply.
             */
            public static class CourseBean extends BaseBean {
                public String id;
                public String name;
                public String desc;
                public String list_cover;
                public String list_cover_cross;
                public String price;
                public String type;
                public String columnId;
                public String num;
                public int read;
                public int is_buy;
                /**
                 * position has no setter, so it keeps only what parsing put into it.
                 */
                public int position;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getDesc() {
                    return desc;
                }

                public String getList_cover() {
                    return list_cover;
                }

                public String getList_cover_cross() {
                    return list_cover_cross;
                }

                public String getPrice() {
                    return price;
                }

                public String getType() {
                    return type;
                }

                public String getColumnId() {
                    return columnId;
                }

                public String getNum() {
                    return num;
                }

                public int getRead() {
                    return read;
                }

                /**
                 * The only setter on the index beans, so a shown course's read value can be
                 * changed without reloading the whole index.
                 */
                public void setRead(int read) {
                    this.read = read;
                }

                public int getIs_buy() {
                    return is_buy;
                }

                public int getPosition() {
                    return position;
                }
            }
        }

        /**
         * Has the same fields as BannerBean plus an id, but the two types are separate, so code
         * written for one does not accept the other.
         */
        public static class SubjectDetail extends BaseBean {
            public String img_url;
            public String type;
            public String id;
            public String poster;
            public String value;
            public String name;

            public String getImg_url() {
                return img_url;
            }

            public String getType() {
                return type;
            }

            public String getId() {
                return id;
            }

            public String getPoster() {
                return poster;
            }

            public String getValue() {
                return value;
            }

            public String getName() {
                return name;
            }
        }
    }
}
