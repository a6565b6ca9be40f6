/*
 * Reply bean whose data is a list of course entries, each with credit details and a list of
 * CodeData items.
 */
package com.dratavio.yj.bean;

import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.data.CodeData;
import com.telvanex.util.bean.BaseBean;

import java.util.List;

/**
 * Credit and course-progress list; the fullest form of CreditBean (adds credit_list).
 */
public class InnerBean extends BaseRespBean {
    /**
     * getData returns this list itself, not a copy.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        public String id;
        public String name;
        public String img_url;
        /**
         * Progress is held as text; nothing here parses it into a number.
         */
        public String progress;
        public String credit_code;
        /**
         * is_complete and open_credit are ints, unlike the String fields around them.
         */
        public int is_complete;
        public int open_credit;
        /**
         * Reached only through a getter, but the field is public and can be assigned directly.
         */
        public List<CodeData> credit_list;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getProgress() {
            return progress;
        }

        public String getCredit_code() {
            return credit_code;
        }

        public int getIs_complete() {
            return is_complete;
        }

        public int getOpen_credit() {
            return open_credit;
        }

        public List<CodeData> getCredit_list() {
            return credit_list;
        }
    }
}
