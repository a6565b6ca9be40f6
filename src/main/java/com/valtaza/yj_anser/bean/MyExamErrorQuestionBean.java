/*
 * Wraps a list of DataBean entries, each an id, name and creation time with an optional image
 * address and description.
 */
package com.valtaza.yj_anser.bean;

import com.telvanex.util.bean.BaseBean;

import java.util.List;

public class MyExamErrorQuestionBean {
    /**
     * Public and stored as given, so it may be null or shared with the caller.
     */
    public List<DataBean> data;

    public MyExamErrorQuestionBean(List<DataBean> data) {
        this.data = data;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        public String id;
        public String name;
        public String create_time;
        public String img;
        public String desc;

        /**
         * Delegates to the five-argument constructor, so img and desc stay null; readers of
         * getImg() or getDesc() must allow for that.
         */
        public DataBean(String id, String name, String create_time) {
            this(id, name, create_time, null, null);
        }

        public DataBean(String id, String name, String create_time, String img, String desc) {
            this.id = id;
            this.name = name;
            this.create_time = create_time;
            this.img = img;
            this.desc = desc;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getImg() {
            return img;
        }

        public String getDesc() {
            return desc;
        }
    }
}
