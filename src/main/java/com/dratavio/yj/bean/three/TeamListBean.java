/*
 * Holds one team item plus its member list, with the same fields as TeamAllAcivityListBean except
 * that end_time is a String and a list of TeamPeopleListBean is added. Every field is public and
 * mirrored by a getter and setter that pass the value or reference through unchanged. Count fields
 * stay as text and coupon_id stays an untyped Object, so parsing and type checks fall to callers.
 * Nothing here fills list, so it stays null until set, and callers need a null check before
 * looping over it.
 */
package com.dratavio.yj.bean.three;

import com.telvanex.util.bean.BaseBean;

import java.util.List;

public class TeamListBean extends BaseBean {


    /**
     * title : 召集人标题
     * desc : 召集人描述
     * list : 成员列表
     */

    public String id;
    public String cover;
    public String title;
    public String desc;
    public String number;
    /**
     * A String here, unlike the long in TeamAllAcivityListBean, so comparing times across the two
     * types needs a parse.
     */
    public String end_time;
    public String reward_type;
    /**
     * Any value can be stored; a caller must check its type before casting.
     */
    public Object coupon_id;
    public String unveiled_type;
    public String reward_value;
    public String publicity;
    public String differ_number;
    /**
     * Kept as text alongside number and differ_number; none of them is derived from the others
     * here.
     */
    public String now_number;
    public String member_team_id;
    public String status;
    public String share_url;
    /**
     * Null until setList is called.
     */
    public List<TeamPeopleListBean> list;

    public String getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getNumber() {
        return number;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getReward_type() {
        return reward_type;
    }

    public Object getCoupon_id() {
        return coupon_id;
    }

    public String getUnveiled_type() {
        return unveiled_type;
    }

    public String getReward_value() {
        return reward_value;
    }

    public String getPublicity() {
        return publicity;
    }

    public String getDiffer_number() {
        return differ_number;
    }

    public String getNow_number() {
        return now_number;
    }

    public String getMember_team_id() {
        return member_team_id;
    }

    public String getStatus() {
        return status;
    }

    public String getShare_url() {
        return share_url;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing members through it changes
     * this bean's list.
     */
    public List<TeamPeopleListBean> getList() {
        return list;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Takes text, so a long end_time from TeamAllAcivityListBean has to be turned into a String
     * first.
     */
    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setReward_type(String reward_type) {
        this.reward_type = reward_type;
    }

    public void setCoupon_id(Object coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setUnveiled_type(String unveiled_type) {
        this.unveiled_type = unveiled_type;
    }

    public void setReward_value(String reward_value) {
        this.reward_value = reward_value;
    }

    public void setPublicity(String publicity) {
        this.publicity = publicity;
    }

    public void setDiffer_number(String differ_number) {
        this.differ_number = differ_number;
    }

    public void setNow_number(String now_number) {
        this.now_number = now_number;
    }

    public void setMember_team_id(String member_team_id) {
        this.member_team_id = member_team_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * Stores the caller's list reference without copying, so later changes the caller makes to
     * that list show through getList.
     */
    public void setList(List<TeamPeopleListBean> list) {
        this.list = list;
    }
}
