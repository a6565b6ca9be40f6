/*
 * Response bean whose data field holds a DataBean of status integers, tip and jump texts, and a
 * CodeData list. The accessors read and write the public fields directly with no checks, so
 * setting a value through either route has the same effect.
 */
package com.dratavio.yj.bean;

import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.data.CodeData;

import java.util.List;

public class CourseVerifyBean extends BaseRespBean {
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Null until assigned; getData returns this same reference rather than a copy.
     */
    public DataBean data;

    /**
     * Extends BaseRespBean as the outer class does, so it carries whatever that base defines
     * alongside these fields.
     */
    public static class DataBean  extends BaseRespBean {
        public String credit_code;
        /**
         * These four status ints read 0 until they are set; nothing in this class gives meaning to
         * any other value.
         */
        public int is_complete;
        public int auth_status;
        public int internal_status;
        public int is_entered;
        /**
         * The text fields stay null if they are never assigned.
         */
        public String jump_tips;
        public String jump_url;
        public String tips;
        public String subject_condition;
        /**
         * getCredit_list returns this list itself, so changes made to it through the getter change
         * the bean.
         */
        public List<CodeData> credit_list;

        public int getAuth_status() {
            return auth_status;
        }

        public String getCredit_code() {
            return credit_code;
        }

        public List<CodeData> getCredit_list() {
            return credit_list;
        }

        public int getInternal_status() {
            return internal_status;
        }

        public int getIs_complete() {
            return is_complete;
        }

        public int getIs_entered() {
            return is_entered;
        }

        public String getJump_tips() {
            return jump_tips;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getSubject_condition() {
            return subject_condition;
        }

        public String getTips() {
            return tips;
        }

        public void setAuth_status(int auth_status) {
            this.auth_status = auth_status;
        }

        public void setCredit_code(String credit_code) {
            this.credit_code = credit_code;
        }

        public void setCredit_list(List<CodeData> credit_list) {
            this.credit_list = credit_list;
        }

        public void setInternal_status(int internal_status) {
            this.internal_status = internal_status;
        }

        public void setIs_complete(int is_complete) {
            this.is_complete = is_complete;
        }

        public void setIs_entered(int is_entered) {
            this.is_entered = is_entered;
        }

        public void setJump_tips(String jump_tips) {
            this.jump_tips = jump_tips;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public void setSubject_condition(String subject_condition) {
            this.subject_condition = subject_condition;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

    }
}
