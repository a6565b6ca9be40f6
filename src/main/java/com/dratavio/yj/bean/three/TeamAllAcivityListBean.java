/*
 * Holds one listed team item, with title, description, cover, member counts, reward details,
 * status and a share link, as public fields each mirrored by a getter and setter that pass the
 * value through unchanged. Counts such as number, differ_number and now_number are Strings,
 * end_time is a long and coupon_id is an untyped Object. Nothing is computed or checked, so a
 * field never set reads as null, or 0 for end_time. TeamListBean carries the same fields but holds
 * end_time as a String and adds a member list.
 */
package com.dratavio.yj.bean.three;

import com.telvanex.util.bean.BaseBean;

public class TeamAllAcivityListBean extends BaseBean {

    /**
     * title : 召集人标题
     * desc : 召集人描述
     */

    public String id;
    public String cover;
    public String title;
    public String desc;
    public String number;
    /**
     * A long here, while TeamListBean holds end_time as a String, so moving the value between the
     * two types needs a conversion; it reads 0 until set.
     */
    public long end_time;
    public String reward_type;
    /**
     * Typed as Object, so any value can be stored, and a caller must check the runtime type before
     * casting what getCoupon_id returns.
     */
    public Object coupon_id;
    public String unveiled_type;
    public String reward_value;
    public String publicity;
    /**
     * Stored as text beside number and now_number; no arithmetic here ties the three together, so
     * each must be set separately.
     */
    public String differ_number;
    public String now_number;
    public String member_team_id;
    public String status;
    public String share_url;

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

    public long getEnd_time() {
        return end_time;
    }

    public String getReward_type() {
        return reward_type;
    }

    /**
     * Returns the stored object as is, possibly null.
     */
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
     * Takes a long, so passing a String end_time from a TeamListBean needs a parse first.
     */
    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setReward_type(String reward_type) {
        this.reward_type = reward_type;
    }

    /**
     * Accepts any object, including null, without checking its type.
     */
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
        // Stores the link text as given; nothing checks its format.
        this.share_url = share_url;
    }
}
