/*
 * Holds a certificate reply: a count text and a list of poster entries, each with a name, image
 * and creation time. Unlike most replies here, data has a setter and both nested beans have
 * constructors, so a reply can be built in code as well as parsed.
 */
package com.dratavio.yj.bean.respbean;

import com.telvanex.util.bean.BaseBean;

import java.util.List;

public class MyCertificateRespBean extends BaseRespBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseBean {
        /**
         * count is text kept apart from the poster list. Nothing here keeps it equal to
         * poster.size().
         */
        public String count;
        public List<PosterBean> poster;

        /**
         * Stores the given list itself rather than a copy, so later changes to that list show
         * through getPoster.
         */
        public DataBean(String count, List<PosterBean> poster) {
            this.count = count;
            this.poster = poster;
        }

        public String getCount() {
            return count;
        }

        public List<PosterBean> getPoster() {
            return poster;
        }

        public static class PosterBean extends BaseBean {
            public String id;
            public String name;
            public String img;
            public String create_time;
            public String desc;

            /**
             * The constructor takes no desc, so a poster built this way returns null from getDesc
             * until the field is set directly.
             */
            public PosterBean(String id, String name, String img, String create_time) {
                this.id = id;
                this.name = name;
                this.img = img;
                this.create_time = create_time;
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
