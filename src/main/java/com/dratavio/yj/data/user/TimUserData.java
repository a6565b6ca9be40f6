/*
 * Holds one user's id, name, avatar and two int flags. equals and hashCode are both keyed on
 * user_id, so the type works in sets and as map keys.
 */
package com.dratavio.yj.data.user;

import android.text.TextUtils;

/**
 * A user in the friend, fan, black, guest and audience lists. Equal when user_id is equal.
 */
public class TimUserData {

    public String user_id;
    public String user_name;
    public String user_avatar;
    public int is_mutual;
    /**
     * is_follow has no getter, so it is reached only as a public field.
     */
    public int is_follow;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public int getIs_mutual() {
        return is_mutual;
    }

    @Override
    public boolean equals(Object o) {
        // TextUtils.equals treats two nulls as equal, so two users without a user_id compare
        // equal.
        return o instanceof TimUserData && TextUtils.equals(user_id, ((TimUserData) o).user_id);
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null user_id, matching equals, which counts all null-id users as one.
        return user_id == null ? 0 : user_id.hashCode();
    }
}
