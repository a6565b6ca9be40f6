/*
 * Holds a tag's id and name with getters and setters.
 */
package com.dratavio.yj.data.tim;

public class RoomTag {
    public String id;
    public String name;
    /**
     * mSelected has no getter or setter and can only be reached as a public field.
     */
    public boolean mSelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
