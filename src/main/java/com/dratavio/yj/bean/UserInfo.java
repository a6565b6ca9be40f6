/*
 * Wraps a single user profile, held in the nested DataBean, inside a BaseRespBean response.
 * Several text getters substitute prompt text when StringUtils.isBlank reports the field blank, so
 * reading through a getter and reading the public field directly can give different results.
 * getScore also rewrites its field before returning. The two-argument constructor builds a minimal
 * profile from just a user id and token.
 */
package com.dratavio.yj.bean;

import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;
import com.dratavio.yj.bean.respbean.BaseRespBean;

public class UserInfo extends BaseRespBean {

    /**
     * Null after the no-argument constructor; only the two-argument constructor or setData fills
     * it.
     */
    public DataBean data;

    public UserInfo() {
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Profile fields, mostly strings even where they hold numbers such as score and my_integral;
     * int fields read 0 when never assigned, except the two set to -1 below.
     */
    public static class DataBean extends BaseBean {

        public int department_id;
        /**
         * job_id and interest_set start at -1 rather than 0, so a profile never given these values
         * reads -1 for them while the other int fields read 0.
         */
        public int job_id = -1;
        public String head_img;
        public String team;
        public String auth;
        public String hospital;
        public String score;
        public String userPhone;
        public String userName;
        public String job;
        public int interest_set = -1;
        public String gender;
        public String department;
        public String birthday;
        public String education;
        public int is_new;
        public String token;
        public int tg_message;
        public String address;
        public int lean_time;
        public String level_img;
        public int is_vip;
        public String spread_qrcode;
        public String app_new;
        public String level_name;
        public String poster;
        public String my_integral;
        public int couponCount;
        public String userIden;
        public String userId;
        public String union_id;
        public int spread_allow;
        /**
         * A boxed Long, so unlike the int fields it can be null when absent; getVip_end_time
         * returns it unchanged, and unboxing a null value throws.
         */
        public Long vip_end_time;

        public String cover;
        public String nickName;
        public int has_unread;//是否有未读消息
        public int exam;
        public int comment_count;
        /**
         * A boolean that defaults to false; its getter uses the isX naming rather than getX.
         */
        public boolean comment_status;
        public String coupon_show;
        public String error_questions;//“我的错题”

        /**
         * Returns the prompt "请选择" ("please select") in place of a blank address; the field itself
         * is left unchanged.
         */
        public String getAddress() {
            return StringUtils.isBlank(address) ? "请选择" : address;
        }

        public String getApp_new() {
            return app_new;
        }

        public String getAuth() {
            return auth;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getComment_count() {
            return comment_count;
        }

        public int getCouponCount() {
            return couponCount;
        }

        public String getCoupon_show() {
            return coupon_show;
        }

        public String getCover() {
            return cover;
        }

        /**
         * Like getAddress, returns "请选择" for a blank department without touching the field.
         */
        public String getDepartment() {
            return StringUtils.isBlank(department) ? "请选择" : department;
        }

        public int getDepartment_id() {
            return department_id;
        }

        /**
         * Uses a different prompt, "请输入" ("please enter"), for a blank education value; the field
         * is not changed.
         */
        public String getEducation() {
            return StringUtils.isBlank(education) ? "请输入" : education;
        }

        public String getError_questions() {
            return error_questions;
        }

        public int getExam() {
            return exam;
        }

        public String getGender() {
            return StringUtils.isBlank(gender) ? "请选择" : gender;
        }

        public int getHas_unread() {
            return has_unread;
        }

        public String getHead_img() {
            return head_img;
        }

        /**
         * Unlike the other substituting getters, a blank hospital becomes an empty string rather
         * than prompt text.
         */
        public String getHospital() {
            return StringUtils.isBlank(hospital) ? "" : hospital;
        }

        public int getInterest_set() {
            return interest_set;
        }

        public int getIs_new() {
            return is_new;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public String getJob() {
            return StringUtils.isBlank(job) ? "请选择" : job;
        }

        public int getJob_id() {
            return job_id;
        }

        public int getLean_time() {
            return lean_time;
        }

        public String getLevel_img() {
            return level_img;
        }

        public String getLevel_name() {
            return level_name;
        }

        public String getMy_integral() {
            return my_integral;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPoster() {
            return poster;
        }

        /**
         * A blank score or one starting with "-" is replaced by "0" and written back, so a
         * negative score is lost after the first read. A trailing ".00" is then dropped only from
         * the returned value: "120.00" returns "120" but the field keeps "120.00", and "-5" stores
         * and returns "0".
         */
        public String getScore() {
            score = StringUtils.isBlank(score) || score.startsWith("-") ? "0" : score;
            if (score.endsWith(".00"))
                return score.substring(0, score.length() - 3);
            else
                return score;
        }

        public int getSpread_allow() {
            return spread_allow;
        }

        public String getSpread_qrcode() {
            return spread_qrcode;
        }

        public String getTeam() {
            return team;
        }

        public int getTg_message() {
            return tg_message;
        }

        public String getToken() {
            return token;
        }

        public String getUnion_id() {
            return union_id;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserIden() {
            return userIden;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public Long getVip_end_time() {
            return vip_end_time;
        }

        public boolean isComment_status() {
            return comment_status;
        }

        /**
         * Setters store values unchanged; the prompt defaults are applied only on read, so storing
         * a blank address and reading it back through getAddress yields the prompt.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public void setApp_new(String app_new) {
            this.app_new = app_new;
        }

        public void setAuth(String auth) {
            this.auth = auth;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public void setComment_status(boolean comment_status) {
            this.comment_status = comment_status;
        }

        public void setCouponCount(int couponCount) {
            this.couponCount = couponCount;
        }

        public void setCoupon_show(String coupon_show) {
            this.coupon_show = coupon_show;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public void setDepartment_id(int department_id) {
            this.department_id = department_id;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public void setError_questions(String error_questions) {
            this.error_questions = error_questions;
        }

        public void setExam(int exam) {
            this.exam = exam;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setHas_unread(int has_unread) {
            this.has_unread = has_unread;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public void setInterest_set(int interest_set) {
            this.interest_set = interest_set;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public void setJob_id(int job_id) {
            this.job_id = job_id;
        }

        public void setLean_time(int lean_time) {
            this.lean_time = lean_time;
        }

        public void setLevel_img(String level_img) {
            this.level_img = level_img;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public void setMy_integral(String my_integral) {
            this.my_integral = my_integral;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        /**
         * Stores the raw value; the zero and ".00" handling happens only when getScore is called.
         */
        public void setScore(String score) {
            this.score = score;
        }

        public void setSpread_allow(int spread_allow) {
            this.spread_allow = spread_allow;
        }

        public void setSpread_qrcode(String spread_qrcode) {
            this.spread_qrcode = spread_qrcode;
        }

        public void setTeam(String team) {
            this.team = team;
        }

        public void setTg_message(int tg_message) {
            this.tg_message = tg_message;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUnion_id(String union_id) {
            this.union_id = union_id;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserIden(String userIden) {
            this.userIden = userIden;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public void setVip_end_time(Long vip_end_time) {
            this.vip_end_time = vip_end_time;
        }
    }

    /**
     * Builds a profile holding only userId and token; every other DataBean field keeps its
     * default, including -1 for job_id and interest_set.
     */
    public UserInfo(String userId, String token) {
        DataBean dataBean = new DataBean();
        dataBean.setUserId(userId);
        dataBean.setToken(token);
        setData(dataBean);
    }
}
