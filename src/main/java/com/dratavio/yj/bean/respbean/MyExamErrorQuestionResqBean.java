/*
 * Holds a list of entries, each with an id, name, creation time, image and desc. All are text and
 * read-only, and the list is null when the reply has no data key.
 */
package com.dratavio.yj.bean.respbean;

import com.telvanex.util.bean.BaseBean;

import java.util.List;

public class MyExamErrorQuestionResqBean extends BaseRespBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        public String id;
        public String name;
        public String create_time;
        public String img;
        public String desc;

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
