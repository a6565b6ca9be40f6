/*
 * Holds one saved address record for a member: contact name and phone, city, street address, a
 * default flag, and creation and update stamps. Each field is public and also has a plain getter
 * and setter, so callers can use either and both see the same value. Nothing is validated or
 * derived. DefaultAddressRespBean carries one of these, and MyAddressListBean carries a list of
 * them.
 */
package com.dratavio.yj.bean.checkin;

import com.telvanex.util.bean.BaseBean;

public class AddressManagerBean extends BaseBean {

    /**
     * Every field starts as null. No constructor is declared, so only the implicit no-arg one
     * exists, and all values arrive through setters or direct assignment.
     */
    public String id;
    public String member_id;
    public String username;
    public String userphone;
    public String city;
    public String address;
    /**
     * Kept as a String, not a boolean, and the code never interprets it, so any comparison has to
     * match whatever text was stored.
     */
    public String is_default;
    public String create_at;
    /**
     * Typed Object, unlike the other fields, so any value type can be stored here. toString prints
     * it through its own toString without quotes, and a cast is needed before using it as text.
     */
    public Object create_user;
    public String update_at;
    public Object update_user;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCreate_at() {
        return create_at;
    }

    public Object getCreate_user() {
        return create_user;
    }

    public String getId() {
        return id;
    }

    public String getIs_default() {
        return is_default;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getUpdate_at() {
        return update_at;
    }

    public Object getUpdate_user() {
        return update_user;
    }

    public String getUsername() {
        return username;
    }

    public String getUserphone() {
        return userphone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public void setCreate_user(Object create_user) {
        this.create_user = create_user;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setUpdate_at(String update_at) {
        this.update_at = update_at;
    }

    public void setUpdate_user(Object update_user) {
        this.update_user = update_user;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }

    @Override
    public String toString() {
        return "AddressManagerBean{" +
                "id='" + id + '\'' +
                ", member_id='" + member_id + '\'' +
                ", username='" + username + '\'' +
                ", userphone='" + userphone + '\'' +
                ", city='" + city + '\'' +
                ", address='" + address + '\'' +
                ", is_default='" + is_default + '\'' +
                ", create_at='" + create_at + '\'' +
                ", create_user=" + create_user +
                ", update_at='" + update_at + '\'' +
                ", update_user=" + update_user +
                '}';
    }
}
