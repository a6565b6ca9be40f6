/*
 * Holds the response for a course list: a list of entries, each one course with its cover, price,
 * purchase flag and counters. Two getters rewrite their field when read. getList_cover copies the
 * cover into a blank list cover. getPrice turns a blank price into "0" and cuts a trailing ".00".
 */
package com.dratavio.yj.bean.respbean;

import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;

/**
 * 课程列表响应bean
 */
public class CourseListRespBean extends BaseRespBean {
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
        public String category_id;
        public String content;
        public String cover;
        public String create_at;
        public String create_time;
        public String create_user;
        public String desc;
        public String id;
        /**
         * is_buy and read are ints that default to 0, while num and price stay strings.
         */
        public int is_buy;
        public String is_del;
        public String list_cover;
        public String main_category;
        public String name;
        public String num;
        public String price;
        public int read;
        public String read_real;
        public String sort;
        public String update_at;
        /**
         * A String here, whereas the column list keeps update_user as Object.
         */
        public String update_user;

        public String getCategory_id() {
            return category_id;
        }

        public String getContent() {
            return content;
        }

        /**
         * A null cover comes back as the text "null".
         */
        public String getCover() {
            return cover + "";
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getCreate_user() {
            return create_user;
        }

        public String getDesc() {
            return desc;
        }

        public String getId() {
            return id;
        }

        public int getIs_buy() {
            return is_buy;
        }

        public String getIs_del() {
            return is_del;
        }

        /**
         * When the list cover is blank, cover is copied into it and stored. From then on the list
         * cover no longer follows later changes to cover. If cover is itself blank, the check
         * simply repeats on the next call.
         */
        public String getList_cover() {
            if (StringUtils.isBlank(list_cover)) list_cover = cover;
            return list_cover;
        }

        public String getMain_category() {
            return main_category;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        /**
         * Normalises and stores the price: "49.00" becomes "49", "49.90" is left unchanged, and a
         * blank value becomes "0".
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

        public String getRead_real() {
            return read_real;
        }

        public String getSort() {
            return sort;
        }

        public String getUpdate_at() {
            return update_at;
        }

        public String getUpdate_user() {
            return update_user;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setCreate_user(String create_user) {
            this.create_user = create_user;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_buy(int is_buy) {
            this.is_buy = is_buy;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }

        public void setList_cover(String list_cover) {
            this.list_cover = list_cover;
        }

        public void setMain_category(String main_category) {
            this.main_category = main_category;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRead(int read) {
            this.read = read;
        }

        public void setRead_real(String read_real) {
            this.read_real = read_real;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setUpdate_at(String update_at) {
            this.update_at = update_at;
        }

        public void setUpdate_user(String update_user) {
            this.update_user = update_user;
        }
    }
}
