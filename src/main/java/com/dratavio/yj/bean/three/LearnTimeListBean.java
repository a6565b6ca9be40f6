/*
 * Holds one item's id, course_id, type, name, desc, cover and price as Strings and proportion as
 * an int, read through getters. It extends BaseBean directly rather than nesting in a reply.
 */
package com.dratavio.yj.bean.three;

import com.telvanex.util.bean.BaseBean;

public class LearnTimeListBean extends BaseBean {
    public String id;
    public String course_id;
    public String type;
    public String name;
    public String desc;
    public String cover;
    public String price;
    /**
     * An int defaulting to 0 when unset, unlike price, which is a String.
     */
    public int proportion;

    public String getId() {
        return id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getCover() {
        return cover;
    }

    public String getPrice() {
        return price;
    }

    public int getProportion() {
        return proportion;
    }
}
