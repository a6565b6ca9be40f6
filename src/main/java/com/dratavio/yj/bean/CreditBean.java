/*
 * Response bean carrying a list of DataBean entries, each with an id, a name, an image URL, a code
 * text, a progress text and two int flags; the accessors pass the fields through unchanged.
 */
package com.dratavio.yj.bean;

import com.dratavio.yj.bean.respbean.BaseRespBean;

import java.util.List;

public class CreditBean extends BaseRespBean {

    /**
     * Null until set; getData hands out this same list, so edits made through it change the bean.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Like the outer class, it extends BaseRespBean, so each entry also has that base's members.
     */
    public static class DataBean extends BaseRespBean {
        /**
         * open_credit and is_complete are plain ints that read 0 until they are set.
         */
        public int open_credit;
        public String name;
        public String img_url;
        public String id;
        public String credit_code;
        /**
         * Progress is stored as text rather than a number, so callers must parse it before doing
         * any arithmetic.
         */
        public String progress;
        public int is_complete;

        public String getCredit_code() {
            return credit_code;
        }

        public String getId() {
            return id;
        }

        public String getImg_url() {
            return img_url;
        }

        public int getIs_complete() {
            return is_complete;
        }

        public String getName() {
            return name;
        }

        public int getOpen_credit() {
            return open_credit;
        }

        public String getProgress() {
            return progress;
        }

        public void setCredit_code(String credit_code) {
            this.credit_code = credit_code;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setIs_complete(int is_complete) {
            this.is_complete = is_complete;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpen_credit(int open_credit) {
            this.open_credit = open_credit;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }
    }
}
