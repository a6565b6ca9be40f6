/*
 * Carries a reply whose data is a list of DataBean entries, each with id, img_url and expire_time
 * as Strings. expire_time is text, so date comparisons need parsing first.
 */
package com.dratavio.yj.bean.respbean;

import com.telvanex.util.bean.BaseBean;

import java.util.List;

public class MySubjectCardListRespBean extends BaseRespBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        public String id;
        public String img_url;
        public String expire_time;

        public String getId() {
            return id;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getExpire_time() {
            return expire_time;
        }
    }
}
