/*
 * Holds the response for a course column list: one data object with a two-level category tree and
 * a separate list of column entries. Both are filled field by field, through the public fields or
 * the setters. Most getters return the stored value unchanged. getList_cover turns a null into
 * text, and getPrice rewrites the price field each time it is read, so later reads of the field or
 * the getter see the shortened form.
 */
package com.dratavio.yj.bean.respbean;

import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;

/**
 * 课程专栏列表响应bean
 */
public class CourseColumnListRespBean extends BaseRespBean {
    /**
     * The payload has no initializer and stays null until set, so callers of getData() must handle
     * null before reaching category or list.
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
         * Top-level categories, each holding its own child list, which gives a two-level tree.
         */
        public java.util.List<CategoryBean> category;
        /**
         * Entries here are not nested under categories; each ListBean carries its own category_id
         * and main_category strings instead.
         */
        public java.util.List<ListBean> list;

        public java.util.List<CategoryBean> getCategory() {
            return category;
        }

        public java.util.List<ListBean> getList() {
            return list;
        }

        public void setCategory(java.util.List<CategoryBean> category) {
            this.category = category;
        }

        public void setList(java.util.List<ListBean> list) {
            this.list = list;
        }

        public static class CategoryBean extends BaseBean {
            /**
             * Second level of the tree; this class never builds it, so it stays null until set.
             */
            public java.util.List<ChildBean> child;
            public String create_at;
            public String create_user;
            public String id;
            public String is_del;
            public String name;
            /**
             * pid, sort and is_del are all kept as strings, so any numeric comparison or ordering
             * must parse them first.
             */
            public String pid;
            public String sort;
            public String update_at;
            public String update_user;

            public java.util.List<ChildBean> getChild() {
                return child;
            }

            public String getCreate_at() {
                return create_at;
            }

            public String getCreate_user() {
                return create_user;
            }

            public String getId() {
                return id;
            }

            public String getIs_del() {
                return is_del;
            }

            public String getName() {
                return name;
            }

            public String getPid() {
                return pid;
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

            public void setChild(java.util.List<ChildBean> child) {
                this.child = child;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }

            public void setCreate_user(String create_user) {
                this.create_user = create_user;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_del(String is_del) {
                this.is_del = is_del;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPid(String pid) {
                this.pid = pid;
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

            /**
             * A reduced child category holding only id, name, pid and sort.
             */
            public static class ChildBean extends BaseBean {
                /**
                 * The only constructor takes pid first, then name, then id, which is not the field
                 * order below. All three are strings, so passing them in field order would swap
                 * pid and id without a compile error. sort stays null until setSort is called.
                 */
                public ChildBean(String pid, String name, String id) {
                    this.pid = pid;
                    this.name = name;
                    this.id = id;
                }

                public String id;
                public String name;
                public String pid;
                public String sort;


                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getPid() {
                    return pid;
                }

                public String getSort() {
                    return sort;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPid(String pid) {
                    this.pid = pid;
                }

                public void setSort(String sort) {
                    this.sort = sort;
                }

                /**
                 * Prints the four fields as stored, so a missing value shows as the word null.
                 */
                @Override
                public String toString() {
                    return "{" +
                            "id='" + id + '\'' +
                            ", name='" + name + '\'' +
                            ", pid='" + pid + '\'' +
                            ", sort='" + sort + '\'' +
                            '}';
                }
            }
        }

        public static class ListBean extends BaseBean {
            public String category_id;
            public String content;
            public String create_at;
            public String create_time;
            public String create_user;
            public String desc;
            public String id;
            /**
             * is_buy and read are ints, so a missing value reads as 0 rather than null, unlike the
             * string fields around them.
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
             * Declared as Object rather than String, so callers must check its runtime type before
             * using it.
             */
            public Object update_user;

            public String getCategory_id() {
                return category_id;
            }

            public String getContent() {
                return content;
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
             * Concatenating with an empty string turns a null list cover into the text "null", so
             * this getter never returns null; callers that need to detect a missing cover must
             * test for that text.
             */
            public String getList_cover() {
                return list_cover + "";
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
             * Normalises the price for display and writes the result back into the field, so
             * reading the price also changes the stored value.
             */
            public String getPrice() {
                // A price that StringUtils.isBlank reports as blank is replaced by "0" before the
                // string calls below run on it.
                if (StringUtils.isBlank(price)) price = "0";
                // Cuts everything from the last ".00" onward: "9.00" becomes "9", while "9.50" and
                // "100" contain no ".00" and come back unchanged.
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

            public Object getUpdate_user() {
                return update_user;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public void setContent(String content) {
                this.content = content;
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

            public void setUpdate_user(Object update_user) {
                this.update_user = update_user;
            }
        }
    }
}
