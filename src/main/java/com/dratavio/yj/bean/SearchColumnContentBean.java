/*
 * Models a response whose data is a list of groups, each with its own metadata and a nested list
 * of course entries. The outer class extends BaseRespBean and adds only the data list, while both
 * nested static classes extend BaseBean. Group fields such as sort and show_num are kept as
 * strings, so any ordering or counting by them needs parsing first. Course entries keep their
 * price as text and normalize it when read through getPrice.
 */
package com.dratavio.yj.bean;

import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;
import com.dratavio.yj.bean.respbean.BaseRespBean;

import java.util.List;

public class SearchColumnContentBean extends BaseRespBean {

    /**
     * Null until assigned, since no constructor or initializer creates a list.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One group in the result; its course list is null until assigned, the same as the outer data
     * list.
     */
    public static class DataBean extends BaseBean {

        /**
         * Timestamps and user references are plain strings that nothing in this class parses.
         */
        public String create_at;
        public String create_user;
        public String id;
        public String name;
        /**
         * show_num and sort arrive as text, so string order would put "10" before "9"; they have
         * to be parsed before any numeric comparison.
         */
        public String show_num;
        public String sort;
        public String type;
        public String update_at;
        public String update_user;
        public List<CourseBean> course;

        public List<CourseBean> getCourse() {
            return course;
        }

        public void setCourse(List<CourseBean> course) {
            this.course = course;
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

        public String getShow_num() {
            return show_num;
        }

        public void setShow_num(String show_num) {
            this.show_num = show_num;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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


        /**
         * One course inside a group; num, read and is_buy are ints that read 0 when never
         * assigned, while the string fields read null.
         */
        public static class CourseBean extends BaseBean {

            public String cover;
            public String desc;
            public String id;
            public String list_cover;
            public String name;
            public int num;
            public String price;
            public int read;
            public String type;
            /**
             * An int flag whose default is also 0, so a value never assigned cannot be told apart
             * from an explicit 0.
             */
            public int is_buy;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }


            public String getList_cover() {
                return list_cover;
            }

            public void setList_cover(String list_cover) {
                this.list_cover = list_cover;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            /**
             * Replaces a blank price with "0", then cuts everything from the last ".00", so
             * "49.00" becomes "49". The trimmed value is stored back into price, so the public
             * field changes after the first read.
             */
            public String getPrice() {
                if (StringUtils.isBlank(price))
                    price = "0";
                if (price.lastIndexOf(".00") != -1)
                    price = price.substring(0, price.lastIndexOf(".00"));

                return price;
            }

            public void setPrice(String price) {
                this.price = price;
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

            public int getIs_buy() {
                return is_buy;
            }

            public void setIs_buy(int is_buy) {
                this.is_buy = is_buy;
            }
        }
    }
}
