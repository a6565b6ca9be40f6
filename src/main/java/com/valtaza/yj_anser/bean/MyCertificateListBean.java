/*
 * Wraps a certificate list reply: the outer object holds one DataBean, which carries a count and a
 * list of poster entries, each with an id, name, image address, creation time and description.
 */
package com.valtaza.yj_anser.bean;

import com.telvanex.util.bean.BaseBean;

import java.util.List;

/**
 * Unlike its nested classes, this wrapper does not extend BaseBean.
 */
public class MyCertificateListBean {
    public DataBean data;

    public MyCertificateListBean(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        /**
         * The count is kept as text, so any arithmetic on it needs a parse first.
         */
        public String count;
        public List<PosterBean> poster;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<PosterBean> getPoster() {
            return poster;
        }

        public void setPoster(List<PosterBean> poster) {
            this.poster = poster;
        }

        /**
         * Has no setters; its public fields are set by the constructor or written directly.
         */
        public static class PosterBean extends BaseBean {
            public String id;
            public String name;
            public String img;
            public String create_time;
            public String desc;

            public PosterBean(String id, String name, String img, String create_time, String desc) {
                this.id = id;
                this.name = name;
                this.img = img;
                this.create_time = create_time;
                this.desc = desc;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
