/*
 * Holds the user's coupons. Each coupon has a name, desc, start and reduce values and an expire
 * time as text, an int type, and two nested lists: courses and cards. The nested beans are
 * read-only, and either list is null when its key is missing.
 */
package com.dratavio.yj.bean.respbean;

import com.telvanex.util.bean.BaseBean;

import java.util.List;

public class MyCouponListRespBean extends BaseRespBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        public String id;
        public String name;
        public String desc;
        public String start;
        public String reduce;
        public String expire_time;
        /**
         * type is an int while the other fields are text, so it reads 0 when the key is missing.
         */
        public int type;
        /**
         * courseList and card are separate lists with no link between them; either or both may be
         * null.
         */
        public List<CourseListBean> courseList;
        public List<CardListBean> card;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getStart() {
            return start;
        }

        public String getReduce() {
            return reduce;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public int getType() {
            return type;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public List<CardListBean> getCard() {
            return card;
        }

        /**
         * read here is text, while the course beans in the index and collect replies hold read as
         * an int. Code shared across them must convert.
         */
        public static class CourseListBean extends BaseBean {
            public String id;
            public String name;
            public String desc;
            public String list_cover;
            public String price;
            public String read;
            public String num;
            /**
             * is_buy is an int that defaults to 0 when missing.
             */
            public int is_buy;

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

            public String getPrice() {
                return price;
            }

            public String getRead() {
                return read;
            }

            public String getNum() {
                return num;
            }

            public int getIs_buy() {
                return is_buy;
            }
        }

        /**
         * A card entry with an id, a name and an image link, all text.
         */
        public static class CardListBean extends BaseBean {
            public String id;
            public String name;
            public String img_url;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImg_url() {
                return img_url;
            }
        }
    }
}
