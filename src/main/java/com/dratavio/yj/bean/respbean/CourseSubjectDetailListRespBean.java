/*
 * Holds a course subject's detail response: a data object carrying the subject's own info and the
 * list of courses under it. Values arrive through the public fields or the setters, and each level
 * stays null until it is set. Readers go from data to info or courseList. Both nested bean types
 * normalise price in their getters the same way: a blank value becomes "0" and a ".00" ending is
 * cut. They store the normalised text back into the field, so later direct field reads see it too.
 */
package com.dratavio.yj.bean.respbean;

import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;

import java.util.List;

/**
 * 课程专题详情页面课程列表信息
 */
public class CourseSubjectDetailListRespBean extends BaseRespBean {

    /**
     * Null until set, so callers must check it before reaching info or courseList.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Unlike the two beans it holds, this class does not extend BaseBean.
     */
    public static class DataBean {

        public InfoBean info;
        /**
         * The getter returns this same list object, so changes made through it affect this bean.
         */
        public List<CourseListBean> courseList;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<CourseListBean> courseList) {
            this.courseList = courseList;
        }

        /**
         * Describes the subject itself: identity, name, price, share text and image, the is_buy
         * int, a sort key, and expiry and audit fields. All of these are kept as strings except
         * is_buy.
         */
        public static class InfoBean extends BaseBean {

            public String id;
            public String name;
            public String price;
            public String type;
            public String share_link;
            public String share_desc;
            public String img_url;
            public int is_buy;
            public String sort;
            /**
             * Both expiry values are kept as raw strings, with no parsing or checking here.
             */
            public String expire_time;
            public String expire_date;
            public String create_user;
            public String update_user;
            public String create_at;
            public String update_at;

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

            /**
             * Blank prices, as judged by StringUtils.isBlank, are replaced with "0" before the
             * ".00" check. So "128.00" comes back as "128" and "0" stays "0", and the result
             * overwrites the field. The same steps appear in CourseListBean.getPrice, so keep both
             * in step when changing either.
             */
            public String getPrice() {

                if (StringUtils.isBlank(price)) {
                    price = "0";
                }
                if (price.lastIndexOf(".00") != -1) {
                    price = price.substring(0, price.lastIndexOf(".00"));
                }
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getShare_link() {
                return share_link;
            }

            public void setShare_link(String share_link) {
                this.share_link = share_link;
            }

            public String getShare_desc() {
                return share_desc;
            }

            public void setShare_desc(String share_desc) {
                this.share_desc = share_desc;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public int getIs_buy() {
                return is_buy;
            }

            public void setIs_buy(int is_buy) {
                this.is_buy = is_buy;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getExpire_time() {
                return expire_time;
            }

            public void setExpire_time(String expire_time) {
                this.expire_time = expire_time;
            }

            public String getExpire_date() {
                return expire_date;
            }

            public void setExpire_date(String expire_date) {
                this.expire_date = expire_date;
            }

            public String getCreate_user() {
                return create_user;
            }

            public void setCreate_user(String create_user) {
                this.create_user = create_user;
            }

            public String getUpdate_user() {
                return update_user;
            }

            public void setUpdate_user(String update_user) {
                this.update_user = update_user;
            }

            public String getCreate_at() {
                return create_at;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }

            public String getUpdate_at() {
                return update_at;
            }

            public void setUpdate_at(String update_at) {
                this.update_at = update_at;
            }
        }

        /**
         * One course in the subject's list, with its own price and is_buy separate from the
         * subject's. num and read are ints, kept as received.
         */
        public static class CourseListBean extends BaseBean {

            public String id;
            public String name;
            public String list_cover;
            public int num;
            public String price;
            public int read;
            public String create_time;
            /**
             * Holds a subject ID as a string, and nothing here checks it against info.id.
             */
            public String subjectID;
            public String desc;
            public int is_buy;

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

            public String getList_cover() {
                return list_cover;
            }

            public void setList_cover(String list_cover) {
                this.list_cover = list_cover;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            /**
             * Applies the same normalisation as InfoBean.getPrice: a blank value becomes "0", then
             * everything from the last ".00" on is dropped, so "49.00" gives "49". The result is
             * stored back into the field.
             */
            public String getPrice() {

                if (StringUtils.isBlank(price)) {
                    price = "0";
                }
                if (price.lastIndexOf(".00") != -1) {
                    price = price.substring(0, price.lastIndexOf(".00"));
                }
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

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getSubjectID() {
                return subjectID;
            }

            public void setSubjectID(String subjectID) {
                this.subjectID = subjectID;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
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
